/*
 * Describes an icon of six vertical capsule bars as a Compose ImageVector, each bar 1.875 units
 * wide with rounded ends and centred on y=12. The getter runs the builder, stores the result in
 * _audio and returns it. The bars' left edges step by about 4.425 units from x=0 to x=22.125, but
 * the paths are not declared in left-to-right order, so each one's x range is noted below.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val audio: ImageVector
    get() {
        _audio = ImageVector.Builder(name = "Audio", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // A group with no arguments applies no transform or clip, so it only nests the six
            // paths.
            group {
                // Bar at x 4.425–6.3, spanning y 8.112–15.888; each end is two cubics forming a
                // semicircle of radius about 0.938.
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    moveTo(5.363f, 15.888f)
                    curveTo(4.845f, 15.888f, 4.425f, 15.467f, 4.425f, 14.95f)
                    verticalLineTo(9.05f)
                    curveTo(4.425f, 8.532f, 4.845f, 8.112f, 5.363f, 8.112f)
                    curveTo(5.881f, 8.112f, 6.3f, 8.532f, 6.3f, 9.05f)
                    verticalLineTo(14.95f)
                    curveTo(6.3f, 15.467f, 5.881f, 15.888f, 5.363f, 15.888f)
                    close()
                }
                // Bar at x 8.85–10.725, spanning y 3.688–20.313.
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    moveTo(9.787f, 20.313f)
                    curveTo(9.27f, 20.313f, 8.85f, 19.893f, 8.85f, 19.375f)
                    verticalLineTo(4.625f)
                    curveTo(8.85f, 4.107f, 9.27f, 3.688f, 9.787f, 3.688f)
                    curveTo(10.305f, 3.688f, 10.725f, 4.107f, 10.725f, 4.625f)
                    verticalLineTo(19.375f)
                    curveTo(10.725f, 19.893f, 10.305f, 20.313f, 9.787f, 20.313f)
                    close()
                }
                // Leftmost and shortest bar at x 0–1.875, spanning y 10.325–13.676; the rightmost
                // bar repeats these heights.
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    moveTo(0.938f, 13.676f)
                    curveTo(0.42f, 13.676f, 0.0f, 13.255f, 0.0f, 12.738f)
                    verticalLineTo(11.262f)
                    curveTo(0.0f, 10.745f, 0.42f, 10.325f, 0.938f, 10.325f)
                    curveTo(1.455f, 10.325f, 1.875f, 10.745f, 1.875f, 11.262f)
                    verticalLineTo(12.738f)
                    curveTo(1.875f, 13.255f, 1.455f, 13.676f, 0.938f, 13.676f)
                    close()
                }
                // Tallest bar, at x 13.274–15.149, reaching the full viewport height from y=0 to
                // y=24.
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    moveTo(14.212f, 24.0f)
                    curveTo(13.695f, 24.0f, 13.274f, 23.58f, 13.274f, 23.063f)
                    verticalLineTo(0.938f)
                    curveTo(13.274f, 0.42f, 13.695f, 0.0f, 14.212f, 0.0f)
                    curveTo(14.729f, 0.0f, 15.149f, 0.42f, 15.149f, 0.938f)
                    verticalLineTo(23.063f)
                    curveTo(15.149f, 23.58f, 14.729f, 24.0f, 14.212f, 24.0f)
                    close()
                }
                // Bar at x 17.7–19.575, spanning y 5.9–18.1.
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    moveTo(18.637f, 18.1f)
                    curveTo(18.12f, 18.1f, 17.7f, 17.679f, 17.7f, 17.162f)
                    verticalLineTo(6.837f)
                    curveTo(17.7f, 6.319f, 18.12f, 5.9f, 18.637f, 5.9f)
                    curveTo(19.154f, 5.9f, 19.575f, 6.319f, 19.575f, 6.837f)
                    verticalLineTo(17.162f)
                    curveTo(19.575f, 17.679f, 19.154f, 18.1f, 18.637f, 18.1f)
                    close()
                }
                // Rightmost bar at x 22.125–24, touching the viewport's right edge.
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    moveTo(23.063f, 13.676f)
                    curveTo(22.545f, 13.676f, 22.125f, 13.255f, 22.125f, 12.738f)
                    verticalLineTo(11.262f)
                    curveTo(22.125f, 10.745f, 22.545f, 10.325f, 23.063f, 10.325f)
                    curveTo(23.58f, 10.325f, 24.0f, 10.745f, 24.0f, 11.262f)
                    verticalLineTo(12.738f)
                    curveTo(24.0f, 13.255f, 23.58f, 13.676f, 23.063f, 13.676f)
                    close()
                }
            }
        }
        .build()
        // The !! is needed because _audio is a mutable top-level var, which cannot be smart-cast
        // to non-null.
        return _audio!!
    }

private var _audio: ImageVector? = null
