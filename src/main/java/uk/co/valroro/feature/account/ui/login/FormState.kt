/*
 * Holds the login form's input state for Compose: one FormField each for email and password, plus
 * an error flag kept in Compose state and shared by both. Each field is given a change callback
 * that clears this flag. The composable getters turn field and flag state into a string resource
 * or null, and the boolean getters combine the same inputs. The companion saver stores both field
 * values in a map and rebuilds a fresh FormState from it.
 */
package uk.co.valroro.feature.account.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import uk.co.valroro.feature.account.ui.common.FormField
import uk.co.valroro.feature.account.ui.register.RegistrationValidator
import uk.co.valroro.lib.resources.R

@Stable
class FormState {
    val emailField = FormField(
        validate = ::isEmailValid,
        onValueChanged = { setErrorVisible(false) }
    )
    val passwordField = FormField(
        validate = ::isFilled,
        onValueChanged = { setErrorVisible(false) }
    )
    /**
     * Only setErrorVisible and the two fields' change callbacks write this.
     */
    private val errorVisible = mutableStateOf(false)

    val isErrorVisible get() = errorVisible.value

    val hasEmailError
        /**
         * The field's own error is checked first, so when both conditions hold the R.string.t2
         * text wins.
         */
        @Composable get() = when {
            emailField.shouldShowError -> stringResource(R.string.t2)
            isErrorVisible -> stringResource(R.string.B2)
            else -> null
        }

    val hasEmailError2 get() = emailField.shouldShowError || isErrorVisible

    val hasPasswordError
        /**
         * Unlike the email getter, this ignores passwordField.shouldShowError, so only the shared
         * flag yields a message.
         */
        @Composable get() = when {
            isErrorVisible -> stringResource(R.string.B2)
            else -> null
        }

    val hasPasswordError2 get() = passwordField.shouldShowError || isErrorVisible

    /**
     * A whitespace-only password fails isNotBlank, so the form is invalid even though the field is
     * not empty.
     */
    val isFormValid get(): Boolean = emailField.isValid && passwordField.isValid

    fun setErrorVisible(value: Boolean) {
        errorVisible.value = value
    }

    companion object {
        private fun isFilled(text: String): Boolean = text.isNotBlank()

        private fun isEmailValid(text: String) = text.isNotBlank() && RegistrationValidator.isValidEmail(text)

        /**
         * save runs with SaverScope as receiver, so `this` passes that scope on to saveToMap.
         */
        val saver: Saver<FormState, Any> = mapSaver(
            save = { state ->
                saveToMap(
                    TextFieldValue.Saver,
                    "email",
                    "password",
                    this,
                    state
                )
            },
            restore = { saved -> restoreFromMap(TextFieldValue.Saver, saved) }
        )

        private fun saveToMap(
            stringSaver: Saver<TextFieldValue, Any>,
            emailKey: String,
            passwordKey: String,
            scope: SaverScope,
            state: FormState
        ) = with(stringSaver) {
            mapOf(
                emailKey to scope.save(state.emailField.value),
                passwordKey to scope.save(state.passwordField.value),
            )
        }

        /**
         * The default keys must match the literals passed to saveToMap in saver, or the saved
         * values are missed and both fields restore empty.
         */
        private fun restoreFromMap(
            stringSaver: Saver<TextFieldValue, Any>,
            saved: Map<String, Any?>,
            emailKey: String = "email",
            passwordKey: String = "password",
        ): FormState {
            val state = FormState()
            // A missing key falls back to an empty value instead of failing the restore.
            val email = saved[emailKey]?.let { stringSaver.restore(it) } ?: TextFieldValue("")
            // Values are restored through onValueChange, so the field's change callback also runs
            // and clears errorVisible.
            state.emailField.onValueChange(email)

            val password = saved[passwordKey]?.let { stringSaver.restore(it) } ?: TextFieldValue("")
            state.passwordField.onValueChange(password)
            return state
        }
    }
}
