/*
 * Describes an article icon as a Compose ImageVector, built on the first read of article and held
 * in _article afterwards. Seven paths share one fill colour. The first is the page frame with a
 * narrower column on the right, five are rounded bars laid out as lines of text, and the last is a
 * rounded square beside the two short bars. Every shape uses the 24×24 viewport, which maps one
 * unit to one dp at the default 24dp size.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val article: ImageVector
    get() {
        if (_article != null) {
            // The !! is required since _article is a mutable top-level var and cannot be
            // smart-cast after the check.
            return _article!!
        }
        _article = ImageVector.Builder(name = "Article", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            group {
                // The frame path has three subpaths: the outer outline, then cut-outs for the main
                // page and for the right-hand column. The outer one runs anticlockwise on screen
                // while both cut-outs run clockwise, so under the default non-zero fill rule the
                // cut-outs become holes; reversing either one would fill it in.
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    moveTo(21.858f, 4.286f)
                    horizontalLineTo(18.857f)
                    verticalLineTo(2.141f)
                    curveTo(18.854f, 0.964f, 17.895f, 0.003f, 16.715f, 0.0f)
                    horizontalLineTo(2.14f)
                    curveTo(0.963f, 0.003f, 0.003f, 0.963f, 0.0f, 2.142f)
                    verticalLineTo(21.003f)
                    curveTo(0.005f, 22.651f, 1.349f, 23.995f, 3.0f, 24.0f)
                    horizontalLineTo(20.572f)
                    curveTo(22.463f, 24.0f, 24.0f, 22.463f, 24.0f, 20.572f)
                    verticalLineTo(6.428f)
                    curveTo(24.0f, 5.247f, 23.04f, 4.286f, 21.858f, 4.286f)
                    close()
                    moveTo(1.714f, 21.001f)
                    verticalLineTo(2.145f)
                    curveTo(1.715f, 1.908f, 1.908f, 1.715f, 2.142f, 1.714f)
                    horizontalLineTo(16.712f)
                    curveTo(16.948f, 1.715f, 17.143f, 1.908f, 17.143f, 2.142f)
                    verticalLineTo(20.572f)
                    curveTo(17.143f, 21.199f, 17.325f, 21.78f, 17.62f, 22.286f)
                    horizontalLineTo(3.003f)
                    curveTo(2.294f, 22.283f, 1.716f, 21.705f, 1.714f, 21.001f)
                    close()
                    // Cut-out for the column between x=18.857 and x=22.286, starting at y=6 and
                    // ending in a semicircle of radius about 0.857 at the bottom.
                    moveTo(22.286f, 20.572f)
                    curveTo(22.286f, 21.518f, 21.518f, 22.286f, 20.572f, 22.286f)
                    curveTo(19.627f, 22.286f, 18.857f, 21.518f, 18.857f, 20.572f)
                    verticalLineTo(6.0f)
                    horizontalLineTo(21.858f)
                    curveTo(22.094f, 6.0f, 22.286f, 6.192f, 22.286f, 6.428f)
                    verticalLineTo(20.572f)
                    close()
                }
                // Each bar is a capsule 1.714 units tall whose ends are two cubic curves. For the
                // end radius 0.857 the control points sit 0.473 from each endpoint, about 0.552 ×
                // 0.857, the usual factor for fitting a quarter circle with one cubic.
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    moveTo(14.571f, 4.286f)
                    horizontalLineTo(11.143f)
                    curveTo(10.67f, 4.286f, 10.286f, 4.67f, 10.286f, 5.143f)
                    curveTo(10.286f, 5.616f, 10.67f, 6.0f, 11.143f, 6.0f)
                    horizontalLineTo(14.571f)
                    curveTo(15.044f, 6.0f, 15.428f, 5.616f, 15.428f, 5.143f)
                    curveTo(15.428f, 4.67f, 15.044f, 4.286f, 14.571f, 4.286f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    // Second short bar, one row step of about 3.43 units below the first (4.286 to
                    // 7.715).
                    moveTo(14.571f, 7.715f)
                    horizontalLineTo(11.143f)
                    curveTo(10.67f, 7.715f, 10.286f, 8.098f, 10.286f, 8.572f)
                    curveTo(10.286f, 9.045f, 10.67f, 9.428f, 11.143f, 9.428f)
                    horizontalLineTo(14.571f)
                    curveTo(15.044f, 9.428f, 15.428f, 9.045f, 15.428f, 8.572f)
                    curveTo(15.428f, 8.098f, 15.044f, 7.715f, 14.571f, 7.715f)
                    close()
                }
                // The three long bars run from x=3.428 to x=15.428, reusing the same 0.857 end
                // radius at rows starting y=11.143, 14.572 and 18.0.
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    moveTo(14.571f, 11.143f)
                    horizontalLineTo(4.285f)
                    curveTo(3.812f, 11.143f, 3.428f, 11.527f, 3.428f, 12.0f)
                    curveTo(3.428f, 12.473f, 3.812f, 12.857f, 4.285f, 12.857f)
                    horizontalLineTo(14.571f)
                    curveTo(15.044f, 12.857f, 15.428f, 12.473f, 15.428f, 12.0f)
                    curveTo(15.428f, 11.527f, 15.044f, 11.143f, 14.571f, 11.143f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    moveTo(14.571f, 14.572f)
                    horizontalLineTo(4.285f)
                    curveTo(3.812f, 14.572f, 3.428f, 14.956f, 3.428f, 15.429f)
                    curveTo(3.428f, 15.903f, 3.812f, 16.286f, 4.285f, 16.286f)
                    horizontalLineTo(14.571f)
                    curveTo(15.044f, 16.286f, 15.428f, 15.903f, 15.428f, 15.429f)
                    curveTo(15.428f, 14.956f, 15.044f, 14.572f, 14.571f, 14.572f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    moveTo(14.571f, 18.0f)
                    horizontalLineTo(4.285f)
                    curveTo(3.812f, 18.0f, 3.428f, 18.384f, 3.428f, 18.857f)
                    curveTo(3.428f, 19.33f, 3.812f, 19.714f, 4.285f, 19.714f)
                    horizontalLineTo(14.571f)
                    curveTo(15.044f, 19.714f, 15.428f, 19.33f, 15.428f, 18.857f)
                    curveTo(15.428f, 18.384f, 15.044f, 18.0f, 14.571f, 18.0f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFE72A00))) {
                    // Rounded square from (3.428, 4.286) to (8.571, 9.429) with corner radius
                    // about 0.857, level with the two short bars to its right.
                    moveTo(4.286f, 9.429f)
                    horizontalLineTo(7.714f)
                    curveTo(8.188f, 9.429f, 8.571f, 9.045f, 8.571f, 8.571f)
                    verticalLineTo(5.143f)
                    curveTo(8.571f, 4.669f, 8.188f, 4.286f, 7.714f, 4.286f)
                    horizontalLineTo(4.286f)
                    curveTo(3.812f, 4.286f, 3.428f, 4.669f, 3.428f, 5.143f)
                    verticalLineTo(8.571f)
                    curveTo(3.428f, 9.045f, 3.812f, 9.429f, 4.286f, 9.429f)
                    close()
                }
            }
        }
        .build()
        return _article!!
    }

private var _article: ImageVector? = null
