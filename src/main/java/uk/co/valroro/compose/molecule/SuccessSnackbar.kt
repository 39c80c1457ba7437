/*
 * Success snackbar visuals that stay on screen until dismissed unless given another duration.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.material3.SnackbarDuration

data class SuccessSnackbar(
    override val message: String,
    override val actionLabel: String? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
) : SnackbarVisuals {
    override val isWithDismissAction: Boolean
        get() = withDismissAction

    /**
     * The defaults (Indefinite, no label) give true; any action label or finite duration gives
     * false.
     */
    private var withDismissAction: Boolean = duration == SnackbarDuration.Indefinite && actionLabel == null
}
