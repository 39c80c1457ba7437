/*
 * Wraps the Material 3 modal bottom sheet in two variants. One takes its container, content and
 * drag-handle colours from the colour family in the current composition. The other takes a
 * container colour from the caller and leaves everything else at the library defaults. Both pass
 * the dismiss callback and the content slot through unchanged.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.compose.runtime.LocalColorFamily

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun modalBottomSheet(
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {

    // This is read during composition, so the sheet recolours whenever the provided colour family
    // changes.
    val colorFamily = LocalColorFamily.current

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        containerColor = Color(colorFamily.backgroundColor()),
        contentColor = Color(colorFamily.textColor()),
        dragHandle = {
            BottomSheetDefaults.DragHandle(
                color = Color(colorFamily.primaryColor())
            )
        },
        content = content
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun modalBottomSheetWithColor(
    color: Color,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {


    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        containerColor = color,
        content = content
    )
}
