/*
 * Renders the walkthrough screen and wires it to its view model. It runs screenEffect for the
 * model, sends the model's effects to a collector built from the title and close callbacks and a
 * snackbar state, and draws WalkthroughContent from the model's page state. Callbacks in
 * WalkthroughSideEffects pass user actions straight back to the model.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.coloredWindowBars
import uk.co.valroro.compose.runtime.observeAsEvents

class WalkthroughScreenContent(
    private val model: WalkthroughViewModel,
    private val onTitle: (String) -> Unit,
    private val onClose: () -> Unit,
) {

    @Composable
    fun Content(innerPadding: PaddingValues) {
        // Keyed on model, so the effect is cancelled and restarted only when a different model
        // instance is passed in, not on recomposition.
        LaunchedEffect(model) { screenEffect(model) }

        // Remembered so the same snackbar state survives recomposition and is shared by the
        // collector and WalkthroughContent.
        val snackbarHostState: SnackbarHostStateWrapper = remember { SnackbarHostStateWrapper() }

        val effectEvents: Flow<WalkthroughEffect> = model.effects
        val collector: FlowCollector<WalkthroughEffect> =
            remember(onTitle, onClose, snackbarHostState) {
                return@remember completionCollector(
                    onTitle,
                    onClose,
                    snackbarHostState
                )
            }

        effectEvents.observeAsEvents(collector)
        val pageUi: State<WalkthroughViewModel.ViewState> = model.pageState

        WalkthroughContent(
            modifier = Modifier
                .coloredWindowBars()
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding),
            state = pageUi,
            snackbarHost = snackbarHostState,
            sideEffects = WalkthroughSideEffects(
                slideToShow = model.slideToShow,
                onRetry = model::onRetryClick,
                onAgreed = { step, isAgreed -> model.onAgreeCheckChanged(step, isAgreed) },
                onPageSelected = { index -> model.onSlidePageSelected(index) },
                onSkipClicked = { index -> model.onSkipClicked(index) },
                onNextClicked = { index -> model.onNextClicked(index) },
            )
        )
    }
}
