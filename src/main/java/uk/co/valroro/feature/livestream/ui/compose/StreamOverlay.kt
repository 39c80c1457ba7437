/*
 * Renders the overlay laid over one live stream: a full-size box with the stream's name along its
 * bottom edge and, in some cases, a round swap button at the right end. Both click targets are
 * enabled only for a Stream.RemoteHost whose matching callback is non-null. The swap button also
 * needs hasMultipleLiveHosts. All colours are read from LocalLivestreamColorScheme.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.lib.resources.R

@Composable
fun StreamOverlay(
    stream: Stream,
    hasMultipleLiveHosts: Boolean,
    onStreamClicked: ((Stream) -> Unit)? = null,
    onSwapRequested: ((Stream) -> Unit)? = null,
) {
    // This check gates both click targets, so a local host's overlay never reacts to clicks, even
    // when callbacks are passed.
    val isRemote = stream is Stream.RemoteHost
    val colorScheme = LocalLivestreamColorScheme.current

    // Only remote streams react to a click on the whole overlay
    var boxModifier: Modifier = Modifier.fillMaxSize()
    // The modifier is extended only inside this branch, so a null callback leaves the box with no
    // click handling at all.
    if (onStreamClicked != null && isRemote) {
        boxModifier = boxModifier.clickable(onClick = StreamClickHandler(onStreamClicked, stream, 0) as () -> Unit)
    }

    Box(
        modifier = boxModifier,
    ) {
        // The row spans the full width at the bottom-left with 8dp inset, and SpaceBetween pushes
        // the swap button to the far end.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name only the space the button leaves, and the one-line
            // ellipsis keeps a long name from pushing the button off the row.
            composeText(
                text = stream.name,
                modifier = Modifier.weight(1f),
                color = colorScheme.textPrimary,
                fontSize = TypeScaleTokens.fontSize,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // For example, a remote stream with a swap callback but hasMultipleLiveHosts false
            // shows no button.
            if (onSwapRequested != null && isRemote && hasMultipleLiveHosts) {
                // clip comes before background and clickable, so both the fill and the press
                // ripple are bounded to the circle.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(colorScheme.buttonPrimary)
                        .clickable(onClick = StreamClickHandler(onSwapRequested, stream, 1) as () -> Unit)
                ) {
                    // The 10dp padding sets the icon's margin inside the circle, and it is tinted
                    // the same colour as the name.
                    Image(
                        painter = painterResource(R.drawable.ic_swap_stream),
                        contentDescription = stringResource(R.string.swap_stream_description),
                        modifier = Modifier.padding(10.dp),
                        colorFilter = ColorFilter.tint(colorScheme.textPrimary),
                    )
                }
            }
        }
    }
}

/** A click on a remote stream's overlay. */
fun invokeStreamCallback(onClick: (Stream) -> Unit, stream: Stream): Any = onClick(stream)

/** A click on a remote stream's swap button. */
fun invokeHostCallback(onClick: (Stream) -> Unit, stream: Stream): Any = onClick(stream)
