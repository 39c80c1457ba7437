/*
 * Launches the group picker and delivers the chosen id as a GroupKey to the callback from the
 * latest launch call. The launcher is built from the constructor's factory, which gets a callback
 * that routes results through onResultReceived into handleResult. As a lifecycle observer, it
 * takes the host activity on a Fragment's ON_CREATE for transitions. On ON_DESTROY it clears the
 * activity and the callback, so later results reach no one.
 */
package uk.co.valroro.feature.group.ui

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber
import uk.co.valroro.lib.resources.R

class SelectGroupNavigation(
    activityResultLauncher: (onGroup: (Result<String>) -> Unit) -> ActivityResultLauncher<String?>
) : LifecycleEventObserver {

    /**
     * Only known after a Fragment's ON_CREATE; while it is null, launch skips the transition.
     */
    private var activity: ComponentActivity? = null
    /**
     * Each launch replaces this callback, so only the most recent caller receives the result.
     */
    private var onGroupCallback: ((GroupKey) -> Unit)? = null

    /**
     * Built while the object is being constructed, so the launcher exists before the first launch
     * call.
     */
    private val launcher = activityResultLauncher { result ->
        onResultReceived(this, result)
    }

    fun launch(initId: String? = null, onGroup: (GroupKey) -> Unit) {
        onGroupCallback = onGroup
        launcher.launch(initId)
        activity?.overridePendingTransition(R.anim.ui_activity_none_delay, R.anim.ui_activity_none)
    }

    /**
     * On failure the callback is not called; the error is only logged.
     */
    private fun handleResult(result: Result<String>) {
        result
            .onSuccess { onGroupCallback?.invoke(GroupKey(it)) }
            .onFailure { Timber.w(it, "Group selection was cancelled") }
    }

    companion object {
        /** The picker's answer: the chosen group goes to the launch callback. */
        @JvmStatic
        fun onResultReceived(navigation: SelectGroupNavigation, result: Result<*>) {
            @Suppress("UNCHECKED_CAST")
            navigation.handleResult(result as Result<String>)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only a Fragment owner supplies an activity; other owners leave it null.
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            activity = source.requireActivity()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity = null
            onGroupCallback = null
        }
    }
}
