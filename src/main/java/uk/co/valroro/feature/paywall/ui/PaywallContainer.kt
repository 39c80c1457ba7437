package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import uk.co.valroro.feature.paywall.domain.Paywall

/** The part of the paywall screen that lists the plans and reports what the user picks. */
interface PaywallContainer {

    val events: LiveData<Event>

    fun bind(paywallUIEntity: PaywallUIEntity)

    sealed class Event {
        data class OpenUrl(val url: String) : Event()
        data class Purchase(val plan: Paywall.Plan) : Event()
    }

    companion object {
        /**
         * The plans of [fragment]'s view: a paywall of one tier at several billing periods as the
         * rows of [SingleTierPaywallContainer] (whose picks go to [onPlanSelected], its manage link
         * to the events as the cards'), else the cards of its tiers.
         */
        fun from(fragment: Fragment, onPlanSelected: (Paywall.Plan) -> Unit): PaywallContainer {
            val multiTier = MultiTierPaywallContainer(fragment)
            val singleTier = lazy { SingleTierPaywallContainer(fragment, onPlanSelected) { MultiTierPaywallContainer.onTierSelected(multiTier, it) } }
            return object : PaywallContainer by multiTier {
                override fun bind(paywallUIEntity: PaywallUIEntity) =
                    if (isSingleTier(paywallUIEntity.paywall)) singleTier.value.bind(paywallUIEntity) else multiTier.bind(paywallUIEntity)
            }
        }

        /** One subscription of the backend, which the store sells at several billing periods. */
        fun isSingleTier(paywall: Paywall): Boolean =
            paywall.plans.map { it.subscriptionId }.distinct().size == 1 && paywall.plans.mapNotNull { it.period }.distinct().size > 1
    }
}
