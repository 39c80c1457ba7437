/*
 * Builds a ring with a right-pointing triangle inside it, both under one group, in a 24 by 24
 * viewport at 24 by 24 dp. This getter has no null check, unlike the other icon getters. Every
 * read builds a fresh ImageVector, stores it in _play and returns it, so the field never skips the
 * build.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Play: ImageVector
    get() {
        _play = Builder(name = "Play", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The group is given no transform or clip, so both paths draw exactly as if they were
            // direct children of the builder.
            group {
                // Ring: an outer circle of radius 12 about (12, 12) and an inner one of radius
                // 10.154. EvenOdd leaves the inner disc empty, so the ring is 1.846 units thick.
                path(fill = SolidColor(Color(0xFFE72A00)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                    moveTo(0.0f, 12.0f)
                    curveTo(0.0f, 5.375f, 5.375f, 0.0f, 12.0f, 0.0f)
                    curveTo(18.625f, 0.0f, 24.0f, 5.375f, 24.0f, 12.0f)
                    curveTo(24.0f, 18.625f, 18.625f, 24.0f, 12.0f, 24.0f)
                    curveTo(5.375f, 24.0f, 0.0f, 18.625f, 0.0f, 12.0f)
                    close()
                    moveTo(12.0f, 1.846f)
                    curveTo(6.394f, 1.846f, 1.846f, 6.394f, 1.846f, 12.0f)
                    curveTo(1.846f, 17.606f, 6.394f, 22.154f, 12.0f, 22.154f)
                    curveTo(17.606f, 22.154f, 22.154f, 17.606f, 22.154f, 12.0f)
                    curveTo(22.154f, 6.394f, 17.606f, 1.846f, 12.0f, 1.846f)
                    close()
                }
                // Triangle with rounded corners spanning x 9 to 16.5 and y 7.5 to 16.5, with its
                // tip at (16.5, 12) on the ring's centre line. It is one simple outline, so
                // NonZero fills it the same as EvenOdd would.
                path(fill = SolidColor(Color(0xFFE72A00)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    moveTo(9.9f, 16.414f)
                    lineTo(16.212f, 12.523f)
                    curveTo(16.3f, 12.469f, 16.373f, 12.392f, 16.423f, 12.3f)
                    curveTo(16.473f, 12.208f, 16.5f, 12.105f, 16.5f, 12.0f)
                    curveTo(16.5f, 11.895f, 16.473f, 11.792f, 16.423f, 11.7f)
                    curveTo(16.373f, 11.608f, 16.3f, 11.531f, 16.212f, 11.477f)
                    lineTo(9.9f, 7.586f)
                    curveTo(9.81f, 7.531f, 9.706f, 7.501f, 9.601f, 7.5f)
                    curveTo(9.495f, 7.499f, 9.392f, 7.526f, 9.3f, 7.58f)
                    curveTo(9.208f, 7.633f, 9.132f, 7.71f, 9.08f, 7.803f)
                    curveTo(9.027f, 7.897f, 8.999f, 8.002f, 9.0f, 8.11f)
                    verticalLineTo(15.89f)
                    curveTo(8.999f, 15.998f, 9.027f, 16.103f, 9.08f, 16.197f)
                    curveTo(9.132f, 16.29f, 9.208f, 16.367f, 9.3f, 16.42f)
                    curveTo(9.392f, 16.474f, 9.495f, 16.501f, 9.601f, 16.5f)
                    curveTo(9.706f, 16.499f, 9.81f, 16.469f, 9.9f, 16.414f)
                    close()
                }
            }
        }
        .build()
        // _play was assigned just above, so this assertion cannot fail.
        return _play!!
    }

/**
 * Overwritten on every read of Play, and read only to return the vector just built.
 */
private var _play: ImageVector? = null
