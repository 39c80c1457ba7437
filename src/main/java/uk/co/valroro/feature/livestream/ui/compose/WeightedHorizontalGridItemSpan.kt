/*
 * Maps a grid index to the span its item occupies by passing the span scope and the stream at that
 * index to spanOf, so spanOf can size the item against the scope's line limits.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class WeightedHorizontalGridItemSpan(private val spanOf: (LazyGridItemSpanScope, Stream) -> GridItemSpan, private val items: List<Stream>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    fun itemSpan(scope: LazyGridItemSpanScope, i: Int): GridItemSpan {
        return spanOf(scope, items[i])
    }

    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
        return itemSpan(p1, p2)
    }
}
