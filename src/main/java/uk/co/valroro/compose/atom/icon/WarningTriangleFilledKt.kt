/*
 * Builds a 16 by 19 dp white warning triangle with rounded corners and an exclamation mark cut
 * out. getWarningTriangleFilled builds it only on its first call and stores it in a file-private
 * variable. It returns that same instance on every later call.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * This cache is separate from the one of the same name in the circle icon's file because both are
 * private to their own files. It is null until the first build.
 */
private var cachedIcon: ImageVector? = null

fun getWarningTriangleFilled(): ImageVector {
    // The !! is required because a mutable top-level property cannot be smart-cast after the null
    // check.
    if (cachedIcon != null) return cachedIcon!!

    // The size matches the viewport, so one path unit is one dp. The apex sits near y 2.76, which
    // leaves the strip above it empty.
    cachedIcon = ImageVector.Builder(
        "Frame 921",
        16.dp,
        19.dp,
        viewportWidth = 16f,
        viewportHeight = 19f
    ).apply {
        path(
            fill = SolidColor(Color.White)
        ) {
            // The outline starts at the bottom-right corner and climbs the right side to an apex
            // rounded by control points at y 2.759. It then descends the left side and runs along
            // the base at y 18.019, with rounded corners at both ends.
            moveTo(15.849f, 16.155f)
            lineTo(9.113f, 3.646f)
            curveTo(8.636f, 2.759f, 7.364f, 2.759f, 6.886f, 3.646f)
            lineTo(0.151f, 16.155f)
            curveTo(0.047f, 16.347f, -0.004f, 16.563f, 0f, 16.782f)
            curveTo(0.005f, 17f, 0.066f, 17.214f, 0.178f, 17.402f)
            curveTo(0.290f, 17.590f, 0.449f, 17.745f, 0.639f, 17.853f)
            curveTo(0.829f, 17.962f, 1.044f, 18.018f, 1.263f, 18.019f)
            horizontalLineTo(14.735f)
            curveTo(14.954f, 18.019f, 15.169f, 17.962f, 15.359f, 17.854f)
            curveTo(15.550f, 17.746f, 15.709f, 17.591f, 15.821f, 17.403f)
            curveTo(15.933f, 17.215f, 15.995f, 17.001f, 16f, 16.782f)
            curveTo(16.005f, 16.564f, 15.953f, 16.347f, 15.849f, 16.155f)
            close()
            // The dot is about 1.58 units across (x 7.210 to 8.79) and is centred near (8,
            // 15.292). Like the bar below, it winds opposite to the outline, so the default
            // non-zero fill leaves it transparent.
            moveTo(8f, 16.082f)
            curveTo(7.844f, 16.082f, 7.691f, 16.036f, 7.561f, 15.949f)
            curveTo(7.431f, 15.862f, 7.330f, 15.739f, 7.270f, 15.594f)
            curveTo(7.210f, 15.450f, 7.194f, 15.291f, 7.225f, 15.138f)
            curveTo(7.255f, 14.984f, 7.331f, 14.844f, 7.441f, 14.733f)
            curveTo(7.552f, 14.622f, 7.692f, 14.547f, 7.846f, 14.517f)
            curveTo(7.999f, 14.486f, 8.158f, 14.502f, 8.302f, 14.562f)
            curveTo(8.447f, 14.621f, 8.570f, 14.723f, 8.657f, 14.853f)
            curveTo(8.744f, 14.983f, 8.79f, 15.135f, 8.79f, 15.292f)
            curveTo(8.79f, 15.502f, 8.707f, 15.703f, 8.559f, 15.851f)
            curveTo(8.411f, 15.999f, 8.210f, 16.082f, 8f, 16.082f)
            close()
            // The bar runs from a rounded top at y 7.238 down to a rounded end at y 13.587. It
            // narrows from about 1.72 units wide (x 7.140 to 8.858) to 1.27 units wide (x 7.367 to
            // 8.632).
            moveTo(8.858f, 8.133f)
            lineTo(8.632f, 12.954f)
            curveTo(8.632f, 13.122f, 8.565f, 13.283f, 8.446f, 13.401f)
            curveTo(8.328f, 13.520f, 8.167f, 13.587f, 7.999f, 13.587f)
            curveTo(7.832f, 13.587f, 7.671f, 13.520f, 7.552f, 13.401f)
            curveTo(7.433f, 13.283f, 7.367f, 13.122f, 7.367f, 12.954f)
            lineTo(7.140f, 8.135f)
            curveTo(7.135f, 8.019f, 7.153f, 7.904f, 7.193f, 7.796f)
            curveTo(7.234f, 7.688f, 7.295f, 7.590f, 7.375f, 7.506f)
            curveTo(7.454f, 7.422f, 7.549f, 7.355f, 7.655f, 7.309f)
            curveTo(7.761f, 7.263f, 7.874f, 7.239f, 7.990f, 7.238f)
            horizontalLineTo(7.998f)
            curveTo(8.114f, 7.238f, 8.229f, 7.261f, 8.336f, 7.307f)
            curveTo(8.442f, 7.352f, 8.539f, 7.419f, 8.619f, 7.503f)
            curveTo(8.699f, 7.587f, 8.762f, 7.686f, 8.803f, 7.795f)
            curveTo(8.844f, 7.903f, 8.862f, 8.019f, 8.857f, 8.135f)
            lineTo(8.858f, 8.133f)
            close()
        }
    }.build()

    return cachedIcon!!
}
