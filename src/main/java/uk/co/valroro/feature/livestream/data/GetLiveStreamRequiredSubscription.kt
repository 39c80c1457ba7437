package uk.co.valroro.feature.livestream.data

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * The plans a viewer needs before watching streams: those of the configuration's livestream scope
 * when the backend's paywall holds none of them for the user; empty when watching is open.
 */
class GetLiveStreamRequiredSubscription @Inject constructor(
    private val configuration: GetConfiguration,
    private val paywall: GetPaywall,
    private val getRequiredSubscription: GetRequiredSubscription,
) {
    operator fun invoke(): Single<List<SubscriptionPlan>> =
        configuration().firstOrError().flatMap { config ->
            paywall().map { paywall -> requiredSubscription(config, paywall) }
        }

    fun requiredSubscription(config: Configuration, paywall: Paywall): List<SubscriptionPlan> =
        getRequiredSubscription(config.livestream.subscriptionScope, paywall)
}
