/*
 * Draws the stream at a grid index through StreamItem, sized to a fixed width taken from weight
 * and the full available height, with the caller's slot content passed on; invoke forwards so the
 * instance can be called like a function.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.RadiusTokens

internal class WeightedHorizontalGridItemContent(private val items: List<Stream>, private val weight: Float, private val content: @Composable BoxScope.(Stream) -> Unit, private val columns: Int) {
    @Composable
    fun GridItemContent(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // weight is read directly as dp, so a weight of 120f gives an item 120dp wide;
        // fillMaxHeight(1.0F) takes all of the cell's height.
        val modifier = Modifier.fillMaxHeight(1.0F).width(weight.dp)
        StreamItem(
            // Corners are only rounded when more than one column is shown
            modifier = if (columns > 1) modifier.clip(RoundedCornerShape(RadiusTokens.cornerRadius)) else modifier,
            stream = item,
            streamsLayoutStreamSlot = content,
        )
    }

    @Composable
    operator fun invoke(p1: LazyGridItemScope, p2: Int) {
        GridItemContent(p1, p2)
    }
}
