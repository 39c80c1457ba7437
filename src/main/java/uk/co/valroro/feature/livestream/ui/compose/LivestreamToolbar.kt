/*
 * Draws the live stream toolbar from a small state holder: a centred column with the state badge,
 * the stream's name and the audience count, plus a close button pinned to the top end that calls
 * onBackClick. LivestreamToolbarState carries the name and the count, and the composable reads it
 * null-safely. With a null state, no name is shown and the count falls back to 0.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.lib.resources.R

/** What the live stream toolbar shows besides the indicator: what the stream is about and its audience count. */
data class LivestreamToolbarState(
    val streamInfo: StreamInfo? = null,
    val totalAudience: Int = 0,
)

/** The stream's state badge, its name and audience count, and the close button. */
@Composable
fun LivestreamToolbar(
    modifier: Modifier,
    indicator: LivestreamIndicator?,
    livestreamState: LivestreamToolbarState?,
    onBackClick: () -> Unit,
) {
    val scheme = LocalLivestreamColorScheme.current
    /**
     * The Box fills the width, so the column centres on the whole toolbar while the close button
     * aligns on its own to the top-right corner.
     */
    Box(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only LIVE and STANDBY draw a badge. ENDED and null draw nothing, and covering both
            // keeps the when exhaustive, so a new enum value must get a branch here.
            when (indicator) {
                LivestreamIndicator.LIVE -> Text(text = stringResource(R.string.W4), color = scheme.text, fontSize = TypeScaleTokens.titleFontSize)
                LivestreamIndicator.STANDBY -> Text(text = stringResource(R.string.Bb), color = scheme.text, fontSize = TypeScaleTokens.titleFontSize)
                LivestreamIndicator.ENDED, null -> Unit
            }
            // The name appears only when both the state and its streamInfo are non-null. Event and
            // Group each give their own name.
            livestreamState?.streamInfo?.let { info ->
                Text(
                    text = when (info) {
                        is StreamInfo.Event -> info.name
                        is StreamInfo.Group -> info.name
                    },
                    color = scheme.text,
                    fontSize = TypeScaleTokens.bodyFontSize,
                )
            }
            // The count line always shows. A null state formats the string with 0.
            Text(
                text = stringResource(R.string.go_live_banner_count, livestreamState?.totalAudience ?: 0),
                color = scheme.text,
                fontSize = TypeScaleTokens.bodyMediumSize,
            )
        }
        // It is drawn after the column, so it sits above the column where the two overlap.
        IconButton(onClick = onBackClick, modifier = Modifier.align(Alignment.TopEnd)) {
            Image(
                painter = painterResource(R.drawable.q),
                contentDescription = stringResource(R.string.close_content_description),
                colorFilter = ColorFilter.tint(scheme.text),
            )
        }
    }
}
