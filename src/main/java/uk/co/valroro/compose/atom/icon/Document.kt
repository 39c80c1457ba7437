/*
 * Describes a page icon with a folded top-right corner as a Compose ImageVector. Its getter runs
 * the builder, stores the result in _document and returns it. One path with three subpaths draws
 * it: the outer outline with a diagonal corner cut, the fold triangle and the page interior.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val document: ImageVector
    get() {
        _document = ImageVector.Builder(name = "Document", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The outline runs anticlockwise on screen and both later subpaths run clockwise.
            // Under the default non-zero fill rule the triangle and the interior are therefore
            // holes, leaving only the border and the fold's edges filled.
            path(fill = SolidColor(Color(0xFFE72A00))) {
                moveTo(20.677f, 8.321f)
                lineTo(13.109f, 0.753f)
                curveTo(12.623f, 0.267f, 11.977f, 0.0f, 11.29f, 0.0f)
                horizontalLineTo(6.0f)
                curveTo(4.109f, 0.0f, 2.572f, 1.538f, 2.572f, 3.428f)
                verticalLineTo(20.572f)
                curveTo(2.572f, 22.463f, 4.109f, 24.0f, 6.0f, 24.0f)
                horizontalLineTo(18.0f)
                curveTo(19.891f, 24.0f, 21.429f, 22.463f, 21.429f, 20.572f)
                verticalLineTo(10.139f)
                curveTo(21.429f, 10.138f, 21.429f, 10.137f, 21.429f, 10.136f)
                curveTo(21.428f, 9.45f, 21.16f, 8.805f, 20.677f, 8.321f)
                close()
                // Fold triangle with corners at (18.503, 8.572) and (12.857, 2.926), plus a
                // rounded corner near (12.857, 8.572).
                moveTo(18.503f, 8.572f)
                horizontalLineTo(13.714f)
                curveTo(13.242f, 8.572f, 12.857f, 8.187f, 12.857f, 7.714f)
                verticalLineTo(2.926f)
                lineTo(18.503f, 8.572f)
                close()
                moveTo(18.0f, 22.286f)
                horizontalLineTo(6.0f)
                curveTo(5.055f, 22.286f, 4.285f, 21.518f, 4.285f, 20.572f)
                verticalLineTo(3.428f)
                curveTo(4.285f, 2.483f, 5.055f, 1.714f, 6.0f, 1.714f)
                horizontalLineTo(11.143f)
                verticalLineTo(7.714f)
                curveTo(11.143f, 9.132f, 12.297f, 10.285f, 13.714f, 10.285f)
                horizontalLineTo(19.715f)
                verticalLineTo(20.572f)
                curveTo(19.715f, 21.518f, 18.945f, 22.286f, 18.0f, 22.286f)
                close()
            }
        }
        .build()
        return _document!!
    }

private var _document: ImageVector? = null
