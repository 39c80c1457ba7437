/*
 * Holds the registration form's state for Compose: three validated text fields, privacy-policy
 * acceptance, a minimum password length and two flags for submission and server errors, each
 * backed by snapshot state so reads recompose. Each field gets a callback that calls onChange, and
 * a policy toggle calls it too; onChange clears both flags, so errors from the last submission
 * disappear once the user edits. Validators read the shared state, so the confirm check follows
 * the current password and the password check follows the current minimum. stateSaver writes field
 * values and acceptance to a map and rebuilds a new FormState from it.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import uk.co.valroro.feature.account.ui.common.FormField
import uk.co.valroro.lib.resources.R

@Stable
internal class FormState {

    companion object {
        /**
         * Valid only when non-blank, free of line breaks and at least the current minimum length;
         * with the default 6, "abc12" fails and "abc123" passes.
         */
        private fun checkPasswordValid(
            state: FormState,
            value: String
        ): Boolean {
            return value.isNotBlank() && !RegistrationValidator.containsLineBreak(value) && value.length >= state.getMinPasswordLength()
        }

        private fun checkEmailValid(value: String): Boolean {
            return value.isNotBlank() && RegistrationValidator.isValidEmail(value)
        }

        /**
         * Compares exactly against the password field's text at the moment of the check, so
         * "Secret1" and "secret1" do not match.
         */
        private fun checkConfirmPasswordValid(
            state: FormState,
            value: String
        ): Boolean {
            return value.isNotBlank() && state.passwordField.value.annotatedString.text == value
        }

        private fun clearSubmissionFlags(state: FormState) {
            state.isSubmitted = false
            state.isServerErrorShown = false
        }

        /**
         * The minimum password length is not saved, so a restored form uses 6 until setMaxLength
         * is called again.
         */
        val stateSaver: Saver<FormState, Any> = run {
            val emailKey = "email"
            val passwordKey = "password"
            val confirmPasswordKey = "confirmPassword"
            val privacyPolicyKey = "privacyPolicyAccepted"
            val textFieldSaver = TextFieldValue.Saver

            val saveForm: SaverScope.(FormState) -> Map<String, Any?> = { state ->
                with(textFieldSaver) {
                    mapOf(
                        emailKey to save(state.emailField.value),
                        passwordKey to save(state.passwordField.value),
                        confirmPasswordKey to save(state.confirmPasswordField.value),
                        privacyPolicyKey to state.isPrivacyPolicyAccepted
                    )
                }
            }

            // A missing text entry restores as an empty field.
            val restoreForm: (Map<String, *>) -> FormState? = { map ->
                val state = FormState()

                with(textFieldSaver) {
                    state.emailField.onValueChange(
                        (map[emailKey]?.let { restore(it) } ?: TextFieldValue(""))
                    )
                    state.passwordField.onValueChange(
                        (map[passwordKey]?.let { restore(it) } ?: TextFieldValue(""))
                    )
                    state.confirmPasswordField.onValueChange(
                        (map[confirmPasswordKey]?.let { restore(it) } ?: TextFieldValue(""))
                    )
                    // The cast requires this key to hold a Boolean; saveForm always writes it, but
                    // a map without it throws here.
                    state.setPrivacyPolicyAccepted(map[privacyPolicyKey] as Boolean)
                }

                state

            }

            mapSaver(
                save = saveForm,
                restore = restoreForm
            )
        }
    }

    // Minimum password length
    private val maxLengthState: MutableIntState = mutableIntStateOf(6)

    /**
     * Kept as a lambda so each field's callback and setPrivacyPolicyAccepted share one reset path.
     */
    private val onChange: () -> Unit = {
        clearSubmissionFlags(this)
    }

    val passwordField =
        FormField({ checkPasswordValid(this, it) }, { onChange() })
    val emailField = FormField({ checkEmailValid(it) }, { onChange() })
    val confirmPasswordField =
        FormField({ checkConfirmPasswordValid(this, it) }, { onChange() })

    private val privacyPolicyState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Reads and writes go through privacyPolicyState so Compose observes changes; outside code
     * must use setPrivacyPolicyAccepted.
     */
    private var privacyPolicyValue: Boolean
        get() = privacyPolicyState.value
        set(value) {
            privacyPolicyState.value = value
        }

    val isPrivacyPolicyAccepted: Boolean
        get() = privacyPolicyValue

    private val submittedState: MutableState<Boolean> = mutableStateOf(false)
    var isSubmitted: Boolean
        get() = submittedState.value
        set(value) {
            submittedState.value = value
        }

    private val serverErrorState: MutableState<Boolean> = mutableStateOf(false)
    var isServerErrorShown: Boolean
        get() = serverErrorState.value
        set(value) {
            serverErrorState.value = value
        }

    /**
     * Despite its name, this sets the value read by getMinPasswordLength and the password
     * validator.
     */
    fun setMaxLength(length: Int) {
        maxLengthState.intValue = length
    }

    fun getMinPasswordLength(): Int {
        return maxLengthState.intValue
    }

    /**
     * True only when all three fields pass their validators and the policy is accepted.
     */
    val isFormValid: Boolean
        get() = emailField.isValid &&
            passwordField.isValid &&
            confirmPasswordField.isValid &&
            isPrivacyPolicyAccepted

    fun setPrivacyPolicyAccepted(isAccepted: Boolean) {
        // Setting the current value again does nothing, so it does not clear submission or
        // server-error flags.
        if (privacyPolicyValue != isAccepted) {
            privacyPolicyValue = isAccepted
            onChange()
        }
    }

    @Composable
    fun getEmailErrorText(): String? {
        // A server error takes priority over the format error; null means no message.
        return when {
            isServerErrorShown -> stringResource(R.string.u2)
            !emailField.isValid -> stringResource(R.string.t2)
            else -> null
        }
    }

    fun shouldShowEmailError(): Boolean {
        return emailField.shouldShowError || isServerErrorShown
    }

    /**
     * After a submit the password error is forced visible, whatever the field's own state.
     */
    fun shouldShowPasswordError(): Boolean {
        return passwordField.shouldShowError || isSubmitted
    }

    fun shouldShowConfirmPasswordError(): Boolean {
        return confirmPasswordField.shouldShowError
    }

    @Composable
    fun getPasswordErrorText(): String? {
        if (!shouldShowPasswordError()) return null
        val pwd = passwordField.value.annotatedString.text
        val minLen = getMinPasswordLength()
        val tooShort = pwd.length < minLen
        // Checks run in order: a submitted form shows its message first, then length, then line
        // breaks. With minimum 6, "ab\ncd" reports too short rather than the line break.
        return when {
            isSubmitted -> stringResource(R.string.Q9)
            tooShort -> stringResource(R.string.M7, minLen)
            RegistrationValidator.containsLineBreak(pwd) -> stringResource(R.string.V2)
            else -> null
        }
    }

    @Composable
    fun getPasswordHintText(): String {
        val minLen = getMinPasswordLength()
        // The hint text is formatted with the current minimum, so it changes after setMaxLength.
        return stringResource(R.string.y6, minLen)
    }
}
