/*
 * Defines a single four-sided banner polygon in a 37 by 45 viewport drawn at 37 by 45 dp. The
 * getter builds it on the first read and returns the instance cached in the private _ribbon field
 * afterwards.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Ribbon: ImageVector
    get() {
        if (_ribbon != null) {
            return _ribbon!!
        }
        _ribbon = Builder(name = "Ribbon", defaultWidth = 37.0.dp, defaultHeight =
                45.0.dp, viewportWidth = 37.0f, viewportHeight = 45.0f).apply {
            path(fill = SolidColor(Color(0xFFE72A00)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Corners are (0, 0), (37, 0), (37, 45) and (0, 39). The left edge stops 6 units
                // short of the right, so the bottom edge slants. A single simple outline fills the
                // same under any fill type.
                moveTo(0.0f, 0.0f)
                horizontalLineTo(37.0f)
                verticalLineTo(45.0f)
                lineTo(0.0f, 39.0f)
                verticalLineTo(0.0f)
                close()
            }
        }
        .build()
        return _ribbon!!
    }

/**
 * Backing cache for Ribbon, set once by the getter.
 */
private var _ribbon: ImageVector? = null
