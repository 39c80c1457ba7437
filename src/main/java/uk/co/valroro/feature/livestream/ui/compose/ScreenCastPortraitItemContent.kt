/*
 * Draws the stream at a given list index through StreamItem, with rounded corners, a 16:9 shape
 * and the full height it is given, handing the caller's slot content through untouched.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import uk.co.valroro.compose.atom.RadiusTokens

internal class ScreenCastPortraitItemContent(
    private val items: List<Stream>,
    private val content: @Composable BoxScope.(Stream) -> Unit
) {
    @Composable
    fun ScreenCastItem(scope: LazyItemScope, index: Int) {
        // The index has to lie within items, or the list lookup throws IndexOutOfBoundsException.
        val item = items[index]
        // The ratio is width over height, so an item 180dp tall comes out 320dp wide.
        StreamItem(
            modifier = Modifier
                .clip(RoundedCornerShape(RadiusTokens.cornerRadius))
                .aspectRatio(16f / 9f)
                .fillMaxHeight(1.0F),
            stream = item,
            streamsLayoutStreamSlot = content,
        )
    }

    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        ScreenCastItem(p1, p2)
    }
}
