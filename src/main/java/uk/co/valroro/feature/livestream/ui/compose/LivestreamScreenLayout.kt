/*
 * Wraps LivestreamScreen as an invokable object, passing the state, side effects and snackbar host
 * through unchanged.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

internal class LivestreamScreenLayout(
    private val modifier: Modifier,
    private val state: LivestreamScreenState,
    private val effects: LivestreamScreenSideEffects,
    private val snackbarHost: SnackbarHostStateWrapper,
) {
    @Composable
    operator fun invoke() {
        // fillMaxSize is chained after the caller's modifier, so the screen always fills the space
        // it is given.
        LivestreamScreen(
            modifier.fillMaxSize(),
            state,
            effects,
            snackbarHost,
        )
    }
}
