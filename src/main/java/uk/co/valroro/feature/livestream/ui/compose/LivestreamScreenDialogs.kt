/*
 * Shows the close-screen dialog while dialogVisible is true, and in every composition draws the
 * screen layout inside the default snackbar colour scheme. Dismissing the dialog sets
 * dialogVisible to false. Closing it sets dismissFlag to false and then runs onCloseAction. Both
 * flags are passed in and written here.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import uk.co.valroro.compose.molecule.SnackbarColorSchemes
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.SnackbarThemeProvider

internal class LivestreamScreenDialogs(
    private val state: LivestreamScreenState,
    private val onConfirm: Function2<Long, String, Unit>,
    private val onCloseAction: Function0<Unit>,
    private val dialogVisible: MutableState<Boolean>,
    private val dismissFlag: MutableState<Boolean>,
    private val modifier: Modifier,
    private val effects: LivestreamScreenSideEffects,
    private val snackbarHost: SnackbarHostStateWrapper,
) {
    @Composable
    operator fun invoke() {
        if (dialogVisible.value) {
            val displayState = state.displayState()
            // Keyed on onCloseAction, so passing in a different action builds a new lambda. The
            // flag this lambda clears is dismissFlag.
            val onClose = remember(onCloseAction) { { runAfterDismiss(onCloseAction, dismissFlag) } }
            // Remembered with no keys, so the lambda built on first composition is reused for as
            // long as the dialog stays in composition.
            val onDismiss = remember { { clearDialogFlag(dialogVisible) } }
            OnCloseScreen(
                displayState = displayState,
                onConfirm = onConfirm,
                onClose = onClose,
                onDismiss = onDismiss,
            )
        }
        SnackbarThemeProvider(SnackbarColorSchemes.defaults) {
            // A new layout object is built on each composition and invoked at once. It is drawn
            // whether or not the dialog is shown.
            LivestreamScreenLayout(modifier, state, effects, snackbarHost)()
        }
    }

    companion object {
        private fun clearDialogFlag(state: MutableState<Boolean>) {
            state.value = false
        }

        // Clears the flag before running the action
        private fun runAfterDismiss(action: Function0<Unit>, state: MutableState<Boolean>) {
            clearDialogFlag(state)
            action.invoke()
        }
    }
}
