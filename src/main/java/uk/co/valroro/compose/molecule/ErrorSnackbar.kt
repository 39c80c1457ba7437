/*
 * Describes an error snackbar with a message, an optional action label, an indefinite default
 * duration and no dismiss action.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.material3.SnackbarDuration

data class ErrorSnackbar(
    override val message: String,
    override val actionLabel: String? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
) : SnackbarVisuals {
    override val isWithDismissAction = false
}
