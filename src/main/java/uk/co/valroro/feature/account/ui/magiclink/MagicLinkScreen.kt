/*
 * Drives the magic-link sign-in flow: it collects the view model's screen state and shows a
 * loading page while `isLoading` is set, otherwise an e-mail entry page or a code entry page
 * chosen by `displayState`. Both pages switch loading on before asking the model to send a code or
 * log in. One snackbar host wrapper is shared by every page, so error messages from `codeFlow` and
 * resend confirmations from `requestTimeFlow` appear wherever the user is. The activity's intent
 * goes to the model once per hosting activity, and `onAuthenticated` runs once the state reports
 * an authenticated user. The policy checkbox is saveable state held in the parent, while the error
 * flag and the entered code are plain remembered state.
 */
package uk.co.valroro.feature.account.ui.magiclink

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.SuccessSnackbar
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.rememberTextFieldScope
import uk.co.valroro.compose.runtime.observeAsEvents
import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets
import uk.co.valroro.feature.account.ui.common.EmailFormState
import uk.co.valroro.feature.account.ui.common.FormFields
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.resources.R

@Composable
fun MagicLinkScreen(
    modifier: Modifier = Modifier,
    model: MagicLinkViewModel = hiltViewModel(),
    onAuthenticated: () -> Unit,
    onShowPolicy: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and every new state recomposes this
    // whole screen.
    val state by model.screenState.collectAsStateWithLifecycle()
    val displayState = state.displayState
    // Held here rather than in the code page, so the choice survives switching pages and, being
    // saveable, also survives activity recreation; it starts unchecked.
    val policyAccepted = rememberSaveable { mutableStateOf(false) }
    // The provider is cast to a function type and passed as `remember`'s calculation, so it is
    // invoked only on first composition; the suppression covers that unchecked generic cast.
    @Suppress("UNCHECKED_CAST")
    val showError = remember(DefaultFlagProvider() as () -> MutableState<Boolean>)
    // The effect is keyed on `Unit` inside the `if`, so the callback fires once each time
    // `authenticated` becomes true, not on every recomposition.
    val authenticated = state.onUserAuthenticated
    if (authenticated) {
        LaunchedEffect(Unit) { onAuthenticated() }
    }

    // `LocalActivity` can be null outside an activity, so the model may receive a null intent;
    // keying on the activity reruns this only when the host changes.
    val activity = LocalActivity.current
    LaunchedEffect(activity) {
        model.handleIntent(activity?.intent)
    }

    // Remembered so the same wrapper, and any snackbar it shows, persists across recompositions
    // and page switches.
    val errorSnackbar = remember { SnackbarHostStateWrapper() }
    // Any visible snackbar is dismissed first, so a new error replaces it instead of waiting
    // behind it.
    observeAsEvents(model.codeFlow) { message ->
        errorSnackbar.dismissCurrentSnackbar()
        errorSnackbar.showSnackbar(
            ErrorSnackbar(
                message = message,
            ),
        )
    }

    // The context is read here because the event handler below is not composable and cannot call
    // `stringResource`.
    val context = LocalContext.current
    // The emitted value is ignored; only the arrival of an event triggers the short success
    // message.
    observeAsEvents(model.requestTimeFlow) {
        errorSnackbar.dismissCurrentSnackbar()
        errorSnackbar.showSnackbar(
            SuccessSnackbar(
                message = context.getString(R.string.magic_link_code_resent),
                duration = SnackbarDuration.Short,
            ),
        )
    }

    // The loading page still hosts the shared snackbar, so errors raised during a request remain
    // visible.
    if (state.isLoading) {
        IntroComponents.IntroLoading(
            modifier = modifier,
            title = stringResource(R.string.magic_link_title),
            snackbarHostState = errorSnackbar,
        )
    } else {
        // `ProvideEmail` is matched by equality and `ProvideCode` by type, which smart-casts
        // `displayState` so its `email` and `code` can be read.
        when (displayState) {
            ProvideEmail -> {
                val snippets = state.onboardingSnippets
                ProvideEmailScreen(
                    modifier = modifier,
                    snippets = snippets,
                    snackbarHost = errorSnackbar,
                    onSubmit = {
                        model.setLoading(true)
                        model.requestCode(it)
                    },
                )
            }
            is ProvideCode -> {
                // Without keys, the prefill from `displayState.code` (empty when null) is taken
                // only on entering this branch; later code changes while staying in `ProvideCode`
                // do not reach the field.
                val code = remember { mutableStateOf(TextFieldValue(text = displayState.code.orEmpty())) }
                val snippets = state.onboardingSnippets
                // The change handlers come from `flagSetter` with ids 0, 1 and 2, and the resend
                // action from `ActionLambda`; the submit reads the code text at click time.
                ProvideCodeScreen(
                    modifier = modifier,
                    snippets = snippets,
                    email = displayState.email,
                    value = code.value,
                    error = state.magicLinkError,
                    policyAccepted = policyAccepted.value,
                    onPolicyChanged = flagSetter(policyAccepted, 0),
                    snackbarHost = errorSnackbar,
                    showError = showError.value,
                    onErrorChanged = flagSetter(showError, 1),
                    onValueChange = flagSetter(code, 2),
                    onSubmit = {
                        model.setLoading(true)
                        model.loginMagicLink(code.value.text, displayState.email)
                    },
                    onNoEmailClick = ActionLambda(1, model, displayState) as () -> Unit,
                    onEmailClick = {
                        model.showEmailInput()
                    },
                    onPolicyClick = onShowPolicy,
                )
            }
        }
    }
}

/**
 * Collects an e-mail address and reports it through `onSubmit`; the form state lives here, not in
 * the view model.
 */
@Composable
private fun ProvideEmailScreen(
    modifier: Modifier = Modifier,
    snippets: OnboardingSnippets,
    snackbarHost: SnackbarHostStateWrapper,
    onSubmit: (String) -> Unit,
) {
    val emailFormState = EmailFormState.rememberEmailFormState()
    // The keyboard Done action and the button share one submit action.
    @Suppress("UNCHECKED_CAST")
    val submit = ActionLambda(0, emailFormState, onSubmit) as () -> Unit
    IntroComponents.IntroPageScaffold(
        modifier = modifier,
        title = snippets.title ?: stringResource(R.string.magic_link_title),
    ) {
        snippets.description?.also {
            IntroComponents.ReadMore(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = it,
            )
        }

        val field = emailFormState.emailField
        FormFields.EmailField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 32.dp, end = 16.dp),
            value = field.value,
            enabled = true,
            errorMessage = if (field.shouldShowError) emailFormState.getEmailErrorMessage() else null,
            onValueChanged = {
                emailFormState.emailField.onValueChange(it)
            },
            onFocusChanged = field::onFocusChanged,
            options = KeyboardOptions(imeAction = ImeAction.Done),
            actions = KeyboardActions(onDone = {
                submit()
            }),
        )
        // Arrange buttons at bottom
        Spacer(modifier = Modifier.weight(1f))
        // Placed after the weighted spacer so snackbars sit just above the bottom button.
        SnackbarHost(snackbarHostStateWrapper = snackbarHost)
        // The button stays disabled until the field is valid, while Done on the keyboard calls
        // `submit()` without that gate.
        Button(
            modifier = Modifier
                .testTag(MagicLinkScreenTestTags.primaryTag)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            onClick = { submit() },
            enabled = emailFormState.emailField.isValid,
        ) {
            Text(stringResource(R.string.magic_link_send_code))
        }
    }
}

/**
 * Stateless: every value and change goes through the caller, which keeps the code, error flag and
 * policy flag.
 */
@Composable
private fun ProvideCodeScreen(
    modifier: Modifier,
    snippets: OnboardingSnippets,
    email: String,
    value: TextFieldValue,
    error: MagicLinkError?,
    policyAccepted: Boolean,
    onPolicyChanged: (Boolean) -> Unit,
    snackbarHost: SnackbarHostStateWrapper,
    showError: Boolean,
    onErrorChanged: (Boolean) -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    onSubmit: () -> Unit,
    onNoEmailClick: () -> Unit,
    onEmailClick: () -> Unit,
    onPolicyClick: () -> Unit,
) {
    // Both conditions are needed: "1234" with the policy unchecked gives false, and "   " with it
    // checked also gives false.
    val canSubmit = value.text.isNotBlank() && policyAccepted
    // Re-checks `canSubmit` because the keyboard Done path bypasses the button's enabled state;
    // raising the error flag first lets an error returned for this attempt be shown.
    val submit = {
        if (canSubmit) {
            onErrorChanged(true)
            onSubmit()
        }
    }
    IntroComponents.IntroPageScaffold(
        modifier = modifier,
        title = if (email.isBlank()) {
            snippets.title ?: stringResource(R.string.magic_link_code_title)
        } else {
            stringResource(R.string.magic_link_code_sent_to, email)
        },
    ) {
        // The onboarding description appears only when no e-mail is known.
        if (email.isBlank()) {
            snippets.description?.also {
                IntroComponents.ReadMore(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    text = it,
                )
            }
        }

        CodeProvider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 32.dp, end = 16.dp),
            value = value,
            showError = showError,
            onErrorChanged = onErrorChanged,
            error = error,
            onValueChange = onValueChange,
            onDone = submit,
        )

        // Tapping the policy link goes to `onPolicyClick`, while toggling the box goes to
        // `onPolicyChanged`.
        FormFields.acceptPolicyCheckbox(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            checked = policyAccepted,
            onClick = onPolicyClick,
            onCheckedChange = onPolicyChanged,
        )

        // Arrange buttons at bottom
        Spacer(modifier = Modifier.weight(1f))
        SnackbarHost(snackbarHostStateWrapper = snackbarHost)
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(MagicLinkScreenTestTags.primaryTag)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            onClick = submit,
            enabled = canSubmit,
        ) {
            Text(stringResource(R.string.magic_link_submit_code))
        }

        // Without a known email the user is sent back to the email input, otherwise the code is resent
        OutlinedButton(
            modifier = Modifier
                .testTag(MagicLinkScreenTestTags.secondaryTag)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.filledButtonColors(),
            border = ButtonDefaults.outlinedButtonBorder(enabled = true),
            onClick = {
                if (email.isBlank()) {
                    onEmailClick()
                } else {
                    onNoEmailClick()
                }
            },
        ) {
            // The label follows the same blank-e-mail test as the click handler, so text and
            // action always agree.
            Text(
                if (email.isBlank()) {
                    stringResource(R.string.magic_link_use_email)
                } else {
                    stringResource(R.string.magic_link_resend_code)
                },
            )
        }
    }
}

/**
 * Shows the code field with an error line beneath it; the error appears only while the caller's
 * flag allows it.
 */
@Composable
private fun CodeProvider(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    showError: Boolean,
    onErrorChanged: (Boolean) -> Unit,
    error: MagicLinkError?,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: () -> Unit,
) {
    // Both are required: an `INVALID` error with `showError` false, as right after typing, leaves
    // the field unmarked.
    val textFieldScope = rememberTextFieldScope(showError = error != null && showError)
    textFieldScope.boxDecoration(
        modifier,
        {
            textFieldScope.textField(
                value = value,
                onValueChange = {
                    // reset error field once the text is changed
                    onErrorChanged(false)
                    onValueChange(it)
                },
                modifier = Modifier
                    .testTag(MagicLinkScreenTestTags.codeFieldTag)
                    .fillMaxWidth(1f),
                {},
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onDone() }),
            )
        },
        {},
        {
            // Used as an expression, this `when` must cover every `MagicLinkError`, so adding a
            // constant fails to compile until a message is mapped here.
            error?.also {
                textFieldScope.errorMessage(
                    text =
                        stringResource(
                            when (it) {
                                MagicLinkError.EXPIRED -> R.string.magic_link_error_expired_code
                                MagicLinkError.INVALID -> R.string.magic_link_error_invalid_code
                            },
                        ),
                )
            }
        },
    )
}

/**
 * `T` is fixed by each call site; the cast is unchecked under type erasure, so a wrong `T` only
 * fails when the setter is invoked.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> flagSetter(state: MutableState<*>, id: Int): (T) -> Unit = FlagSetterLambda(state, id) as (T) -> Unit

/** The e-mail form's submit: only a valid entered address is sent. */
fun submitEmailAction(emailFormState: EmailFormState, onSubmit: (String) -> Unit): Any {
    // An invalid address is dropped silently; `onSubmit` runs only with the current field text.
    if (emailFormState.emailField.isValid) {
        onSubmit(emailFormState.emailField.value.text)
    }
    return Unit
}

/** The code screen's resend with a known e-mail: a new code is requested for it. */
fun submitCodeAction(model: MagicLinkViewModel, displayState: ProvideCode): Any {
    // Requests a new code for the already known address; unlike the e-mail page's submit, loading
    // is not switched on here.
    model.requestCode(displayState.email)
    return Unit
}

/** A flag that starts unset. */
fun createFlagState(): MutableState<Boolean> = mutableStateOf(false)

/**
 * Writing the state's value recomposes its readers; the same holds for the two setters below.
 */
fun updateFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun updateErrorFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun updateCodeField(state: MutableState<TextFieldValue>, value: TextFieldValue) {
    state.value = value
}
