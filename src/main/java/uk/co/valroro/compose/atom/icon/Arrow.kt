/*
 * Describes a left-pointing chevron as a Compose ImageVector, built on the first read of arrow and
 * held in _arrow for every later read. Its single even-odd path outlines a thick bent stroke. The
 * tip lies near x=6 on the centre line y=12, and the arms end in rounded caps near the top and
 * bottom right of the 24×24 viewport.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val arrow: ImageVector
    get() {
        if (_arrow != null) {
            // The !! is needed because a mutable top-level var cannot be smart-cast after the null
            // check.
            return _arrow!!
        }
        _arrow = ImageVector.Builder(name = "Arrow", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            group {
                path(fill = SolidColor(Color(0xFFBA007E)), strokeLineWidth = 1.0f,
                        strokeLineMiter = 1.0f, pathFillType = EvenOdd) {
                    moveTo(17.709f, 0.23731f)
                    curveTo(18.075f, 0.5736f, 18.099f, 1.143f, 17.7627f, 1.509f)
                    lineTo(8.12228f, 12.0f)
                    lineTo(17.7627f, 22.491f)
                    curveTo(18.099f, 22.857f, 18.075f, 23.4264f, 17.709f, 23.7627f)
                    curveTo(17.343f, 24.099f, 16.7736f, 24.075f, 16.4373f, 23.709f)
                    lineTo(6.2373f, 12.609f)
                    curveTo(5.9209f, 12.2646f, 5.9209f, 11.7354f, 6.2373f, 11.391f)
                    lineTo(16.4373f, 0.291042f)
                    curveTo(16.7736f, -0.075f, 17.343f, -0.099f, 17.709f, 0.2373f)
                    close()
                }
            }
        }
        .build()
        return _arrow!!
    }

private var _arrow: ImageVector? = null
