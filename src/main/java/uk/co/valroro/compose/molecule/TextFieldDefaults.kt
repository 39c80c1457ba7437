/*
 * Builds the default shape and colour set for text fields from the design-system tokens and the
 * colour family supplied through composition. The colours start from Material 3's own text field
 * colours. They override the text, container, cursor, icon, label, placeholder, supporting, prefix
 * and suffix slots with the family's text and background colours. The result is then converted
 * through TextFieldColors.fromMaterial. Both functions are composable, so they must run inside a
 * composition where the colour family local can be read.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.runtime.LocalColorFamily

/**
 * Stateless holder of the default styling functions; it keeps no fields, so every call recomputes
 * its result from the current composition.
 */
object TextFieldDefaults {

    /**
     * Uses the same large radius token on all four corners, and builds a new shape instance on
     * every call.
     */
    @Composable
    fun cornerShape(): Shape =
        RoundedCornerShape(RadiusTokens.radiusLg)

    /**
     * Derives every colour slot from just two family colours: the text colour drives foreground
     * content and the background colour drives the container. Disabled states and placeholders
     * come from replacing the alpha, not from separate tokens.
     */
    @Composable
    fun textFieldColors(): TextFieldColors {
        // Reads the nearest provided colour family, so the result follows whatever provider
        // encloses the caller.
        val colorFamily = LocalColorFamily.current

        val textColor = Color(colorFamily.textColor)
        // copy sets alpha outright instead of scaling it: an opaque text colour and one already at
        // alpha 0.5 both end up at 0.3.
        val textColorDisabled = textColor.copy(
            alpha = 0.3f
        )
        val backgroundColor = Color(colorFamily.backgroundColor)
        // Disabled containers follow the same rule, so the container is drawn at alpha 0.3
        // whatever the family background's own alpha is.
        val backgroundColorDisabled = backgroundColor.copy(
            alpha = 0.3f
        )
        // Material baseline that supplies the fallback for any slot whose family-derived colour is
        // unspecified, and the only source for slots not overridden below.
        val colors = androidx.compose.material3.TextFieldDefaults.colors()

        // Each slot uses the family colour when it is specified and otherwise the Material value,
        // via takeOrElse. The four indicator slots start from Color.Unspecified, so they always
        // resolve to the Material indicator colours. Placeholders use the text colour at alpha
        // 0.4. The selection handle and highlight are built straight from the text colour, with
        // the highlight at alpha 0.4, and have no Material fallback.
        return TextFieldColors.fromMaterial(
            materialTextFieldColors = colors.copy(
                focusedTextColor = textColor
                    .takeOrElse { colors.focusedTextColor },
                unfocusedTextColor = textColor
                    .takeOrElse { colors.unfocusedTextColor },
                disabledTextColor = textColorDisabled
                    .takeOrElse { colors.disabledTextColor },
                errorTextColor = textColor
                    .takeOrElse { colors.errorTextColor },

                focusedContainerColor = backgroundColor
                    .takeOrElse { colors.focusedContainerColor },
                unfocusedContainerColor = backgroundColor
                    .takeOrElse { colors.unfocusedContainerColor },
                disabledContainerColor = backgroundColorDisabled
                    .takeOrElse { colors.disabledContainerColor },
                errorContainerColor = backgroundColor
                    .takeOrElse { colors.errorContainerColor },

                cursorColor = textColor
                    .takeOrElse { colors.cursorColor },
                errorCursorColor = textColor
                    .takeOrElse { colors.errorCursorColor },
                textSelectionColors = TextSelectionColors(
                    handleColor = textColor,
                    backgroundColor = textColor.copy(
                        alpha = 0.4f
                    )
                ),

                focusedIndicatorColor = Color.Unspecified
                    .takeOrElse { colors.focusedIndicatorColor },
                unfocusedIndicatorColor = Color.Unspecified
                    .takeOrElse { colors.unfocusedIndicatorColor },
                disabledIndicatorColor = Color.Unspecified
                    .takeOrElse { colors.disabledIndicatorColor },
                errorIndicatorColor = Color.Unspecified
                    .takeOrElse { colors.errorIndicatorColor },

                focusedLeadingIconColor = textColor
                    .takeOrElse { colors.focusedLeadingIconColor },
                unfocusedLeadingIconColor = textColor
                    .takeOrElse { colors.unfocusedLeadingIconColor },
                disabledLeadingIconColor = textColorDisabled
                    .takeOrElse { colors.disabledLeadingIconColor },
                errorLeadingIconColor = textColor
                    .takeOrElse { colors.errorLeadingIconColor },

                focusedTrailingIconColor = textColor
                    .takeOrElse { colors.focusedTrailingIconColor },
                unfocusedTrailingIconColor = textColor
                    .takeOrElse { colors.unfocusedTrailingIconColor },
                disabledTrailingIconColor = textColorDisabled
                    .takeOrElse { colors.disabledTrailingIconColor },
                errorTrailingIconColor = textColor
                    .takeOrElse { colors.errorTrailingIconColor },

                focusedLabelColor = textColor
                    .takeOrElse { colors.focusedLabelColor },
                unfocusedLabelColor = textColor
                    .takeOrElse { colors.unfocusedLabelColor },
                disabledLabelColor = textColorDisabled
                    .takeOrElse { colors.disabledLabelColor },
                errorLabelColor = textColor
                    .takeOrElse { colors.errorLabelColor },

                focusedPlaceholderColor = textColor.copy(
                    alpha = 0.4f
                )
                    .takeOrElse { colors.focusedPlaceholderColor },
                unfocusedPlaceholderColor = textColor.copy(
                    alpha = 0.4f
                )
                    .takeOrElse { colors.unfocusedPlaceholderColor },
                disabledPlaceholderColor = textColorDisabled
                    .takeOrElse { colors.disabledPlaceholderColor },
                errorPlaceholderColor = textColor.copy(
                    alpha = 0.4f
                )
                    .takeOrElse { colors.errorPlaceholderColor },

                focusedSupportingTextColor = textColor
                    .takeOrElse { colors.focusedSupportingTextColor },
                unfocusedSupportingTextColor = textColor
                    .takeOrElse { colors.unfocusedSupportingTextColor },
                disabledSupportingTextColor = textColorDisabled
                    .takeOrElse { colors.disabledSupportingTextColor },
                errorSupportingTextColor = textColor
                    .takeOrElse { colors.errorSupportingTextColor },

                focusedPrefixColor = textColor
                    .takeOrElse { colors.focusedPrefixColor },
                unfocusedPrefixColor = textColor
                    .takeOrElse { colors.unfocusedPrefixColor },
                disabledPrefixColor = textColorDisabled
                    .takeOrElse { colors.disabledPrefixColor },
                errorPrefixColor = textColor
                    .takeOrElse { colors.errorPrefixColor },

                focusedSuffixColor = textColor
                    .takeOrElse { colors.focusedSuffixColor },
                unfocusedSuffixColor = textColor
                    .takeOrElse { colors.unfocusedSuffixColor },
                disabledSuffixColor = textColorDisabled
                    .takeOrElse { colors.disabledSuffixColor },
                errorSuffixColor = textColor
                    .takeOrElse { colors.errorSuffixColor }
            )
        )
    }
}
