/*
 * Drives an OpenID sign-in screen from the LiveData of SSOViewModel. A spinner shows until the
 * view model emits a non-blank title. After that, OpenidReady picks a layout from the current
 * OpenidAuthState, and the title also serves as the restart button label. When the state is
 * Authorized, LaunchOpenIdFlow starts the intent built by that state. It routes the activity
 * result back to the view model through handleAuthResponse, handleAuthError or cancel.
 * Authenticated calls onAuthenticated, and Failure shows its message in the shared snackbar host.
 */
package uk.co.valroro.feature.account.ui.openid

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.resources.R

@Composable
fun SSOOpenidScreen(
    modifier: Modifier = Modifier,
    model: SSOViewModel = hiltViewModel(),
    onAuthenticated: () -> Unit
) {
    val snackbarHostState = remember { SnackbarHostStateWrapper() }
    // observeAsState yields null until the LiveData first emits, so both null and blank fall into
    // the loading branch.
    val title = model.title.observeAsState().value
    IntroComponents.IntroPageScaffold(modifier, stringResource(R.string.n)) {
        when {
            title.isNullOrBlank() -> showLoadingContent(snackbarHostState = snackbarHostState)
            else -> {
                val state = model.authState.observeAsState().value
                if (state is OpenidAuthState.Authenticated) {
                    // Keyed on the state value, so onAuthenticated runs when Authenticated first
                    // arrives and not again on later recompositions while the state is unchanged.
                    LaunchedEffect(state) {
                        onAuthenticated()
                    }
                }
                OpenidReady(
                    stateText = title,
                    snackbarHostState = snackbarHostState,
                    state = state,
                    onCancel = { model.cancel() },
                    onAuthResponse = model::handleAuthResponse,
                    onAuthError = model::handleAuthError,
                    onRestart = model::restart
                )
                if (state is OpenidAuthState.Failure) {
                    // Dismissing first clears any snackbar already shown before the new failure
                    // message is shown; a different Failure value restarts this effect.
                    LaunchedEffect(state) {
                        snackbarHostState.dismissCurrentSnackbar()
                        snackbarHostState.showSnackbar(ErrorSnackbar((state as OpenidAuthState.Failure).message))
                    }
                }
            }
        }
    }
}

@Composable
private fun ColumnScope.showLoadingContent(snackbarHostState: SnackbarHostStateWrapper) {
    // Two equal-weight spacers centre the spinner vertically and push the snackbar host to the
    // bottom of the column.
    Spacer(modifier = Modifier.weight(1f))
    ProgressIndicator(
        modifier = Modifier
            .size(48.dp)
            .align(Alignment.CenterHorizontally)
    )
    Spacer(modifier = Modifier.weight(1f))
    SnackbarHost(snackbarHostStateWrapper = snackbarHostState)
}

@Composable
private fun ColumnScope.OpenidReady(
    stateText: String,
    snackbarHostState: SnackbarHostStateWrapper,
    state: OpenidAuthState?,
    onCancel: () -> Unit,
    onAuthResponse: (AuthorizationResponse) -> Unit,
    onAuthError: (Throwable) -> Unit,
    onRestart: () -> Unit
) {
    // Layout for the states where the user can retry: it shows an enabled button labelled with the
    // view model's title, and clicking it calls onRestart.
    val restartState: @Composable () -> Unit = {
        Spacer(modifier = Modifier.weight(1f))
        SnackbarHost(snackbarHostStateWrapper = snackbarHostState)
        Button(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(),
            onClick = onRestart
        ) {
            Text(text = stateText)
        }
    }
    // A null state means the auth LiveData has not emitted yet, and it is treated like Cancelled
    // or Failure by offering a restart.
    when(state) {
        null,
        OpenidAuthState.Cancelled,
        is OpenidAuthState.Failure,
        -> restartState()
        // While Loading or Authenticated, a disabled, empty button fills the same slot as the
        // restart button below the spinner.
        OpenidAuthState.Authenticated,
        OpenidAuthState.Loading,
        -> {
            Spacer(modifier = Modifier.weight(1f))
            ProgressIndicator(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.weight(1f))
            SnackbarHost(snackbarHostStateWrapper = snackbarHostState)
            Button(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                enabled = false,
                colors = ButtonDefaults.outlinedButtonColors()
            ) {
            }
        }
        is OpenidAuthState.Authorized -> {
            Spacer(modifier = Modifier.weight(1f))
            ProgressIndicator(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.weight(1f))
            SnackbarHost(snackbarHostStateWrapper = snackbarHostState)
            Button(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                enabled = false,
                colors = ButtonDefaults.outlinedButtonColors()
            ) {
            }
            LaunchOpenIdFlow(
                intent = remember(state) { state.buildIntent() },
                onCancel = onCancel,
                onAuthResponse = onAuthResponse,
                onAuthError = onAuthError
            )
        }
    }
}

@Composable
private fun LaunchOpenIdFlow(
    intent: Intent,
    onCancel: () -> Unit,
    onAuthResponse: (AuthorizationResponse) -> Unit,
    onAuthError: (Throwable) -> Unit
) {
    // The launcher is registered during composition, and its callback receives the result of the
    // started activity.
    val authLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when(result.resultCode) {
            Activity.RESULT_OK -> {
                // Both the response and the exception are parsed from the same result data, and
                // the exception is checked first. If the data is missing or neither parses, an
                // IllegalStateException is reported as the error.
                val response = result.data?.let { AuthorizationResponse.fromIntent(it) }
                val exception = result.data?.let { AuthorizationException.fromIntent(it) }
                when {
                    exception != null -> onAuthError(exception)
                    response != null -> onAuthResponse(response)
                    else -> onAuthError(IllegalStateException("There is no authError and no authResponse"))
                }
            }
            else -> onCancel()
        }
    }
    // Keyed on Unit, so the intent is launched once each time this composable enters composition.
    // Leaving the Authorized branch and returning launches it again.
    LaunchedEffect(Unit) {
        authLauncher.launch(intent)
    }
}
