/*
 * Shows the login screen and reacts to what the view model emits. `LoginScreen` collects the model
 * state and shows either a loading view or `LoginForm`, whose field values live in a saveable
 * `FormState`; submitting passes the email and password text to `model.login`. Errors from
 * `model.errors` either mark the form fields as in error or show snackbars. For locked or disabled
 * accounts, the snackbar's action calls `showContactSupport`, which opens an email intent and
 * falls back to another snackbar when no app can handle it.
 */
package uk.co.valroro.feature.account.ui.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.ErrorBoldActionSnackbar
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.runtime.observeAsEvents
import uk.co.valroro.compose.semantics.resourceTestTag
import uk.co.valroro.feature.account.ui.register.RegisterScreenTestTags
import uk.co.valroro.feature.account.ui.common.FormFields
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.feature.account.ui.register.LoginError
import uk.co.valroro.lib.resources.R

/**
 * The login screen, from which users can sign in or register.
 *
 * @param modifier Standard modifier.
 * @param model The view model, providing reactive state and dependencies.
 * @param openForgotPassword Opens the forgot password screen.
 * @param openRegister Opens the register account screen.
 * @param onAuthenticated Callback invoked when the user becomes authenticated.
 */
@Composable
fun LoginScreen(
  modifier: Modifier = Modifier,
  model: LoginViewModel = hiltViewModel(),
  openForgotPassword: (String) -> Unit,
  openRegister: () -> Unit,
  onAuthenticated: () -> Unit,
) {
  // `remember` keeps one wrapper across recompositions, so the event handlers below and the
  // `SnackbarHost` inside the form all act on the same instance.
  val snackbarHost = remember { SnackbarHostStateWrapper() }
  val state = model.state.collectAsStateWithLifecycle()
  val onUserAuthenticated = state.value.onUserAuthenticated
  // The saver lets the typed email and password survive configuration changes; a fresh `FormState`
  // is built only on first composition.
  val formState = rememberSaveable(saver = FormState.saver) { FormState() }
  val context = LocalContext.current
  val activity = LocalActivity.current
  val scope = rememberCoroutineScope()

  if (onUserAuthenticated) {
    // Keyed on `Unit`, the effect runs once while this branch stays composed. If the flag turns
    // false and then true again, the effect leaves and re-enters composition, so the callback
    // fires again.
    LaunchedEffect(Unit) {
      onAuthenticated()
    }
  }

  // Any snackbar already on screen is dismissed before the new message is shown.
  model.messages.observeAsEvents { message ->
    snackbarHost.dismissCurrentSnackbar()
    snackbarHost.showSnackbar(ErrorSnackbar(message))
  }

  model.errors.observeAsEvents { error ->
    when (error) {
      // Bad credentials are shown inline on the fields through the form state, not as a snackbar.
      LoginError.INVALID_CREDENTIALS -> formState.setErrorVisible(true)

      LoginError.ACCOUNT_LOCKED, LoginError.ACCOUNT_DISABLED -> {
        snackbarHost.dismissCurrentSnackbar()
        // `handleLoginError` is a suspend function, so this handler block runs as a suspending
        // lambda. When `activity` is null it shows nothing.
        handleLoginError(snackbarHost, error, activity, scope)
      }

      LoginError.ONLY_MAGIC_LINKS_SUPPORTED -> {
        snackbarHost.dismissCurrentSnackbar()
        // `messageResource` maps the error to a string resource ID, which is resolved here through
        // the composition's context.
        val msg = context.getString(LoginError.messageResource(error))
        snackbarHost.showSnackbar(ErrorSnackbar(message = msg))
      }
    }
  }

  // While loading, the form is not composed, but `formState` is held by this function, so the
  // typed values remain when the form returns.
  if (state.value.loading) {
    IntroComponents.IntroLoading(
      modifier = modifier,
      title = stringResource(R.string.ub),
      snackbarHostState = snackbarHost,
    )
  } else {
    // The forgot-password callback passes along the current email text. Submit reads both fields
    // at the moment it is invoked.
    LoginForm(
      modifier = modifier,
      snackbarHost = snackbarHost,
      allowRegistration = state.value.allowRegistration,
      formState = formState,
      onRegister = openRegister,
      onForgotPassword = { openForgotPassword(formState.emailField.value.text) },
      onSubmit = { model.login(formState.emailField.value.text, formState.passwordField.value.text) },
    )
  }
}

@Composable
private fun LoginForm(
  modifier: Modifier = Modifier,
  snackbarHost: SnackbarHostStateWrapper,
  allowRegistration: Boolean,
  formState: FormState,
  onRegister: () -> Unit,
  onForgotPassword: () -> Unit,
  onSubmit: () -> Unit,
) {
  IntroComponents.IntroPageScaffold(
    modifier = modifier,
    title = stringResource(R.string.H5, stringResource(R.string.n)),
  ) {
    // Both the keyboard Done action and the login button go through this check. The button is also
    // disabled when the form is invalid, but the IME action is not, so the check is what stops
    // invalid submits from the keyboard.
    val submitIfValid = {
      if (formState.isFormValid) onSubmit()
    }
    FormFields.EmailField(
      modifier = Modifier
        .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp)
        .fillMaxWidth(),
      value = formState.emailField.value,
      enabled = true,
      errorMessage = formState.hasEmailError,
      onValueChanged = formState.emailField::onValueChange,
      onFocusChanged = formState.emailField::onFocusChanged,
      options = KeyboardOptions(imeAction = ImeAction.Next),
    )
    FormFields.PasswordField(
      modifier = Modifier
        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        .fillMaxWidth(),
      label = "${stringResource(R.string.L7)}*",
      value = formState.passwordField.value,
      enabled = true,
      errorMessage = formState.hasPasswordError,
      onValueChanged = formState.passwordField::onValueChange,
      options = KeyboardOptions(imeAction = ImeAction.Done),
      actions = KeyboardActions(onDone = { submitIfValid() }),
    )
    Button(
      modifier = Modifier
        .resourceTestTag(RegisterScreenTestTags.forgotPasswordTag)
        .padding(horizontal = 16.dp)
        .fillMaxWidth(),
      onClick = onForgotPassword,
      colors = ButtonDefaults.tonalButtonColors(),
      content = { Text(stringResource(R.string.N1)) },
    )
    // The weighted spacer takes the leftover space in the scaffold's content. This pushes the
    // snackbar host and the buttons below it to the bottom.
    Spacer(modifier = Modifier.weight(1f))
    SnackbarHost(
      snackbarHostStateWrapper = snackbarHost,
      modifier = Modifier.padding(bottom = 16.dp),
    )
    // The button is enabled only while `isFormValid` holds, which keeps it in step with the guard
    // in `submitIfValid`.
    Button(
      modifier = Modifier
        .resourceTestTag(RegisterScreenTestTags.logInTag)
        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        .fillMaxWidth(),
      onClick = { submitIfValid() },
      enabled = formState.isFormValid,
      content = { Text(stringResource(R.string.n)) },
    )
    // The sign-up button is composed only when the state allows registration.
    if (allowRegistration) {
      OutlinedButton(
        onClick = onRegister,
        modifier = Modifier
          .resourceTestTag(RegisterScreenTestTags.signUpTag)
          .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
          .fillMaxWidth(),
        colors = ButtonDefaults.filledButtonColors(),
        border = ButtonDefaults.outlinedButtonBorder(true),
        content = { Text(stringResource(R.string.E)) },
      )
    }
  }
}

/**
 * Shows a snackbar error, with an action to launch email.
 *
 * @param snackbarHost The snackbar host state wrapper.
 * @param loginError Login error type.
 * @param activity The activity, required to check for an email client.
 * @param scope Scope used to show a fallback snackbar when no email client is found.
 */
private suspend fun handleLoginError(
  snackbarHost: SnackbarHostStateWrapper,
  loginError: LoginError,
  activity: Activity?,
  scope: CoroutineScope,
) {
  // With no activity there is no way to resolve strings or launch an intent, so the function
  // returns before any snackbar is shown.
  if (activity == null) return
  val resId = LoginError.messageResource(loginError)
  val message = activity.getString(resId)
  val actionLabel = activity.getString(R.string.x2)
  // The trailing lambda is the action handler for the snackbar's action label.
  snackbarHost.showSnackbarWithAction(
    ErrorBoldActionSnackbar(
      message = message,
      actionLabel = actionLabel,
    ),
  ) {
    // `showContactSupport` is not a suspend function, so it receives the composition scope in
    // order to launch its fallback snackbar.
    showContactSupport(activity, scope, snackbarHost)
  }
}

private fun showContactSupport(
  activity: Activity,
  scope: CoroutineScope,
  snackbarHost: SnackbarHostStateWrapper,
) {
  // This builds a `mailto` URI whose scheme-specific part is the address from resources, with no
  // fragment. Paired with `ACTION_SENDTO`, it targets apps that handle that scheme.
  val uri = Uri.fromParts(
    "mailto",
    activity.getString(R.string.O3),
    null,
  )
  val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
  // `startActivity` throws `ActivityNotFoundException` when no installed app handles the intent.
  // The catch turns that into an error snackbar instead of a crash.
  try {
    activity.startActivity(emailIntent)
  } catch (e: ActivityNotFoundException) {
    val snackbar = ErrorSnackbar(message = activity.getString(R.string.a7))
    // The coroutine runs in the composition's scope, so it is cancelled if the screen leaves
    // composition before the snackbar is shown.
    scope.launch {
      snackbarHost.showSnackbar(snackbar)
    }
  }
}
