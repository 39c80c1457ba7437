/*
 * Collects a flow as one-off events, tied to the current LifecycleOwner. Collection runs while the
 * lifecycle is STARTED or above, is cancelled below that, and starts a fresh collect on the next
 * start.
 */
package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Collects the flow on the main thread while the lifecycle is at least STARTED
@Composable
fun <T> observeAsEvents(flow: Flow<T>, flowCollector: FlowCollector<T>) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    // Only flow and lifecycle restart the effect, so a new flowCollector passed later goes unused
    // until one of them changes.
    LaunchedEffect(flow, lifecycle) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            withContext(Dispatchers.Main.immediate) {
                flow.collect(flowCollector)
            }
        }
    }
}

// The same, called on the flow
@Composable
@JvmName("observeFlowAsEvents")
fun <T> Flow<T>.observeAsEvents(flowCollector: FlowCollector<T>) = observeAsEvents(this, flowCollector)
