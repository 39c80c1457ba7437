/*
 * Shows a success snackbar with a dismiss-labelled action and a short duration. Tapping the action
 * only dismisses the current snackbar.
 */
package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context

import androidx.compose.material3.SnackbarDuration

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.SuccessSnackbar
import uk.co.valroro.lib.resources.R

internal suspend fun SnackbarHostStateWrapper.showShortSuccessSnackbar(message: String, context: Context): Unit {
    showSnackbarWithAction(
        visuals = SuccessSnackbar(message, context.getString(R.string.dismiss), SnackbarDuration.Short),
        action = { this.dismissSnackbarOnAction() },
    )
}

private fun SnackbarHostStateWrapper.dismissSnackbarOnAction() {
    dismissCurrentSnackbar()
}
