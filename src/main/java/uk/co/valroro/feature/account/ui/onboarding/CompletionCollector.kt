/*
 * Turns each completion state from the walkthrough model into a UI reaction: onboarded passes its
 * destination to one callback, seen calls another, and an error dismisses the current snackbar
 * before showing an error snackbar with its message.
 */
package uk.co.valroro.feature.account.ui.onboarding

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

internal class CompletionCollector(
    val onOnboarded: (String) -> Unit,
    val onSeen: () -> Unit,
    private val snackbar: SnackbarHostStateWrapper
) : FlowCollector<WalkthroughViewModel.CompletionState> {
    /**
     * Collecting a flow with this object sends every emitted state through handleCompletion.
     */
    override suspend fun emit(value: WalkthroughViewModel.CompletionState) = handleCompletion(value)

    suspend fun handleCompletion(completion: WalkthroughViewModel.CompletionState) {
        when (completion) {
            is WalkthroughViewModel.CompletionState.Onboarded -> {
                onOnboarded(completion.destination)
            }
            WalkthroughViewModel.CompletionState.Seen -> {
                onSeen()
            }
            is WalkthroughViewModel.CompletionState.Error -> {
                snackbar.dismissCurrentSnackbar()
                snackbar.showSnackbar(ErrorSnackbar(completion.message))
            }
        }
    }
}
