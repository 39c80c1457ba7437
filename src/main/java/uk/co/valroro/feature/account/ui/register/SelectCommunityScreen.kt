/*
 * Renders a form that collects a community name, passes it to
 * SelectCommunityViewModel.selectCommunity and calls onCommunitySelected once the model's state
 * reports that access is allowed. The typed text and a local loading flag live in remembered
 * Compose state. The model's state flow supplies a separate loading flag and a three-way access
 * result. Errors emitted by the model arrive as events and are shown in a snackbar placed above
 * the submit button.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.rememberTextFieldScope
import uk.co.valroro.compose.runtime.observeAsEvents
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.resources.R

@Composable
public fun SelectCommunityScreen(
    modifier: Modifier = Modifier,
    model: SelectCommunityViewModel = hiltViewModel(),
    onCommunitySelected: () -> Unit
) {
    // Remembered so the same wrapper instance persists across recompositions and is shared with
    // the SnackbarHost below.
    val snackbarHostState = remember { SnackbarHostStateWrapper() }
    var textFieldValue by remember { mutableStateOf(TextFieldValue("")) }
    // Set once a non-blank community has been submitted, cleared again on edit
    var isLoading by remember { mutableStateOf(false) }

    // Shared by the keyboard Done action and the button; blank input such as "   " is ignored, so
    // neither the local flag nor the model changes.
    val onSubmit = {
        if (!textFieldValue.text.isBlank()) {
            isLoading = true
            // Passes the raw text, including any surrounding spaces; the model's answer comes back
            // only through state and errors.
            model.selectCommunity(textFieldValue.text)
        }
    }

    model.errors.observeAsEvents { error ->
        // Dismiss the current message before showing the new one
        snackbarHostState.dismissCurrentSnackbar()
        snackbarHostState.showSnackbar(ErrorSnackbar(message = error))
    }

    val screenState = model.state.collectAsStateWithLifecycle()
    // Three-way: null before any answer, false when the model rejected the community, true when
    // access is allowed.
    val isCommunityAccessAllowed = screenState.value.isCommunityAccessAllowed

    if (isCommunityAccessAllowed == true) {
        // Keyed on Unit, so the callback fires once while this branch stays composed, not on every
        // recomposition that still reads true.
        LaunchedEffect(Unit) {
            onCommunitySelected()
        }
    }

    IntroComponents.IntroPageScaffold(
        modifier = modifier,
        title = stringResource(id = R.string.q6),
    ) {
        // The model's own loading flag, distinct from the local one, swaps the whole form for a
        // spinner.
        if (screenState.value.isLoading) {
            // Equal weights above and below centre the 48 dp spinner vertically.
            Spacer(modifier = Modifier.weight(1f))

            ProgressIndicator(
                Modifier
                    .size(48.dp)
                    .align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.weight(1f))
        } else {
            // With access still null the field stays editable and shows no error; after a rejected
            // submit (false, with the local flag still true) it is both read-only and in error.
            with(
                rememberTextFieldScope(
                    showError = isCommunityAccessAllowed == false,
                    readOnly = isCommunityAccessAllowed == false && isLoading,
                )
            ) {
                boxDecoration(
                    textField = {
                        textField(
                            value = textFieldValue,
                            onValueChange = {
                                isLoading = false
                                textFieldValue = it
                            },
                            placeholder = {},
                            maxLines = 1,
                            visualTransformation = AppendSuffix,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            keyboardActions = KeyboardActions(onDone = { onSubmit() }),
                            modifier = Modifier
                                .testTag(SelectCommunityScreenTestTags.communityUrlTag)
                                .fillMaxWidth(),
                        )
                    },
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 32.dp,
                            end = 16.dp
                        ),
                    label = {},
                    error = {
                        if (error) errorMessage(text = stringResource(id = R.string.G0))
                    }
                )
            }

            // Takes the remaining height so the snackbar and button sit at the bottom.
            Spacer(modifier = Modifier.weight(1f))

            SnackbarHost(snackbarHostStateWrapper = snackbarHostState)

            Button(
                onClick = onSubmit,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            ) {
                Text(text = stringResource(R.string.j1))
            }
        }
    }
}
