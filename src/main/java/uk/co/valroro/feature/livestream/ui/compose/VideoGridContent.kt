/*
 * Chooses which grid layout shows the streams and hands it every stored setting unchanged. content
 * remembers a key function and a content-type function, then calls exactly one of
 * WeightedHorizontalGrid or WeightedVerticalGrid on the constraints scope, decided by portrait and
 * columns together. invoke only forwards to content, so an instance can be called as the scope's
 * body.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class VideoGridContent(
    private val portrait: Boolean,
    private val columns: Int,
    private val streams: Streams,
    private val cells: GridCells.Fixed,
    private val contentPadding: PaddingValues,
    private val verticalArrangement: Arrangement.Vertical,
    private val horizontalArrangement: Arrangement.Horizontal,
    private val itemContent: @Composable BoxScope.(Stream) -> Unit
) {
    @Composable
    fun content(scope: BoxWithConstraintsScope) {
        // Remembered without keys, so one mapper instance is reused on every recomposition rather
        // than rebuilt; it is treated as a function from a stream to its item key.
        @Suppress("UNCHECKED_CAST")
        val key = remember { LivestreamSideEffectMapper(14) as (Stream) -> Any }
        // Gives null for every stream, so all items share one content type; remembering it keeps
        // the same lambda instance between recompositions.
        val contentType = remember {
            ({ _: Stream ->
                null
            })
        }
        // Portrait and landscape pick opposite grids for the same column count: with 3 columns
        // portrait uses the horizontal grid and landscape the vertical one, and with 2 or fewer
        // the choice flips.
        if (portrait) {
            if (columns > 2) {
                scope.WeightedHorizontalGrid(
                    streams,
                    cells,
                    contentPadding,
                    verticalArrangement,
                    horizontalArrangement,
                    key,
                    contentType,
                    itemContent,
                )
                return
            } else {
                scope.WeightedVerticalGrid(
                    streams,
                    cells,
                    contentPadding,
                    verticalArrangement,
                    horizontalArrangement,
                    key,
                    contentType,
                    itemContent,
                )
                return
            }
        }
        if (columns > 2) {
            scope.WeightedVerticalGrid(
                streams,
                cells,
                contentPadding,
                verticalArrangement,
                horizontalArrangement,
                key,
                contentType,
                itemContent,
            )
            return
        } else {
            scope.WeightedHorizontalGrid(
                streams,
                cells,
                contentPadding,
                verticalArrangement,
                horizontalArrangement,
                key,
                contentType,
                itemContent,
            )
            return
        }
    }

    @Composable
    operator fun invoke(p1: BoxWithConstraintsScope) {
        content(p1)
    }
}
