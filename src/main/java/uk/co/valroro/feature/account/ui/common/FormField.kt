package uk.co.valroro.feature.account.ui.common

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Generic form field state management class.
 * Encapsulates common field state patterns like touched state, value state, and validation.
 *
 * @param validate Function to validate the field value
 * @param onValueChanged Optional callback for when the value changes
 */
@Stable
class FormField(
    private val validate: (String) -> Boolean,
    private val onValueChanged: (TextFieldValue) -> Unit = {},
) {
    // Both values are Compose state, so composables reading the field recompose when touched state
    // or text changes.
    private val touchedState = mutableStateOf(false)
    private val valueState = mutableStateOf(TextFieldValue(""))
    private var rawText = ""
    // This is a plain var, not state. It records the previous focus so that the first focus event
    // alone never marks the field touched.
    private var wasFocused = false

    /**
     * Determines if the field should show an error based on touched state and validation result.
     */
    val shouldShowError: Boolean
        get() = isTouched && !isValid

    /**
     * Returns the current text of the field.
     */
    val text: String
        get() = currentValue.text

    /**
     * Returns the field value as TextFieldValue.
     */
    val value: TextFieldValue
        get() = currentValue

    /**
     * Returns whether the current field value passes validation.
     */
    val isValid: Boolean
        get() = validate(value.text)

    /**
     * Sets the field text value programmatically.
     */
    fun setText(value: String) {
        rawText = value
        // Touched state is left alone, so programmatic text shows no error until the user
        // interacts.
        currentValue = TextFieldValue(value)
    }

    /**
     * Marks the field as touched once it loses focus after having been focused.
     */
    fun onFocusChanged(focusState: FocusState) {
        // The field becomes touched only on a focused-to-unfocused transition. Once touched,
        // nothing here resets it.
        if (!isTouched && wasFocused) {
            isTouched = !focusState.isFocused
        }
        wasFocused = focusState.isFocused
    }

    /**
     * Handles text input changes; an untouched field becomes touched once its value is valid.
     */
    fun onValueChange(newValue: TextFieldValue) {
        // The value is stored before validation runs, so isValid and the callback both see the new
        // text.
        currentValue = newValue
        onValueChanged(newValue)
        // Reaching a valid value marks the field touched early, so later invalid edits show an
        // error at once. Invalid text typed while untouched shows none.
        if (!isTouched) {
            isTouched = isValid
        }

    }

    private var isTouched: Boolean
        get() = touchedState.value
        private set(value) {
            touchedState.value = value
        }

    private var currentValue: TextFieldValue
        get() = valueState.value
        private set(value) {
            valueState.value = value
        }
}
