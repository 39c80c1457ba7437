package uk.co.valroro.feature.account

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose runs every window's recomposer on one dispatcher per thread, kept for the whole JVM, while
 * Robolectric empties the main looper after each test. A dispatch an earlier test's app made as that
 * test ended (an answer arriving from another thread) lost its looper message, and the dispatcher,
 * still marked as scheduled, never runs again: no later test's Compose screen would change. Its
 * run is posted again (an extra run finds nothing queued).
 */
object ComposeUiDispatcher {

    fun resume() {
        val dispatcher = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback")
            .apply { isAccessible = true }.get(dispatcher)
        Handler(Looper.getMainLooper()).post(callback as Runnable)
        dispatcher.choreographer.removeFrameCallback(callback as Choreographer.FrameCallback)
        dispatcher.choreographer.postFrameCallback(callback)
    }
}
