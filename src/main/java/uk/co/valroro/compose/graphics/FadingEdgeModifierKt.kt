/*
 * Fades composable content by drawing it and then using a brush's alpha as a mask over it.
 */
package uk.co.valroro.compose.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Offscreen layer so the brush masks only this content
fun Modifier.fadingEdge(brush: Brush) = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent { drawFadedContent(brush) }

private fun ContentDrawScope.drawFadedContent(
    brush: Brush,
) {
    // The content must be drawn first because DstIn keeps the destination pixels scaled by the
    // brush's alpha. For example, a transparent-to-black gradient leaves the content fully clear
    // at its start and fully intact at its end.
    drawContent()
    drawRect(
        brush = brush,
        blendMode = BlendMode.DstIn,
    )
}
