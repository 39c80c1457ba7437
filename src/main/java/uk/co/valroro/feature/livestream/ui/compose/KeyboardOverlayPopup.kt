package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.molecule.LivestreamTextFieldColorsDefaults

/** The comment field drawn over the soft keyboard while it is open; [onSend] sends, [onDismiss] closes it. */
@Composable
fun KeyboardOverlayPopup(
    messageSubmitState: MessageSubmitState,
    onSend: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val scheme = LocalLivestreamColorScheme.current
    Popup(alignment = Alignment.BottomCenter, onDismissRequest = onDismiss, properties = PopupProperties(focusable = true)) {
        val focusRequester = remember { FocusRequester() }
        AddCommentTextField(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = true,
            messageSubmitState = messageSubmitState,
            textFieldColors = LivestreamTextFieldColorsDefaults.colors(scheme.text, scheme.surface),
            focusRequester = focusRequester,
            onFocus = onSend,
        )
        LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
    }
}
