package uk.co.valroro.compose.molecule

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals as Material3SnackbarVisuals

/** Material 3 visuals that also carry the app's snackbar type, read back when the snackbar is drawn. */
internal data class Material3SnackbarVisualsImpl(
    override val message: String,
    override val actionLabel: String?,
    val isWithDismissAction: Boolean,
    override val duration: SnackbarDuration,
    val snackbarType: SnackbarType,
) : Material3SnackbarVisuals {
    override val withDismissAction: Boolean get() = isWithDismissAction
}
