/*
 * Drives a SAML sign-in screen from the view model's screen state. While loading, with no display
 * state or with an Invalid state, it shows the loading intro; a Ready state shows a start button
 * labelled from the state. Pressing the button sets a saved flag that swaps in a progress layout
 * and starts an activity with the state's launch URL. That activity's result either asks the model
 * to update the session or clears the flag so the button returns. Model errors show as snackbars
 * through one shared wrapper, and onAuthenticated runs once the state reports an authenticated
 * user.
 */
package uk.co.valroro.feature.account.ui.saml

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.observeAsEvents
import uk.co.valroro.feature.account.ui.common.IntroComponents

@Composable
fun samlScreen(
    modifier: Modifier = Modifier,
    model: SamlViewModel = hiltViewModel(),
    onAuthenticated: () -> Unit,
) {
    // Remembered so every branch's SnackbarHost and the error observer share one host state across
    // recompositions.
    val wrapper = remember { SnackbarHostStateWrapper() }
    val state by model.screenState.collectAsStateWithLifecycle()
    val displayState = state.displayState

    model.errorMessages.observeAsEvents { error -> wrapper.showSnackbar(ErrorSnackbar(error)) }

    if (state.onUserAuthenticated) {
        // Keyed on Unit, so the callback runs once while this branch stays composed, not on every
        // recomposition.
        LaunchedEffect(Unit) { onAuthenticated() }
    }

    // isLoading takes precedence, so a Ready state that arrives while still loading shows the
    // loading intro.
    if (!state.isLoading && displayState != null) {
        when (displayState) {
            SamlDisplayState.Invalid -> IntroComponents.IntroLoading(
                modifier,
                stringResource(uk.co.valroro.lib.resources.R.string.n),
                wrapper
            )

            is SamlDisplayState.Ready -> IntroComponents.IntroPageScaffold(
                modifier,
                stringResource(uk.co.valroro.lib.resources.R.string.n)
            ) {
                // Saveable, so after the screen is recreated the progress layout, not the start
                // button, is shown again.
                val hasLaunched = rememberSaveable { mutableStateOf(false) }

                if (hasLaunched.value) {
                    SnackbarProgressContent(this, wrapper)

                    val url = displayState.launchUrl
                    // The failure callback clears hasLaunched, which removes LaunchSamlFlow from
                    // composition. Its saved launched flag is dropped with it, so the next press
                    // launches the URL afresh.
                    LaunchSamlFlow(url, { hasLaunched.value = false }, { model.updateSession() })
                } else {
                    val title = displayState.label
                    SnackbarMessageContent(this, wrapper, title) { hasLaunched.value = true }
                }
            }
        }
    } else {
        IntroComponents.IntroLoading(
            modifier,
            stringResource(uk.co.valroro.lib.resources.R.string.n),
            wrapper
        )
    }
}

@Composable
private fun LaunchSamlFlow(
    url: String,
    onFailure: () -> Unit,
    onSuccess: () -> Unit,
) {
    val launcher =
        rememberLauncherForActivityResult(contract = SamlWebViewAuthFlowActivity.Contract(),
          onResult = { success ->
              // a successful flow updates the session, otherwise the start button is shown again
              if (success) onSuccess() else onFailure()
          })

    // Launch the SAML flow once we are ready.
    val launched = rememberSaveable { mutableStateOf(false) }
    // The effect reruns whenever this composable is recreated, for example by rotation while the
    // activity is open. The saved launched flag stops a second launch in that case.
    LaunchedEffect(Unit) {
        if (!launched.value) {
            launched.value = true
            launcher.launch(url)
        }
    }
}

@Composable
private fun SnackbarProgressContent(
    scope: ColumnScope,
    wrapper: SnackbarHostStateWrapper,
) {
    // ColumnScope supplies weight and align. The two equal-weight spacers split the free height,
    // centring the indicator vertically.
    with(scope) {

        // make a spacer
        Spacer(Modifier.weight(1F))
        
        // make a progress indicator
        ProgressIndicator(Modifier
            .size(48.dp)
            .align(alignment = Alignment.CenterHorizontally))

        // make a spacer
        Spacer(Modifier.weight(1F))

        SnackbarHost(wrapper)

        // This disabled, empty button uses the same padding and width as the start button in
        // SnackbarMessageContent, so the bottom row keeps its place while progress shows.
        Button(modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(1F), enabled = false,
               colors = ButtonDefaults.outlinedButtonColors()) { }
    }
}

@Composable
private fun SnackbarMessageContent(
    scope: ColumnScope,
    wrapper: SnackbarHostStateWrapper,
    message: String,
    onAction: () -> Unit,
) {
    with(scope) {

        // make a spacer
        Spacer(Modifier.weight(1F))

        SnackbarHost(wrapper)
        
        // onAction sets hasLaunched in samlScreen, which switches to the progress layout and
        // starts the flow.
        Button(modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(1F),
               colors = ButtonDefaults.outlinedButtonColors(),
               onClick = onAction) { Text(message) }
    }
}
