/*
 * Shows a password-reset screen that seeds its view model with a token and then renders one of two
 * bodies chosen by the state's displayState: an expired-link body or a two-field password form.
 * Both bodies go through one scaffold, which replaces its content with a centred progress
 * indicator while loading. A successful submission emits an email and password pair, which is
 * passed straight to the login view model. Once the login state reports an authenticated user,
 * onAuthenticated runs. Errors from both view models go to one shared snackbar host.
 */
package uk.co.valroro.feature.account.ui.changepassword

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.observeAsEvents
import uk.co.valroro.feature.account.ui.common.FormFields
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.feature.account.ui.login.LoginViewModel
import uk.co.valroro.lib.resources.R

/**
 * The entry composable; token goes to the view model once, and the three callbacks are left to the
 * caller for navigation.
 */
@Composable
fun changePasswordScreen(
    modifier: Modifier = Modifier,
    model: ChangePasswordViewModel = hiltViewModel(),
    loginModel: LoginViewModel = hiltViewModel(),
    token: String?,
    onAuthenticated: () -> Unit,
    onGetNewPassword: () -> Unit,
    onCancel: () -> Unit
) {

    // One remembered wrapper, so both error streams and whichever body is shown all use the same
    // snackbar host across recompositions.
    val snackbarHostState = remember { SnackbarHostStateWrapper() }
    val state = model.state.collectAsStateWithLifecycle()
    // FormState.Saver lets the typed fields survive recreation; the initializer runs only when
    // there is nothing saved to restore.
    val formState = rememberSaveable(saver = FormState.Saver) {
        FormState()
    }
    // This runs on every recomposition, so the length rule always matches the latest state before
    // the fields read their hints and errors.
    formState.setMinLength(state.value.passwordMinLength)

    // Keyed on Unit, so setEmail runs once when the screen enters composition; a different token
    // on a later recomposition does not trigger it again.
    LaunchedEffect(Unit) {
        model.setEmail(token)
    }

    // Each result is destructured into email and password and used to sign in at once with the new
    // password.
    observeAsEvents(model.results) { (email, password) ->
        loginModel.login(email, password)
    }

    // The current snackbar is dismissed first, so the new error takes its place.
    observeAsEvents(flow = model.errors) { error ->
        snackbarHostState.dismissCurrentSnackbar()
        snackbarHostState.showSnackbar(visuals = ErrorSnackbar(error))
    }

    // Login failures are shown the same way as change-password errors, in the same host.
    observeAsEvents(flow = loginModel.messages) { error ->
        snackbarHostState.dismissCurrentSnackbar()
        snackbarHostState.showSnackbar(visuals = ErrorSnackbar(error))
    }

    val loginState = loginModel.state.collectAsStateWithLifecycle().value
    // The effect enters composition when the flag turns true and fires once; if the flag goes
    // false and then true again, the effect re-enters and fires again.
    if (loginState.onUserAuthenticated) {
        LaunchedEffect(Unit) { onAuthenticated() }
    }

    when (state.value.displayState) {
        ExpiredResetLink -> ExpiredResetLinkContent(
            modifier = modifier,
            state = state.value,
            snackbarHostState = snackbarHostState,
            onGetNewPassword = onGetNewPassword,
            onCancel = onCancel
        )

        FormField -> {
            // The text is read during composition and captured by onSubmit, so each recomposition
            // after typing builds a lambda with the latest password.
            val password = formState.passwordField.value.text
            ChangePasswordForm(
                modifier = modifier,
                state = state.value,
                formState = formState,
                snackbarHostState = snackbarHostState,
                onSubmit = {
                    model.submitPassword(password)
                },
                onCancel = onCancel
            )
        }
    }
}

/**
 * Offers a fresh link or cancel; the loading flag still comes from state, so the scaffold can show
 * the indicator here too.
 */
@Composable
private fun ExpiredResetLinkContent(
    state: ChangePasswordScreenState,
    snackbarHostState: SnackbarHostStateWrapper,
    onGetNewPassword: () -> Unit,
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
) {
    ChangePasswordScaffold(
        title = stringResource(R.string.j0),
        loading = state.isLoading,
        subtitle = stringResource(id = R.string.O7),
        modifier = modifier,
    ) {
        // The weighted spacer fills the free height of the column, pushing the snackbar and
        // buttons to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        SnackbarHost(snackbarHostStateWrapper = snackbarHostState)
        Button(
            onClick = onGetNewPassword,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            content = { Text(stringResource(id = R.string.F3), maxLines = 1) },
        )
        OutlinedButton(
            onClick = onCancel,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(),
            border = ButtonDefaults.outlinedButtonBorder(true),
            content = { Text(stringResource(id = R.string.Q), maxLines = 1) },
        )
    }
}

/**
 * Two password fields share formState; submission is gated by formState.canSubmit on both the
 * button and the keyboard's Done action.
 */
@Composable
private fun ChangePasswordForm(
    state: ChangePasswordScreenState,
    formState: FormState,
    snackbarHostState: SnackbarHostStateWrapper,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
    onCancel: () -> Unit
) {
    ChangePasswordScaffold(
        title = stringResource(R.string.j0),
        loading = state.isLoading,
        modifier = modifier,
    )
    {
        // The error text comes from formState only while hasPasswordError is true; Next moves
        // focus on to the confirm field.
        FormFields.PasswordField(
            modifier = Modifier
                .padding(top = 32.dp, start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            label = stringResource(id = R.string.q0) + "*",
            value = formState.passwordField.value,
            enabled = true,
            errorMessage = if (formState.hasPasswordError) formState.getPasswordError() else null,
            supportingText = formState.getLengthHint(),
            onValueChanged = { text -> formState.passwordField.onValueChange(text) },
            onFocusChanged = formState.passwordField::onFocusChanged,
            options = KeyboardOptions(imeAction = ImeAction.Next),
        )
        // The confirm field shows one fixed string resource as its error instead of a message from
        // formState, and it carries the tag "confirm_password".
        FormFields.PasswordField(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            label = stringResource(id = R.string.P0) + "*",
            value = formState.confirmPasswordField.value,
            enabled = true,
            errorMessage = if (formState.hasConfirmPasswordError) stringResource(id = R.string.N7) else null,
            supportingText = formState.getLengthHint(),
            textFieldTag = "confirm_password",
            onValueChanged = { text -> formState.confirmPasswordField.onValueChange(text) },
            onFocusChanged = formState.confirmPasswordField::onFocusChanged,
            options = KeyboardOptions(imeAction = ImeAction.Done),
            actions = KeyboardActions(onDone = { if (formState.canSubmit) onSubmit() }),
        )

        Spacer(modifier = Modifier.weight(1f))
        SnackbarHost(snackbarHostStateWrapper = snackbarHostState)
        // The enabled flag follows canSubmit, so a tap cannot submit a form that the Done key
        // would refuse.
        Button(
            onClick = onSubmit,
            enabled = formState.canSubmit,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            content = { Text(stringResource(id = R.string.Y3), maxLines = 1) },
        )
        OutlinedButton(
            onClick = onCancel,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(),
            border = ButtonDefaults.outlinedButtonBorder(true),
            content = { Text(stringResource(id = R.string.Q), maxLines = 1) },
        )
    }
}

/**
 * Wraps IntroPageScaffold with an optional centred subtitle and a loading switch around the
 * caller's column content.
 */
@Composable
private fun ChangePasswordScaffold(
    title: String,
    loading: Boolean,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    IntroComponents.IntroPageScaffold(title = title, modifier = modifier) {
        // A null or blank subtitle is skipped; the form body passes none.
        if (!subtitle.isNullOrBlank()) Text(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            text = subtitle,
            textAlign = TextAlign.Center,
            fontSize = TypeScaleTokens.titleFontSize,
            lineHeight = 27.sp,
        )

        // While loading, the content is not composed at all; the two equal weighted spacers centre
        // the 48dp indicator vertically. The typed text is not lost, because formState lives in
        // the caller.
        if (loading) {
            Spacer(modifier = Modifier.weight(1f))
            ProgressIndicator(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.weight(1f))
        } else {
            content()
        }
    }
}
