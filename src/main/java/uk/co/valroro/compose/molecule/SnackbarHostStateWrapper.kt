/*
 * Adapts a Material 3 SnackbarHostState to this module's visuals, converting each one with
 * toMaterial3Visuals before it is shown.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

class SnackbarHostStateWrapper {
    val delegate: SnackbarHostState

    constructor()
        : this(
        delegate = SnackbarHostState()
    )

    constructor(delegate: SnackbarHostState) : super() {
        this.delegate = delegate
    }

    suspend fun showSnackbar(visuals: SnackbarVisuals) {
        delegate.showSnackbar(
            visuals.toMaterial3Visuals()
        )
    }

    suspend fun showSnackbarWithAction(visuals: SnackbarVisuals, action: () -> Unit) {
        when (delegate.showSnackbar(visuals.toMaterial3Visuals())) {
            SnackbarResult.Dismissed -> Unit
            // The callback runs only after the snackbar closes through its action; a plain
            // dismissal returns without effect.
            SnackbarResult.ActionPerformed -> action()
        }
    }

    fun dismissCurrentSnackbar() {
        // Does nothing when no snackbar is showing.
        delegate.currentSnackbarData?.let {
            it.dismiss()
        }
    }
}
