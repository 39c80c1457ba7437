/*
 * Shows a message in an error-styled snackbar with no action, through the snackbar host wrapper.
 */
package uk.co.valroro.feature.livestream.ui.compose

import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

internal suspend fun SnackbarHostStateWrapper.showErrorSnackbar(message: String): Unit {
    showSnackbar(visuals = ErrorSnackbar(message))
}
