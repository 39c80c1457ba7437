/*
 * Shows a success snackbar built the same way as showSuccessSnackbar: the message, a
 * dismiss-labelled action and the default duration. Its action dismisses the current snackbar.
 */
package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.SuccessSnackbar
import uk.co.valroro.lib.resources.R

internal suspend fun SnackbarHostStateWrapper.showSuccessSnackbar2(message: String, context: Context): Unit {
    showSnackbarWithAction(
        visuals = SuccessSnackbar(message, context.getString(R.string.dismiss)),
        action = { this.dismissSnackbarOnAction() },
    )
}

/**
 * File-private, like the matching helpers elsewhere in this package, so the identical names do not
 * conflict.
 */
private fun SnackbarHostStateWrapper.dismissSnackbarOnAction() {
    dismissCurrentSnackbar()
}
