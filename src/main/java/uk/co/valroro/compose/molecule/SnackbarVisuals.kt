package uk.co.valroro.compose.molecule

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Stable

@Stable
interface SnackbarVisuals {

    /**
     * Text to be shown in the Snackbar.
     */
    val message: String

    /**
     * Optional text label for the action to be shown in the Snackbar.
     */
    val actionLabel: String?

    /**
     * Duration for the snackbar to be shown you can also control it by showing and dismissing
     * using showSnackbar and dismissCurrentSnackbar method directly
     */
    val duration: SnackbarDuration

    /**
     * If [true] a 'dismiss' action will be shown next to the optional action in the Snackbar.
     */
    val isWithDismissAction: Boolean

}
