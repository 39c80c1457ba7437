package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/** The host's screen held sideways: the same steps as upright. */
@Composable
@Suppress("UNCHECKED_CAST")
fun HostLandscapeScreen(
    modifier: Modifier,
    screenState: LivestreamScreenState,
    hostState: HostState,
    sideEffects: LivestreamScreenSideEffects,
) {
    val context = LocalContext.current
    Box(modifier = modifier) {
        HostScreenContent(
            screenState = screenState,
            hostState = hostState,
            sideEffects = sideEffects,
            onStart = HostStateContextAction(hostState, context, 0) as () -> Unit,
            onGoLive = HostStateContextAction(hostState, context, 1) as () -> Unit,
        )
    }
}

/** The idle host's "notify members": the stream goes to stand-by. */
fun e(hostState: HostState, context: Context): Any = (hostState as HostState.Idle).onStart(context)

/** The stand-by host's "go live". */
fun a(hostState: HostState, context: Context): Any = (hostState as HostState.StandBy).onGoLive(context)
