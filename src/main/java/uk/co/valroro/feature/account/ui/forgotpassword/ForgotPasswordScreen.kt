/*
 * Runs a two-stage forgot-password flow chosen from view model state: an email entry form, then a
 * confirmation that the reset email was sent. ForgotPasswordScreen collects the model's state and
 * error events, picks a stage, and sends each valid submission to model.requestPasswordReset. Both
 * stages share one scaffold that swaps the body for a progress indicator while loading and keeps a
 * snackbar host above the footer. One remembered SnackbarHostStateWrapper is created at the top
 * and passed down, so error events show on whichever stage is visible.
 */
package uk.co.valroro.feature.account.ui.forgotpassword

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.PrimaryButton
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.observeAsEvents
import uk.co.valroro.compose.semantics.resourceTestTag
import uk.co.valroro.feature.account.ui.common.EmailFormState
import uk.co.valroro.feature.account.ui.common.FormFields
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.resources.R

/**
 * Entry point for the flow; onBack defaults to a no-op and is only used as the done action of the
 * confirmation stage.
 */
@Composable
public fun ForgotPasswordScreen(
    modifier: Modifier = Modifier,
    model: ForgotPasswordViewModel = hiltViewModel(),
    onBack: () -> Unit = {}
  ) {
    val state by model.state.collectAsStateWithLifecycle()
    // Copying displayState into a local val lets the EmailSubmitted branch below smart-cast it and
    // read its email, which the delegated state property would not allow.
    val displayState = state.displayState
    val snackbarHostState = remember { SnackbarHostStateWrapper() }

    // Each emailed error dismisses whatever snackbar is showing before showing the new one, so the
    // latest message replaces the old one.
    observeAsEvents(model.emailEvents) { message ->
      snackbarHostState.dismissCurrentSnackbar()
      snackbarHostState.showSnackbar(ErrorSnackbar(message = message))
    }

    // ProvideEmail is matched by equality and EmailSubmitted by type, because only the submitted
    // stage carries data, the address to display.
    when (displayState) {
      ProvideEmail -> ProvideEmailScreen(modifier = modifier,
          loading = state.isLoading, email = state.preloadedEmail, snackbarHostState =
          snackbarHostState, onSubmit = { model.requestPasswordReset(it) })

      is EmailSubmitted -> EmailSentScreen(modifier =
          modifier, snackbarHostState = snackbarHostState, email = displayState.email,
          onDone = onBack)
    }
  }
/**
 * Shared layout for both stages; the title and flag go to IntroPageScaffold, and the body,
 * snackbar and footer are stacked inside its column.
 */
@Composable
private fun PasswordResetScaffold(
    modifier: Modifier = Modifier,
    title: String,
    description: String?,
    loading: Boolean,
    snackbarHostState: SnackbarHostStateWrapper,
    content: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.() -> Unit
  ) {
    IntroComponents.IntroPageScaffold(modifier, title, true) {
      if (loading) {
        // This weighted spacer and the one after the if/else both have weight 1f, so the 48dp
        // spinner sits midway between the title and the snackbar.
        Spacer(modifier = Modifier.weight(1f))
        ProgressIndicator(modifier = Modifier.size(48.dp).align(Alignment.CenterHorizontally))
      } else {
        // The description is only shown when it has visible text
        if (!description.isNullOrBlank()) {
          Text(text = description, modifier = Modifier.padding(top = 8.dp),
              fontSize = TypeScaleTokens.BodySize, textAlign = TextAlign.Center,
              lineHeight = 27.sp)
        }
        content()
      }
      // The footer is still composed while loading, so the button stays on screen and only its own
      // enabled flag stops a second tap.
      Spacer(modifier = Modifier.weight(1f))
      SnackbarHost(snackbarHostState)
      footer()
    }
  }
@Composable
private fun ProvideEmailScreen(
    modifier: Modifier = Modifier,
    loading: Boolean,
    email: String,
    snackbarHostState: SnackbarHostStateWrapper,
    onSubmit: (String) -> Unit
  ) {
    // The form state is seeded with the preloaded email, so a known address appears already filled
    // in.
    val emailState = EmailFormState.rememberEmailFormState(email)

    // Keyed on emailState and onSubmit so the lambda is rebuilt only when either changes; the
    // validity check matters for the keyboard Done action, which cannot be disabled the way the
    // button can.
    val onContinue = remember(emailState, onSubmit) {
      {
        if (emailState.emailField.isValid) {
          onSubmit(emailState.emailField.value.text)
        }
      }
    }
    PasswordResetScaffold(
        modifier = modifier, title = stringResource(id = R.string.forgot_password_title),
        description = null, loading = loading, snackbarHostState =
        snackbarHostState, content = {
          FormFields.EmailField(
            Modifier.padding(horizontal = 16.dp).fillMaxWidth().wrapContentHeight(),
            emailState.emailField.value,
            true,
            if (emailState.emailField.shouldShowError) emailState.getEmailErrorMessage() else null,
            { emailState.emailField.onValueChange(it) },
            options = KeyboardOptions(imeAction = ImeAction.Done),
            actions = KeyboardActions(onDone = { onContinue() })
          )
        }, footer = {
          PrimaryButton(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .resourceTestTag(PasswordResetScreenTestTags.continueButtonTag).fillMaxWidth(),
            onClick = { onContinue() },
            enabled = emailState.emailField.isValid && !loading
          ) {
            Text(text = stringResource(id = R.string.continue_button))
          }
        })
  }
@Composable
private fun EmailSentScreen(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    email: String,
    onDone: () -> Unit
  ) {
    // The title is formatted with the submitted email, loading is always false, and the button
    // calls onDone directly with no validation.
    PasswordResetScaffold(
        modifier = modifier, title = stringResource(id = R.string.forgot_password_email_sent_title,
          email), description =
          stringResource(id = R.string.forgot_password_email_sent_message), loading = false,
        snackbarHostState = snackbarHostState, content = { }, footer = {
          PrimaryButton(
            modifier = Modifier.resourceTestTag(PasswordResetScreenTestTags.continueButtonTag)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
            onClick = onDone
          ) {
            Text(text = stringResource(id = R.string.continue_button))
          }
        })
  }
