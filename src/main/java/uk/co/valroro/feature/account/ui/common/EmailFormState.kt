package uk.co.valroro.feature.account.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import uk.co.valroro.feature.account.ui.register.RegistrationValidator
import uk.co.valroro.lib.resources.R

/**
 * Form state holder for common email form fields.
 * This class encapsulates form field management concerns.
 *
 * State is automatically saved across configuration changes using rememberSaveable.
 */
@Stable
class EmailFormState {
    companion object {
        /** A blank form. */
        fun createDefault(): EmailFormState = EmailFormState()

        /**
         * Creates and remembers the email form state that survives configuration changes.
         */
        @Composable
        fun rememberEmailFormState(prefilledEmail: String? = null): EmailFormState {
            // On first use the lambda creates a blank state. After recreation, stateSaver rebuilds
            // it instead.
            @Suppress("UNCHECKED_CAST")
            val savedState: EmailFormState = rememberSaveable(saver = stateSaver, init = DefaultFlagProvider(0) as () -> EmailFormState)

            // A given prefilled email replaces the field text once, not on later compositions or
            // after recreation
            rememberSaveable(prefilledEmail) {
                if (prefilledEmail != null) savedState.emailField.setText(prefilledEmail)
                true
            }

            return savedState
        }

        // Saver for preserving state across configuration changes
        private val stateSaver: Saver<EmailFormState, Any> = mapSaver<EmailFormState>(
            save = { state -> saveState(TextFieldValue.Saver, "email", this, state) },
            restore = { map -> restore(TextFieldValue.Saver, map) },
        )

        /**
         * Creates a saved representation of the email form state.
         */
        private fun saveState(
            saver: Saver<TextFieldValue, Any>,
            emailKey: String,
            scope: SaverScope,
            state: EmailFormState,
        ): Map<String, Any?> =
            with(saver) {
                // Only the email value is saved. Touched and focus flags are lost across
                // recreation.
                mapOf(
                    emailKey to scope.save(state.emailField.value)
                )
            }

        /**
         * Restores an email form state from a saved map.
         */
        private fun restoreState(
            emailKey: String,
            saver: Saver<TextFieldValue, Any>,
            map: Map<String, Any?>,
            ): EmailFormState = EmailFormState().apply {
            // Restoring goes through onValueChange, so a restored valid email comes back touched,
            // while an invalid one stays untouched. A missing key restores empty text.
            emailField.onValueChange(
                newValue = map[emailKey]?.let { saver.restore(it) }
                    ?: TextFieldValue(""),
            )
        }

        /**
         * The "email" key must match the key written by saveState, or every restore yields empty
         * text.
         */
        private fun restore(
            saver: Saver<TextFieldValue, Any>,
            map: Map<String, Any?>,
            ): EmailFormState = restoreState(
            emailKey = "email",
            saver = saver,
            map = map,
        )
    }

    /**
     * Blank text always fails, whatever RegistrationValidator would return.
     */
    val emailField = FormField(
        { text -> text.isNotBlank() && RegistrationValidator.isValidEmail(text) },
        { },
    )

    /**
     * Gets the appropriate error message for the email field.
     */
    @Composable
    fun getEmailErrorMessage(): String? {
        // Unlike shouldShowError, this ignores touched state, so an empty untouched field still
        // yields a message.
        return if (!emailField.isValid) stringResource(R.string.t2) else null
    }
}
