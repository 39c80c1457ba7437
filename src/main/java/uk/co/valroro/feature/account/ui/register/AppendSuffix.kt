/*
 * Displays a text field's contents with a fixed suffix added, without changing the stored value.
 * filter removes every copy of the suffix from the text, appends it once, and maps cursor offsets
 * so they stay within the typed part.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

// Shows the typed name with the platform domain appended.
internal object AppendSuffix : VisualTransformation {

    private const val suffix = ".platform.example"

    override fun filter(text: AnnotatedString): TransformedText {

        val originalText = text.text.replace(suffix, "")

        // Blank or whitespace-only text is shown unchanged, so an empty field shows no suffix.
        val appendedText = if (originalText.isNotBlank()) {
            AnnotatedString(originalText + suffix)
        } else text

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                if (offset > originalText.length) {
                    return originalText.length
                }
                return offset
            }

            // For "shop", transformed offsets 5 to 21 all map back to 4, so a tap on the suffix
            // puts the cursor after the name.
            override fun transformedToOriginal(offset: Int): Int {
                if (offset > originalText.length) {
                    return originalText.length
                }
                return offset
            }
        }
        return TransformedText(appendedText, offsetMapping)
    }
}
