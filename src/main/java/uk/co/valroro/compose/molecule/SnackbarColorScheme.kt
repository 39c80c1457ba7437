/*
 * Holds a snackbar's background and content colours and exposes the private constructor values
 * through read-only properties.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class SnackbarColorScheme(
    private val background: Color,
    private val content: Color
) {
    val backgroundColor: Color
        get() = background

    val contentColor: Color
        get() = content
}
