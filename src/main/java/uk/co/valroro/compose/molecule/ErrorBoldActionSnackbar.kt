/*
 * Holds an error snackbar's message and optional action label, showing it indefinitely by default.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.material3.SnackbarDuration

data class ErrorBoldActionSnackbar(
    override val message: String,
    override val actionLabel: String? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
) : SnackbarVisuals {
    /**
     * No dismiss action is ever offered.
     */
    override val isWithDismissAction = false
}
