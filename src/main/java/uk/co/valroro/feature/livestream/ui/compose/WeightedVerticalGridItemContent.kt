package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import kotlin.jvm.functions.Function4
import uk.co.valroro.compose.atom.RadiusTokens

/**
 * Draws one cell of the grid, taking the stream for that cell by its index into streams.
 */
class WeightedVerticalGridItemContent(
    private val streams: List<Stream>,
    private val height: Float,
    private val content: @Composable (Stream, Modifier) -> Unit,
    private val columns: Int
) : Function4<LazyGridItemScope, Int, Composer?, Int, Unit> {
    @Composable
    fun Content(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        var dirtyFlags = changed
        // If the caller's `changed` leaves bits 1–2 clear for scope, the composer fills them with
        // 4 or 2.
        if ((changed and 6) == 0) {
            dirtyFlags = dirtyFlags or if (composer!!.K(scope)) 4 else 2
        }
        // The same applies to index, using bits 16–32 and the values 32 or 16.
        if ((changed and 48) == 0) {
            dirtyFlags = dirtyFlags or if (composer!!.c(index)) 32 else 16
        }
        // 147 masks bits 1, 2, 16 and 128, and 146 requires all but bit 1 to be set. For example,
        // dirtyFlags 2 | 16 | 128 = 146 takes this branch if the composer also allows it.
        // Otherwise the cell is built.
        if ((dirtyFlags and 147) == 146 && composer!!.h()) {
            composer.D()
        } else {
            // index must lie within streams, or this throws.
            val stream: Stream = streams[index]
            composer!!.L(-135491635)
            val baseModifier: Modifier = SizeKt.f(SizeKt.d(Modifier, 1.0f), height)
            // A single column keeps baseModifier as it is. More columns wrap it with the
            // RadiusTokens.medium rounded shape.
            val modifier =
                if (columns > 1) ClipKt.a(baseModifier, RoundedCornerShapeKt.a(RadiusTokens.medium)) else baseModifier

            StreamsLayoutKt.StreamItem(modifier, stream, content, composer, 0, 0)
            composer.F()
        }
    }

    override operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        Content(scope, index, composer, changed)
    }
}
