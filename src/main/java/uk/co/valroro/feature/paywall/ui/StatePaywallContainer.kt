package uk.co.valroro.feature.paywall.ui

import androidx.lifecycle.MediatorLiveData

/** Keeps a paywall container's events as a state: the last event is the state's value. */
object StatePaywallContainer {

    /** [event], reported by a container, becomes [state]'s value (DividerColorBinder 21). */
    @JvmStatic
    fun onContainerEvent(state: MediatorLiveData<*>, event: PaywallContainer.Event): Any {
        @Suppress("UNCHECKED_CAST")
        (state as MediatorLiveData<PaywallContainer.Event>).value = event
        return Unit
    }
}
