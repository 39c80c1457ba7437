/*
 * Groups the colour schemes for success and error snackbars and offers two ways to get them: a
 * fixed default set, or one built during composition from the current colour family and the
 * schemes provided above it.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.compose.atom.ColorTokens
import uk.co.valroro.compose.runtime.LocalColorFamily

@Immutable
data class SnackbarColorSchemes(
    val success: SnackbarColorScheme,
    val error: SnackbarColorScheme
) {

    companion object {

        /**
         * Fixed fallback with white content on the blue token for success and on the red token for
         * error.
         */
        val defaults = SnackbarColorSchemes(
            success = SnackbarColorScheme(
                background = ColorTokens.blue,
                content = Color.White
            ),
            error = SnackbarColorScheme(
                background = ColorTokens.red,
                content = Color.White
            ),

            )

        @Composable
        fun fromTheme(): SnackbarColorSchemes {
            val currentColorFamily = LocalColorFamily.current
            // The error scheme is taken unchanged from whatever schemes are provided higher in the
            // composition.
            val defaultSchemes = LocalSnackbarColorSchemes.current

            // Only the success scheme follows the current theme's colours
            return defaultSchemes.copy(
                success = SnackbarColorScheme(
                    background = Color(currentColorFamily.tintColor()),
                    content = Color(currentColorFamily.backgroundColor())
                )
            )
        }
    }

}
