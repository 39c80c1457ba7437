/*
 * Two thin wrappers over Material 3's TextField for the stream screens, both forced to a single
 * line and taking their colours from the caller. TextFieldCore can be focused on request and
 * disabled, and shows a label and a trailing icon. LivestreamTextField has a placeholder and a
 * leading icon and uses TextField's default enabled state. LivestreamTextFieldColorsDefaults
 * builds colours for either field from two colours.
 */
package uk.co.valroro.feature.livestream.compose.molecule

import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color

/** The single-line text field of the stream screens (the chat's comment field). */
@Composable
fun TextFieldCore(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    value: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    colors: TextFieldColors,
    label: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
) {
    // The focusRequester is chained after the caller's modifier, so it applies whatever modifier
    // is passed, and the caller can move focus into the field with requestFocus.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.focusRequester(focusRequester),
        enabled = enabled,
        label = label,
        trailingIcon = trailingIcon,
        singleLine = true,
        colors = colors,
    )
}

/** A single-line field of the stream sheets (the participants' search) with a placeholder and a leading icon. */
@Composable
fun LivestreamTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    colors: TextFieldColors,
    placeholder: @Composable () -> Unit,
    leadingIcon: @Composable () -> Unit,
) {
    // There is no enabled parameter, so this field stays enabled and takes no focus requester.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        singleLine = true,
        colors = colors,
    )
}

/**
 * Every indicator colour is transparent, so no underline shows in any state. The container colour
 * is the same in all states, and only disabled text fades to half alpha: content 0xFFFFFFFF
 * becomes 0x80FFFFFF.
 */
object LivestreamTextFieldColorsDefaults {
    /** [content] for text and cursor, [container] behind them, no indicator line. */
    @Composable
    fun colors(content: Color, container: Color): TextFieldColors = TextFieldDefaults.colors(
        focusedTextColor = content,
        unfocusedTextColor = content,
        disabledTextColor = content.copy(alpha = 0.5f),
        focusedContainerColor = container,
        unfocusedContainerColor = container,
        disabledContainerColor = container,
        cursorColor = content,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    )
}
