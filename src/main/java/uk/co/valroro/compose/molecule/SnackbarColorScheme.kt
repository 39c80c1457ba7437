package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class SnackbarColorScheme(
    private val background: Color,
    private val content: Color
) {
    fun getBackgroundColor(): Color {
        return background
    }

    fun getContentColor(): Color {
        return content
    }
}
