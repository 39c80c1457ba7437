/*
 * Holds the four colours a highlight button needs, which are a checked and an unchecked value for
 * both background and border. Its companion builds preset sets from the current livestream colour
 * scheme. The presets must be called from composition because they read a composition local. The
 * two getters then choose a colour from a set by the checked flag.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

data class HighlightButtonColors(
    val backgroundChecked: Color,
    val backgroundUnchecked: Color,
    val borderChecked: Color,
    val borderUnchecked: Color,
) {
    companion object {
        /**
         * The unchecked background is the scheme's secondary colour. Both borders are primary, so
         * the border does not change with the checked state.
         */
        @Composable
        fun defaultColors() = HighlightButtonColors(
            backgroundChecked = LocalLivestreamColorScheme.current.primary,
            backgroundUnchecked = LocalLivestreamColorScheme.current.secondary,
            borderChecked = LocalLivestreamColorScheme.current.primary,
            borderUnchecked = LocalLivestreamColorScheme.current.primary,
        )

        /** A switch-like button: filled when checked, see-through when not. */
        @Composable
        fun toggleColors() = HighlightButtonColors(
            backgroundChecked = LocalLivestreamColorScheme.current.primary,
            backgroundUnchecked = LocalLivestreamColorScheme.current.background.copy(0.3f),
            borderChecked = LocalLivestreamColorScheme.current.primary,
            borderUnchecked = LocalLivestreamColorScheme.current.border,
        )

        /**
         * The checked background is secondary and the unchecked one is the scheme background at
         * 30% alpha. Both borders stay primary whether checked or not.
         */
        @Composable
        fun highlightedColors() = HighlightButtonColors(
            backgroundChecked = LocalLivestreamColorScheme.current.secondary,
            backgroundUnchecked = LocalLivestreamColorScheme.current.background.copy(0.3f),
            borderChecked = LocalLivestreamColorScheme.current.primary,
            borderUnchecked = LocalLivestreamColorScheme.current.primary,
        )
    }

    /**
     * Reads only the background pair, returning backgroundChecked when checked and
     * backgroundUnchecked otherwise.
     */
    fun getBorderOrBackgroundColor(checked: Boolean): Color = if (checked) {
        backgroundChecked
    } else {
        backgroundUnchecked
    }

    /**
     * Picks borderChecked or borderUnchecked; in defaultColors and highlightedColors both are
     * primary, so only toggleColors gives a different border per state.
     */
    fun getBorderColor(checked: Boolean): Color = if (checked) {
        borderChecked
    } else {
        borderUnchecked
    }
}
