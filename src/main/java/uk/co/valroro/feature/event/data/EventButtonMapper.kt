package uk.co.valroro.feature.event.data

import javax.inject.Inject
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/** The plans the user lacks to take part in an event; none when no paywall is known. */
class EventButtonMapper @Inject constructor(
    private val subscription: GetRequiredSubscription,
) {
    fun requiredPlans(dto: EventDto, paywall: Paywall?): List<SubscriptionPlan> =
        paywall?.let { subscription(dto, it) }.orEmpty()
}
