/*
 * Shows a snackbar whose action is labelled with the make-co-host string. Tapping it promotes the
 * given participant to co-host and then dismisses the snackbar.
 */
package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context

import uk.co.valroro.compose.molecule.BoldActionSnackbar
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.lib.resources.R

internal suspend fun SnackbarHostStateWrapper.showBoldActionSnackbar(
    message: String,
    context: Context,
    model: LivestreamViewModel,
    participant: Participant,
): Unit {
    showSnackbarWithAction(
        visuals = BoldActionSnackbar(message, context.getString(R.string.make_co_host)),
        action = { this.acceptCoHostAndDismiss(model, participant) },
    )
}

/**
 * Runs when the action is tapped. It asks the view model to change the role for this participant's
 * userId to CoHost, then dismisses the current snackbar.
 */
private fun SnackbarHostStateWrapper.acceptCoHostAndDismiss(model: LivestreamViewModel, participant: Participant) {
    model.changeParticipantRole(
        userId = participant.userId,
        role = Participant.Role.CoHost,
    )
    dismissCurrentSnackbar()
}
