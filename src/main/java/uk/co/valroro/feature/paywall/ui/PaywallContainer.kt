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
        /** The plan cards of [fragment]'s view (the app runs in multi-tier mode). */
        fun from(fragment: Fragment): PaywallContainer = MultiTierPaywallContainer(fragment)
    }
}
