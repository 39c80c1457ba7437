/*
 * Ties an activity's lifecycle to a Hilt view model that subscribes to in-app messages once the
 * activity is created. attachTo registers the observer. On ON_CREATE, onStateChanged looks up the
 * activity-scoped view model and calls subscribe, which replaces any earlier subscription.
 * onCleared disposes it when the view model is cleared. Messages and errors are only logged.
 */
package uk.co.valroro.feature.purchase.ui

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.purchase.domain.InAppMessage
import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage

class InAppMessageObserver : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Other owners and events are ignored. The view model outlives configuration changes, so a
        // recreated activity reaches the same instance, and its subscribe drops the previous
        // subscription.
        if (source is FragmentActivity && event == Lifecycle.Event.ON_CREATE) {
            source.viewModels<InAppViewModel>()
                .value
                .subscribe(activity = source)
        }
    }

    companion object {
        /**
         * Returns the registered observer so the caller can later remove it from the lifecycle.
         */
        fun attachTo(activity: FragmentActivity): InAppMessageObserver {
            return InAppMessageObserver().also { activity.lifecycle.addObserver(it) }
        }
    }

    @HiltViewModel
    class InAppViewModel @Inject constructor(
        private val observeInAppMessage: ObserveInAppMessage
    ) : ViewModel() {

        /**
         * Starts as an already-disposed Disposable, so dispose can be called before any
         * subscription exists without a null check.
         */
        private var subscription: Disposable = Disposables.disposed()

        override fun onCleared() {
            subscription.dispose()
        }

        fun subscribe(activity: FragmentActivity) {
            // Disposing first means repeated calls leave only one active subscription.
            subscription.dispose()
            subscription = observeInAppMessage(activity)
                .doOnSuccess { handleMessage(it) }
                .subscribe({ mapMessage(it) }, { handleError(it) })
        }

        companion object {
            @JvmStatic
            fun handleError(e: Throwable) {
                Timber.e(e, "Failed to observe in app purchase event")
            }

            @JvmStatic
            fun handleMessage(message: InAppMessage) {
                Timber.d("In app message: $message")
            }

            @JvmStatic
            fun mapMessage(message: InAppMessage) {
                Timber.d("In app message: $message")
            }
        }
    }
}
