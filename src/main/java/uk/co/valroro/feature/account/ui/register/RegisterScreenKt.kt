/*
 * Builds the account registration screen from a view model's state flow and a form state that
 * survives configuration changes. Each recomposition copies the password-pwned and email-taken
 * flags and the password length rule from the screen state into the form state. While the state is
 * loading, a loading intro page is shown; otherwise the form is shown, and a valid form's email
 * and password go to model.register. One-shot events from the view model appear as error
 * snackbars, and onAuthenticated runs once the state reports a signed-in user.
 */
@file:JvmName("RegisterScreenKt")

package uk.co.valroro.feature.account.ui.register

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.runtime.observeAsEvents
import uk.co.valroro.compose.semantics.resourceTestTag
import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets
import uk.co.valroro.feature.account.ui.common.FormFields
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.resources.R

/**
 * Only onAuthenticated and onShowPolicy are required; a null onBack hides the back button in both
 * the loading and form layouts.
 */
@Composable
fun RegisterScreen(
    modifier: Modifier = Modifier,
    model: RegisterViewModel = hiltViewModel(),
    onBack: (() -> Unit)? = null,
    onAuthenticated: () -> Unit,
    onShowPolicy: () -> Unit
) {
    // The flow is collected only while the lifecycle is at least started, and each new state value
    // triggers a recomposition that re-syncs the form state below.
    val state by model.stateFlow.collectAsStateWithLifecycle()

    // Save form state across configuration changes
    @Suppress("UNCHECKED_CAST")
    val formState = rememberSaveable(saver = FormState.stateSaver, init = RegisterScreenFunction0() as () -> FormState)

    // Sync the form state with the latest screen state
    val hasPasswordPwned = state.passwordIsPwned
    formState.isSubmitted = hasPasswordPwned

    val hasEmailAlreadyTaken = state.emailAlreadyTaken
    // These assignments run on every recomposition, so any value set on these form flags elsewhere
    // is replaced by the current screen state the next time the screen recomposes.
    formState.isServerErrorShown = hasEmailAlreadyTaken

    formState.setMaxLength(state.passwordMinLength)

    // A single wrapper is kept across recompositions, so the event handler and the SnackbarHost in
    // the body act on the same host state.
    val snackbarHostState = remember { SnackbarHostStateWrapper() }

    if (state.onUserAuthenticated) {
        // The effect is keyed on Unit and sits inside the branch, so it runs once when the flag
        // becomes true. If the flag turns false and later true again, the effect leaves and
        // re-enters composition and onAuthenticated is called again.
        LaunchedEffect(Unit) {
            onAuthenticated()
        }
    }

    // Runs when the screen first enters composition, not on recompositions. A recreated
    // composition, as after a configuration change, runs it again against the same view model.
    LaunchedEffect(Unit) {
        model.prepareScreen()
    }

    // Dismissing first means a new event replaces the visible snackbar instead of waiting behind
    // it in the queue.
    model.eventFlow.observeAsEvents { event ->
        snackbarHostState.dismissCurrentSnackbar()
        snackbarHostState.showSnackbar(
            ErrorSnackbar(
                message = event
            )
        )
    }

    // The loading layout takes no form callbacks, so nothing can be submitted while isLoading is
    // true.
    if (state.isLoading) {
        IntroComponents.IntroLoading(
            modifier = modifier,
            title = stringResource(R.string.tb),
            snackbarHostState = snackbarHostState,
            showBackButton = onBack != null
        )
    } else {
        // The body gets plain callbacks rather than the view model, so the registration call is
        // the only path from the form to the model.
        RegisterScreenBody(
            modifier = modifier,
            snackbarHostState = snackbarHostState,
            snippets = state.onboardingSnippets,
            formState = formState,
            onBackClick = onBack,
            onRegister = { email, password ->
                model.register(
                    email = email,
                    password = password
                )
            },
            onShowPolicy = onShowPolicy
        )
    }
}

@Composable
@Suppress("LongMethod")
private fun RegisterScreenBody(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    snippets: OnboardingSnippets,
    formState: FormState,
    onBackClick: (() -> Unit)? = null,
    onRegister: (email: String, password: String) -> Unit,
    onShowPolicy: () -> Unit
) {
    // The keyboard Done action and the button share this lambda. The validity check is repeated
    // here because the Done action fires even when the button is disabled.
    val submit = {
        if (formState.isFormValid) {
            // The text from both fields is passed unchanged, with no trimming here; the
            // confirm-password text is only used for validation.
            onRegister(
                formState.emailField.value.text,
                formState.passwordField.value.text
            )
        }
    }

    // The onboarding snippet title takes priority, and the string resource is used only when it is
    // null.
    IntroComponents.IntroPageScaffold(
        modifier = modifier,
        title = snippets.title ?: stringResource(R.string.tb),
        showBackButton = onBackClick != null
    ) {
        // The read-more block is left out entirely when the snippets carry no description, so the
        // email field then sits directly under the title.
        snippets.description?.let { readMoreText ->
            IntroComponents.ReadMore(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 32.dp
                ),
                text = readMoreText
            )
        }

        // Email Field
        FormFields.EmailField(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .fillMaxWidth(),
            value = formState.emailField.value,
            enabled = true,
            errorMessage = if (formState.shouldShowEmailError()) formState.getEmailErrorText() else null,
            onValueChanged = { formState.emailField.onValueChange(it) },
            onFocusChanged = formState.emailField::onFocusChanged,
            options = KeyboardOptions(imeAction = ImeAction.Next)
        )

        // Password Field
        FormFields.PasswordField(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .fillMaxWidth(),
            label = stringResource(R.string.q0) + "*",
            value = formState.passwordField.value,
            enabled = true,
            errorMessage = formState.getPasswordErrorText(),
            supportingText = formState.getPasswordHintText(),
            onValueChanged = { formState.passwordField.onValueChange(it) },
            onFocusChanged = formState.passwordField::onFocusChanged,
            options = KeyboardOptions(imeAction = ImeAction.Next)
        )

        // Confirm Password Field
        FormFields.PasswordField(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .fillMaxWidth(),
            label = stringResource(R.string.P0) + "*",
            value = formState.confirmPasswordField.value,
            enabled = true,
            errorMessage = if (formState.shouldShowConfirmPasswordError()) stringResource(R.string.N7) else null,
            supportingText = formState.getPasswordHintText(),
            textFieldTag = "confirm_password",
            onValueChanged = { formState.confirmPasswordField.onValueChange(it) },
            onFocusChanged = formState.confirmPasswordField::onFocusChanged,
            options = KeyboardOptions(imeAction = ImeAction.Done),
            actions = KeyboardActions(onDone = { submit() })
        )

        // Privacy Policy acceptance Checkbox
        FormFields.acceptPolicyCheckbox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            checked = formState.isPrivacyPolicyAccepted,
            onClick = onShowPolicy,
            onCheckedChange = { formState.setPrivacyPolicyAccepted(it) }
        )

        // reserve empty to estate to push submit button to the bottom
        Spacer(Modifier.weight(1f, fill = true))

        // The host comes after the weighted spacer and before the button in the content order, so
        // snackbars are placed next to the button rather than at the top of the form.
        SnackbarHost(snackbarHostState)

        // Register Button
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .resourceTestTag(RegisterScreenTestTags.signUpTag)
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            onClick = { submit() },
            enabled = formState.isFormValid
        ) {
            Text(
                text = stringResource(R.string.Ca),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}

/** A blank register form. */
internal fun createFormState(): FormState = FormState()
