package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/** The host's screen held upright: notify the members (stand-by), go live, end the stream. */
@Composable
@Suppress("UNCHECKED_CAST")
fun HostPortraitScreen(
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
            onStart = HostStateContextAction(hostState, context, 2) as () -> Unit,
            onGoLive = HostStateContextAction(hostState, context, 3) as () -> Unit,
        )
    }
}

/** The host's status at the top and, before going live, the banner of the next step at the bottom. */
@Composable
internal fun BoxScope.HostScreenContent(
    screenState: LivestreamScreenState,
    hostState: HostState,
    sideEffects: LivestreamScreenSideEffects,
    onStart: () -> Unit,
    onGoLive: () -> Unit,
) {
    when (hostState) {
        is HostState.Idle -> {
            StreamStatus(Modifier.align(Alignment.TopCenter), screenState, indicator = null, onClose = sideEffects.onClose)
            NotifyMembersBanner(modifier = Modifier.padding(16.dp).align(Alignment.BottomCenter), onClick = onStart)
        }
        is HostState.StandBy -> {
            StreamStatus(Modifier.align(Alignment.TopCenter), screenState, LivestreamIndicator.STANDBY) {
                sideEffects.onEndStream(hostState.livestream)
            }
            GoLiveBanner(
                modifier = Modifier.padding(16.dp).align(Alignment.BottomCenter),
                count = screenState.totalAudience,
                onToggle = onGoLive,
            )
        }
        is HostState.Live -> StreamStatus(Modifier.align(Alignment.TopCenter), screenState, LivestreamIndicator.LIVE) {
            sideEffects.onEndStream(hostState.livestream)
        }
    }
}

/** The idle host's "notify members": the stream goes to stand-by. */
fun d(hostState: HostState, context: Context): Any = (hostState as HostState.Idle).onStart(context)

/** The stand-by host's "go live". */
fun k(hostState: HostState, context: Context): Any = (hostState as HostState.StandBy).onGoLive(context)
