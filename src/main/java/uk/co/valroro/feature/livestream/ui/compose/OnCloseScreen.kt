package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.compose.molecule.AlertDialog
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.Text

/**
 * Closing the screen. A host whose stream is in stand-by or live is asked first: confirming reports
 * the finished stream ([onConfirm] with its id and group) and closes. Any other role closes at once.
 */
@Composable
fun OnCloseScreen(
    displayState: LivestreamScreenState.CloseDisplayState,
    onConfirm: (Long, String) -> Unit,
    onClose: () -> Unit,
    onDismiss: () -> Unit,
) {
    val livestream = when (val role = displayState.role) {
        is HostState.StandBy -> role.livestream
        is HostState.Live -> role.livestream
        else -> null
    }
    if (livestream == null) {
        LaunchedEffect(Unit) { onClose() }
        return
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = {
                onConfirm(livestream.id, displayState.groupKey)
                onClose()
            }) { Text(text = stringResource(AppR.string.livestream_end_stream)) }
        },
        dismissButton = {
            OutlinedButton(onClick = onDismiss) { Text(text = stringResource(AppR.string.cancel)) }
        },
        title = { Text(text = stringResource(AppR.string.livestream_end_stream_question)) },
    )
}
