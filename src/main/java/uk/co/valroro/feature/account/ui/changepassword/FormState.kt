/*
 * Holds the change-password form's two text fields and works out their validity, their error
 * messages and whether the form can be submitted. The password validator reads the mutable minimum
 * length on every call. The confirm validator compares against the password field's current text,
 * so both depend on shared state. The error and hint strings are read from Compose resources, so
 * they can only be called inside composition. The companion Saver stores only the two field
 * values.
 */
package uk.co.valroro.feature.account.ui.changepassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import uk.co.valroro.feature.account.ui.common.FormField
import uk.co.valroro.feature.account.ui.register.RegistrationValidator
import uk.co.valroro.lib.resources.R

/**
 * The live form carries both password and confirm-password fields, enforces
 * minimum length (default 6) and line-break rejection, and gates the submit
 * button on both-filled + both-valid.
 */
class FormState {
    /**
     * Accepts text that is not blank, has no line break and is at least getMinLength() long. With
     * a minimum of 6, "abc12" fails and "abc123" passes.
     */
    val passwordField: FormField = FormField({ text ->
        text.isNotBlank() &&
            !RegistrationValidator.containsLineBreak(text) &&
            text.length >= getMinLength()
    })
    /**
     * Compares against the password text as it is at the moment of validation.
     */
    val confirmPasswordField: FormField = FormField({ text ->
        text.isNotBlank() && passwordField.value.text == text
    })
    /**
     * Backed by Compose int state, so composables that read the hint or the error recompose when
     * setMinLength changes it.
     */
    private var minPasswordLength by mutableIntStateOf(value = 6)

    fun setMinLength(value: Int) {
        minPasswordLength = value
    }

    fun getMinLength(): Int = minPasswordLength

    val hasPasswordError: Boolean get() = passwordField.shouldShowError

    val hasConfirmPasswordError: Boolean get() = confirmPasswordField.shouldShowError

    @Composable
    fun getPasswordError(): String? {
        if (!passwordField.shouldShowError) return null

        val text = passwordField.value.text

        // length check first
        if (text.length < minPasswordLength) return stringResource(R.string.M7, minPasswordLength)

        // line-break check second
        return if (RegistrationValidator.containsLineBreak(text)) {
            stringResource(R.string.V2)
        } else {
            // Reached when an error is shown but the text is long enough and has no line break.
            // Six spaces are one example: the validator rejects them as blank, yet no message is
            // given.
            null
        }
    }

    @Composable
    fun getLengthHint(): String = stringResource(R.string.y6, minPasswordLength)

    val canSubmit: Boolean
        get() = passwordField.value.text.isNotBlank() &&
            confirmPasswordField.value.text.isNotBlank() &&
            !hasPasswordError &&
            !hasConfirmPasswordError

    companion object {
        /**
         * [Saver] for the full [FormState], so a rotation/process-death in the
         * middle of filling the form does not lose the user's input.
         */
        val Saver: Saver<FormState, Any> = mapSaver(
            save = { state ->
                mapOf(
                    "password" to with(TextFieldValue.Saver) { save(state.passwordField.value) },
                    "confirm_password" to with(TextFieldValue.Saver) { save(state.confirmPasswordField.value) }
                )
            },
            restore = { saved ->
                FormState().apply {
                    // Missing keys fall back to empty text. The restored instance starts at the
                    // default minimum of 6 until setMinLength is called again.
                    passwordField.onValueChange(saved["password"]?.let(TextFieldValue.Saver::restore) ?: TextFieldValue(""))
                    confirmPasswordField.onValueChange(saved["confirm_password"]?.let(TextFieldValue.Saver::restore) ?: TextFieldValue(""))
                }
            }
        )
    }
}
