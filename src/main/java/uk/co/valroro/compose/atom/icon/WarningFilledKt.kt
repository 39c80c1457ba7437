/*
 * Builds a 16 by 16 dp black warning icon, a filled circle with an exclamation mark cut out, and
 * keeps it in a file-private variable. Only the first call to getWarningFilled runs the builder,
 * and each later call returns the same stored instance.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cachedIcon: ImageVector? = null

fun getWarningFilled(): ImageVector {
    // The !! is required because Kotlin cannot smart-cast a mutable top-level property after a
    // null check.
    if (cachedIcon != null) return cachedIcon!!

    cachedIcon = ImageVector.Builder(
        "Warning",
        16.dp,
        16.dp,
        viewportWidth = 16f,
        viewportHeight = 16f
    ).apply {
        // The dot and bar below wind opposite to the circle, so under the default non-zero fill
        // rule they become transparent holes.
        path(
            fill = SolidColor(Color(0xFF000000))
        ) {
            // Four cubic curves, with control points 3.589 units in from each end, approximate a
            // circle of radius 8 centred at (8, 8) that touches every viewport edge.
            moveTo(8f, 0f)
            curveTo(3.589f, 0f, 0f, 3.589f, 0f, 8f)
            curveTo(0f, 12.411f, 3.589f, 16f, 8f, 16f)
            curveTo(12.411f, 16f, 16f, 12.411f, 16f, 8f)
            curveTo(16f, 3.589f, 12.411f, 0f, 8f, 0f)
            close()
            // The dot is about 1.54 units across (x 7.231 to 8.769) and is centred near (8,
            // 11.535).
            moveTo(8f, 12.304f)

            curveTo(7.848f, 12.304f, 7.699f, 12.259f, 7.573f, 12.175f)

            curveTo(7.446f, 12.090f, 7.348f, 11.970f, 7.289f, 11.829f)

            curveTo(7.231f, 11.689f, 7.216f, 11.534f, 7.246f, 11.385f)

            curveTo(7.275f, 11.236f, 7.348f, 11.099f, 7.456f, 10.991f)

            curveTo(7.564f, 10.884f, 7.701f, 10.810f, 7.850f, 10.781f)

            curveTo(7.999f, 10.751f, 8.154f, 10.766f, 8.294f, 10.824f)

            curveTo(8.435f, 10.882f, 8.555f, 10.981f, 8.640f, 11.108f)

            curveTo(8.724f, 11.234f, 8.769f, 11.383f, 8.769f, 11.535f)

            curveTo(8.769f, 11.739f, 8.688f, 11.935f, 8.544f, 12.079f)

            curveTo(8.400f, 12.223f, 8.204f, 12.304f, 8f, 12.304f)

            close()

            // The bar runs from a rounded top at y 3.696 down to a rounded end at y 9.875. It
            // narrows from about 1.67 units wide (x 7.163 to 8.835) to 1.23 units wide (x 7.384 to
            // 8.615).
            moveTo(8.835f, 4.568f)

            lineTo(8.615f, 9.260f)

            curveTo(8.615f, 9.423f, 8.550f, 9.580f, 8.434f, 9.695f)

            curveTo(8.319f, 9.811f, 8.162f, 9.875f, 7.999f, 9.875f)

            curveTo(7.836f, 9.875f, 7.680f, 9.811f, 7.564f, 9.695f)

            curveTo(7.449f, 9.580f, 7.384f, 9.423f, 7.384f, 9.260f)

            lineTo(7.163f, 4.570f)

            verticalLineTo(4.568f)

            curveTo(7.158f, 4.455f, 7.176f, 4.343f, 7.216f, 4.237f)

            curveTo(7.256f, 4.132f, 7.317f, 4.035f, 7.395f, 3.954f)

            curveTo(7.473f, 3.872f, 7.566f, 3.807f, 7.670f, 3.763f)

            curveTo(7.774f, 3.719f, 7.886f, 3.696f, 7.998f, 3.696f)

            curveTo(8.111f, 3.696f, 8.223f, 3.719f, 8.327f, 3.763f)

            curveTo(8.430f, 3.807f, 8.524f, 3.872f, 8.602f, 3.954f)

            curveTo(8.680f, 4.035f, 8.741f, 4.132f, 8.781f, 4.237f)

            curveTo(8.821f, 4.343f, 8.839f, 4.455f, 8.834f, 4.568f)

            lineTo(8.835f, 4.568f)

            close()
        }
    }.build()

    return cachedIcon!!
}
