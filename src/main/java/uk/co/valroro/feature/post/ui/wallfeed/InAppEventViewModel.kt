package uk.co.valroro.feature.post.ui.wallfeed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent

/** The in-app events a wall shows as they arrive. */
class InAppEventViewModel : ViewModel() {
    val events = MutableLiveData<InAppEvent>()

    /** A wall asked to load again from its top. */
    class OnRefresh

    companion object {
        /** The events' stream failed: only logged. */
        @JvmStatic
        fun onEventFailure(error: Throwable): Any {
            Timber.e(error, "in-app events")
            return Unit
        }

        @JvmStatic
        fun onInAppEvent(viewModel: InAppEventViewModel, event: InAppEvent) {
            viewModel.events.value = event
        }
    }
}
