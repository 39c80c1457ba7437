package uk.co.valroro.lib.navigationui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * Bottom-navigation events of one activity, shared by the activity that sends them and the tab
 * fragments that observe them ([of]).
 */
class BottomNavigationEvents(owner: ViewModelStoreOwner) {

    private val holder = ViewModelProvider(owner)[Holder::class.java]

    /** An event each time the home tab is reselected and its stack popped to the root. */
    val reselected: LiveData<SingleUseEvent<Unit>> get() = holder.reselected

    fun onFastFeedShow() {
        holder.reselected.value = SingleUseEvent(Unit)
    }

    class Holder : ViewModel() {
        internal val reselected = MutableLiveData<SingleUseEvent<Unit>>()
    }

    companion object {
        /** The events of the fragment's activity; throws if the fragment is not attached. */
        fun of(fragment: Fragment): BottomNavigationEvents = BottomNavigationEvents(fragment.requireActivity())
    }
}
