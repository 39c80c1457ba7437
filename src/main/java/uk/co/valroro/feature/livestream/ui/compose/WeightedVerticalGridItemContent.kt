/*
 * Renders one lazy-grid cell for the stream at a given position, at full cell width and a fixed
 * height in dp. An instance can be called directly: invoking it with a grid item scope and an
 * index runs Content, which looks up the stream and passes it, with the built modifier, to
 * StreamItem.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.RadiusTokens

class WeightedVerticalGridItemContent(
    private val streams: List<Stream>,
    private val height: Float,
    private val content: @Composable BoxScope.(Stream) -> Unit,
    private val columns: Int
) {
    @Composable
    fun Content(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        val stream: Stream = streams[index]
        val baseModifier: Modifier = Modifier.fillMaxWidth(1.0f).height(height.dp)
        // Rounded clipping is used only when there is more than one column. With columns = 1,
        // items keep square corners.
        val modifier =
            if (columns > 1) baseModifier.clip(RoundedCornerShape(RadiusTokens.medium)) else baseModifier

        StreamItem(modifier, stream, content)
    }

    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        Content(scope, index)
    }
}
