/*
 * Describes an outlined folder icon with a tab at the top left as a Compose ImageVector, built on
 * the first read of folder and held in _folder afterwards. The first path pairs an inner outline
 * with an outer one under even-odd fill, so the space between them forms the walls. The second
 * path adds a horizontal bar across the folder from y=8 to y=9.6.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val folder: ImageVector
    get() {
        if (_folder != null) {
            // The !! is needed because a mutable top-level var cannot be smart-cast after the null
            // check.
            return _folder!!
        }
        _folder = ImageVector.Builder(name = "Folder2", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Under even-odd fill a point covered by both subpaths is left empty whatever their
            // directions, so the inner subpath cuts the interior out of the outer one.
            path(fill = SolidColor(Color(0xFFE72A00)), pathFillType =
                    EvenOdd) {
                // Inner outline spans x 1.6–22.4 and runs down to y=20. Its top sits at y=4 under
                // the tab, then slopes down to y=5.6 across the body. Against the outer outline
                // this leaves walls 1.6 units thick on every side.
                moveTo(2.8f, 4.0f)
                curveTo(2.482f, 4.0f, 2.177f, 4.126f, 1.951f, 4.351f)
                curveTo(1.726f, 4.576f, 1.6f, 4.882f, 1.6f, 5.2f)
                verticalLineTo(18.8f)
                curveTo(1.6f, 19.118f, 1.726f, 19.423f, 1.951f, 19.648f)
                curveTo(2.177f, 19.874f, 2.482f, 20.0f, 2.8f, 20.0f)
                horizontalLineTo(21.2f)
                curveTo(21.518f, 20.0f, 21.823f, 19.874f, 22.049f, 19.648f)
                curveTo(22.274f, 19.423f, 22.4f, 19.118f, 22.4f, 18.8f)
                verticalLineTo(6.8f)
                curveTo(22.4f, 6.482f, 22.274f, 6.176f, 22.049f, 5.951f)
                curveTo(21.823f, 5.726f, 21.518f, 5.6f, 21.2f, 5.6f)
                horizontalLineTo(10.205f)
                curveTo(9.653f, 5.6f, 9.112f, 5.436f, 8.652f, 5.13f)
                curveTo(8.652f, 5.13f, 8.652f, 5.13f, 8.652f, 5.13f)
                lineTo(7.26f, 4.201f)
                curveTo(7.063f, 4.07f, 6.831f, 4.0f, 6.595f, 4.0f)
                curveTo(6.595f, 4.0f, 6.594f, 4.0f, 6.595f, 4.0f)
                horizontalLineTo(2.8f)
                close()
                moveTo(0.82f, 3.22f)
                curveTo(1.345f, 2.695f, 2.057f, 2.4f, 2.8f, 2.4f)
                horizontalLineTo(6.595f)
                curveTo(7.147f, 2.4f, 7.688f, 2.564f, 8.148f, 2.87f)
                curveTo(8.148f, 2.87f, 8.148f, 2.87f, 8.148f, 2.87f)
                lineTo(9.54f, 3.798f)
                curveTo(9.737f, 3.93f, 9.969f, 4.0f, 10.205f, 4.0f)
                curveTo(10.205f, 4.0f, 10.205f, 4.0f, 10.205f, 4.0f)
                horizontalLineTo(21.2f)
                curveTo(21.943f, 4.0f, 22.655f, 4.295f, 23.18f, 4.82f)
                curveTo(23.705f, 5.345f, 24.0f, 6.057f, 24.0f, 6.8f)
                verticalLineTo(18.8f)
                curveTo(24.0f, 19.542f, 23.705f, 20.255f, 23.18f, 20.78f)
                curveTo(22.655f, 21.305f, 21.943f, 21.6f, 21.2f, 21.6f)
                horizontalLineTo(2.8f)
                curveTo(2.057f, 21.6f, 1.345f, 21.305f, 0.82f, 20.78f)
                curveTo(0.295f, 20.255f, 0.0f, 19.542f, 0.0f, 18.8f)
                verticalLineTo(5.2f)
                curveTo(0.0f, 4.457f, 0.295f, 3.745f, 0.82f, 3.22f)
                close()
            }
            // The bar is its own path so that its even-odd fill is counted alone. Inside the first
            // path, the parts crossing the side walls would be covered twice and left empty.
            path(fill = SolidColor(Color(0xFFE72A00)), pathFillType =
                    EvenOdd) {
                moveTo(0.0f, 8.8f)
                curveTo(0.0f, 8.358f, 0.358f, 8.0f, 0.8f, 8.0f)
                horizontalLineTo(23.2f)
                curveTo(23.642f, 8.0f, 24.0f, 8.358f, 24.0f, 8.8f)
                curveTo(24.0f, 9.242f, 23.642f, 9.6f, 23.2f, 9.6f)
                horizontalLineTo(0.8f)
                curveTo(0.358f, 9.6f, 0.0f, 9.242f, 0.0f, 8.8f)
                close()
            }
        }
        .build()
        return _folder!!
    }

private var _folder: ImageVector? = null
