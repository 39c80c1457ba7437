/*
 * Shows a success snackbar labelled with the dismiss string and using SuccessSnackbar's default
 * duration. Tapping the action dismisses the current snackbar.
 */
package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.SuccessSnackbar
import uk.co.valroro.lib.resources.R

internal suspend fun SnackbarHostStateWrapper.showSuccessSnackbar(message: String, context: Context): Unit {
    showSnackbarWithAction(
        visuals = SuccessSnackbar(message, context.getString(R.string.dismiss)),
        action = { this.dismissSnackbarOnAction() },
    )
}

/**
 * Private to this file, so it does not clash with the helpers of the same name in this package.
 */
private fun SnackbarHostStateWrapper.dismissSnackbarOnAction() {
    dismissCurrentSnackbar()
}
