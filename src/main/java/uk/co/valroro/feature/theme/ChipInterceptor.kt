/*
 * Themes a Chip from a ColorFamily holding a text color and a background color, and swaps the two
 * when the chip is checked. overrideChip registers the setter through OverrideScopeExt's
 * derived-color-family override.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.content.res.ColorStateList
import androidx.compose.ui.unit.Density
import com.google.android.material.chip.Chip

object ChipInterceptor {
    fun GenericOverrideScope.overrideChip() {
        with(OverrideScopeExt) {
            overrideWithDerivedColorFamily(CommonViewInterceptor(11) as (Chip, ColorFamily) -> Unit)
        }
    }

    @JvmStatic
    fun setChipColors(view: Chip, colorFamily: ColorFamily) {
        // ColorStateList uses the first spec that matches, so checked comes first, and the second
        // spec matches any chip that is not checked.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        // A checked chip gets the family's text color as its fill and its background color as its
        // text, which inverts the unchecked look.
        val backgroundColors = ColorStateList(
            states,
            intArrayOf(
                colorFamily.textColor,
                colorFamily.backgroundColor
            )
        )

        val textColors = ColorStateList(
            states,
            intArrayOf(
                colorFamily.backgroundColor,
                colorFamily.textColor
            )
        )

        view.chipBackgroundColor = backgroundColors
        view.setTextColor(textColors)
        val context: Context = view.context
        // 1dp converted to pixels
        view.chipStrokeWidth = Density(context).density * 1
        // The stroke and icons share the text list so they keep the same contrast against the fill
        // in both states.
        view.chipStrokeColor = textColors
        view.checkedIconTint = textColors
        view.chipIconTint = textColors
        // The close icon follows the text colors as well.
        view.closeIconTint = textColors
    }
}
