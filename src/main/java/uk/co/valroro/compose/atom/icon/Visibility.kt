/*
 * Defines two 24 dp placeholder vectors for the password visibility toggle, a disc and a square.
 * Each is built on first access and then reused. Both are one black filled path in a 24 by 24
 * viewport.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Placeholder for the show-password symbol: a solid 24 dp disc. */
public val Visibility: ImageVector by lazy {
    Builder(name = "Visibility", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(12.0f, 4.0f)
            // Two half-circle arcs of radius 8 run from (12,4) down to (12,20) and back up to
            // (12,4). Together they make a full disc centred at (12,12) with a 4 unit margin.
            arcToRelative(8.0f, 8.0f, 0.0f, true, true, 0.0f, 16.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, true, true, 0.0f, -16.0f)
            close()
        }
    }.build()
}

/** Placeholder for the hide-password symbol: a solid 24 dp square. */
public val VisibilityOff: ImageVector by lazy {
    Builder(name = "VisibilityOff", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
        path(fill = SolidColor(Color.Black)) {
            // The square runs from (5,5) to (19,19), so it is 14 units wide and centred with a 5
            // unit margin on each side.
            moveTo(5.0f, 5.0f)
            horizontalLineTo(19.0f)
            verticalLineTo(19.0f)
            horizontalLineTo(5.0f)
            close()
        }
    }.build()
}
