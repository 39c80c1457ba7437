package uk.co.valroro.feature.paywall.ui

import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * The paywall as the screen shows it: [paywall] with only the plans offered to this opening, and
 * [paywallId] telling one loaded paywall from the next (the plan cards keep it across recreation).
 */
data class PaywallUIEntity(
    val paywall: Paywall,
    val paywallId: Int,
) {
    class Mapper @Inject constructor() {
        /**
         * Keeps the plans whose subscription is among [subscriptionIds]; all plans when none are
         * asked for or none of them is on the paywall, so there is always something to buy.
         */
        fun map(paywall: Paywall, subscriptionIds: Set<String>?): PaywallUIEntity {
            val requested = subscriptionIds.orEmpty()
            val offered = paywall.plans.filter { it.subscriptionId in requested }
            val plans = if (requested.isEmpty() || offered.isEmpty()) paywall.plans else offered
            return PaywallUIEntity(paywall.copy(plans = plans), paywall.hashCode())
        }
    }
}
