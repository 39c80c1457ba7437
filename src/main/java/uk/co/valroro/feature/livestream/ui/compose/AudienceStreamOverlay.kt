/*
 * Puts a click layer over one stream tile. With several hosts it hands the work to StreamOverlay,
 * along with the overlay state and the stream-click callback. With one host it covers a remote
 * host's stream with a full-size clickable Box and draws nothing for any other stream.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class AudienceStreamOverlay(
    private val streams: Streams,
    private val state: LivestreamScreenState,
    private val effects: LivestreamScreenSideEffects,
) {
    @Composable
    operator fun invoke(
        boxScope: BoxScope,
        stream: Stream,
    ) {
        if (streams.hasMultipleHosts()) {
            StreamOverlay(stream, state.overlayState(), effects.onStreamClick())
        } else {
            // With a single host only a remote host's stream gets a full-size click target
            if (stream is Stream.RemoteHost) {
                // Remembered per stream and effects, so the same lambda is reused until either one
                // changes. A click sends this stream to the click callback taken from effects.
                val onClick = remember(stream, effects) { { dispatchStreamClick(effects, stream) } }
                Box(Modifier.fillMaxSize().clickable(onClick = onClick))
            }
        }
    }

    companion object {
        private fun dispatchStreamClick(effects: LivestreamScreenSideEffects, stream: Stream) {
            effects.onStreamClick().invoke(stream)
        }
    }
}
