/*
 * Draws checkboxes with the Material3 TriStateCheckbox, converting this package's CheckboxColors
 * with toMaterial3 on each call. checkboxWithText wraps its string and delegates to
 * checkboxWithAnnotatedText. That function maps the boolean to On or Off and builds one click
 * callback, which both the box and its row share.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.TypeScaleTokens

/**
 * Passes every argument straight through, so the indeterminate state is available here.
 */
@Composable
fun triStateCheckbox(
        state: ToggleableState,
        onClick: (() -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        colors: CheckboxColors = CheckboxDefaults.colors(),
        interactionSource: MutableInteractionSource? = null,
) {
    TriStateCheckbox(
            state = state,
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = colors.toMaterial3(),
            interactionSource = interactionSource,
    )
}

/** A checkbox's tap: the opposite of [checked] goes to [onCheckedChange]. */
fun toggleChecked(onCheckedChange: (Boolean) -> Unit, checked: Boolean): Any {
    // For example, checked = true sends false to the listener.
    onCheckedChange(!checked)
    return Unit
}

@Composable
@Suppress("UNCHECKED_CAST")
fun checkboxWithAnnotatedText(
        modifier: Modifier = Modifier,
        checked: Boolean = false,
        text: AnnotatedString,
        colors: CheckboxColors = CheckboxDefaults.colors(),
        onCheckedChange: ((Boolean) -> Unit)? = null,
        enabled: Boolean = true,
        interactionSource: MutableInteractionSource? = null,
) {
    // Only On and Off come out of this mapping.
    val state = if (checked) ToggleableState.On else ToggleableState.Off
    // Without a change listener the checkbox gets no click handler and stays non-interactive.
    val onClick = if (onCheckedChange != null) {
        // Remembered per listener and checked value, so a new callback is built when either
        // changes; the cast is what the UNCHECKED_CAST suppression covers.
        remember(onCheckedChange, checked) { BooleanCallbackThunk(onCheckedChange, checked, 0) as () -> Unit }
    } else {
        null
    }
    Row(
            modifier = modifier
                .wrapContentSize()
                .clickable(enabled = enabled) { onClick?.invoke() },
    ) {
        TriStateCheckbox(
                state = state,
                onClick = onClick,
                enabled = enabled,
                colors = colors.toMaterial3(),
                interactionSource = interactionSource,
        )
        // 8dp of horizontal padding separates the label from the box, and baseline alignment keeps
        // it level in the row.
        Text(
                text = text,
                modifier = Modifier.padding(horizontal = 8.dp).alignByBaseline(),
                fontSize = TypeScaleTokens.fontSize
        )
    }
}

@Composable
fun checkboxWithText(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    text: String,
    colors: CheckboxColors = CheckboxDefaults.colors(),
    onCheckedChange: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
) {
    checkboxWithAnnotatedText(
        modifier = modifier,
        checked = checked,
        text = AnnotatedString(text),
        colors = colors,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        interactionSource = interactionSource,
    )
}
