/*
 * Draws a vector icon tinted with quaternaryColor, centred in the enclosing box and sized to the
 * same fraction of the box's maximum width and height.
 */
package uk.co.valroro.feature.folder.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import uk.co.valroro.compose.runtime.quaternaryColor

@Composable
internal fun BoxWithConstraintsScope.AssetsPlaceholder(
    modifier: Modifier = Modifier,
    placeholderIcon: ImageVector,
    sizeFraction: Float,
) {
    // Because both dimensions use sizeFraction, a 0.5 fraction in a 56 by 56 dp box gives a 28 by
    // 28 dp icon. The null contentDescription leaves the icon out of accessibility output.
    Image(
        imageVector = placeholderIcon,
        contentDescription = null,
        modifier = modifier
            .align(Alignment.Center)
            .size(maxWidth.times(sizeFraction), maxHeight.times(sizeFraction)),
        colorFilter = ColorFilter.tint(quaternaryColor),
    )
}
