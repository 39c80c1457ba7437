/*
 * Builds a lock shape, an arched shackle over a rounded body that holds an inner hollow and a
 * small upright bar, as one even-odd filled path. It is cached lazily: the getter builds the
 * vector on the first read and returns the stored instance afterwards. The viewport is 18 by 20 at
 * 18 by 20 dp. The outline only reaches x 17.232 and y 19.539, so a thin margin stays empty on the
 * right and at the bottom.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Lock: ImageVector
    get() {
        if (_lock != null) {
            return _lock!!
        }
        // One viewport unit maps to 1 dp at the default size. Resizing the icon scales both axes
        // from these numbers.
        _lock = Builder(name = "Lock", defaultWidth = 18.0.dp, defaultHeight =
                20.0.dp, viewportWidth = 18.0f, viewportHeight = 20.0f).apply {
            // Even-odd decides fill by how many subpaths enclose a point. The point (8.6, 13) lies
            // inside the outer outline, the hollow and the bar, three in all, so it is filled. The
            // point (5, 13) lies inside only the outline and the hollow, so it stays empty.
            path(fill = SolidColor(Color(0xFFFFF3C8)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(15.358f, 19.539f)
                horizontalLineTo(1.874f)
                curveTo(0.839f, 19.539f, 0.0f, 18.729f, 0.0f, 17.73f)
                verticalLineTo(8.324f)
                curveTo(0.0f, 7.325f, 0.839f, 6.515f, 1.874f, 6.515f)
                horizontalLineTo(2.235f)
                verticalLineTo(6.16f)
                horizontalLineTo(2.247f)
                curveTo(2.248f, 2.758f, 5.106f, 0.0f, 8.63f, 0.0f)
                curveTo(12.155f, 0.0f, 14.983f, 2.759f, 14.983f, 6.162f)
                curveTo(14.983f, 6.286f, 14.988f, 6.402f, 14.988f, 6.515f)
                horizontalLineTo(15.358f)
                curveTo(16.393f, 6.515f, 17.232f, 7.325f, 17.232f, 8.324f)
                verticalLineTo(17.73f)
                curveTo(17.232f, 18.73f, 16.393f, 19.539f, 15.358f, 19.539f)
                close()
                // Cut-out under the shackle. It spans x 4.511 to 12.768, from y 2.172 down to the
                // body top at 6.515, so the shackle band is about 2.17 units thick at its peak.
                moveTo(8.643f, 2.172f)
                curveTo(6.365f, 2.172f, 4.519f, 3.954f, 4.518f, 6.152f)
                horizontalLineTo(4.511f)
                verticalLineTo(6.515f)
                horizontalLineTo(12.749f)
                verticalLineTo(6.486f)
                curveTo(12.759f, 6.381f, 12.768f, 6.273f, 12.768f, 6.153f)
                curveTo(12.767f, 3.955f, 10.921f, 2.172f, 8.643f, 2.172f)
                close()
                // Rounded rectangle from (2.24, 8.694) to (14.994, 17.372). Even-odd turns it into
                // the hollow of the body.
                moveTo(14.994f, 9.418f)
                curveTo(14.994f, 9.018f, 14.658f, 8.694f, 14.244f, 8.694f)
                horizontalLineTo(2.99f)
                curveTo(2.576f, 8.694f, 2.24f, 9.018f, 2.24f, 9.418f)
                verticalLineTo(16.648f)
                curveTo(2.24f, 17.048f, 2.576f, 17.372f, 2.99f, 17.372f)
                horizontalLineTo(14.244f)
                curveTo(14.658f, 17.372f, 14.994f, 17.048f, 14.994f, 16.648f)
                verticalLineTo(9.418f)
                close()
                // Bar 2.242 units wide and 4.303 tall. It sits inside two other subpaths, so it is
                // filled again.
                moveTo(8.799f, 15.191f)
                horizontalLineTo(8.424f)
                curveTo(7.908f, 15.191f, 7.49f, 14.787f, 7.49f, 14.289f)
                verticalLineTo(11.789f)
                curveTo(7.49f, 11.291f, 7.908f, 10.888f, 8.424f, 10.888f)
                horizontalLineTo(8.799f)
                curveTo(9.314f, 10.888f, 9.732f, 11.291f, 9.732f, 11.789f)
                verticalLineTo(14.289f)
                curveTo(9.733f, 14.787f, 9.314f, 15.191f, 8.799f, 15.191f)
                close()
            }
        }
        .build()
        return _lock!!
    }

/**
 * Backing cache for Lock, assigned only by the getter on its first read.
 */
private var _lock: ImageVector? = null
