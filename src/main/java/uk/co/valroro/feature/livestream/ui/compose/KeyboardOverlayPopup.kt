package uk.co.valroro.feature.livestream.ui.compose

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.molecule.LivestreamTextFieldColorsDefaults

/**
 * The comment field drawn over the soft keyboard while it is open; [onSend] sends, [onDismiss]
 * closes it, as does the keyboard going away.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun KeyboardOverlayPopup(
    messageSubmitState: MessageSubmitState,
    onSend: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val scheme = LocalLivestreamColorScheme.current
    Popup(alignment = Alignment.BottomCenter, onDismissRequest = onDismiss, properties = PopupProperties(focusable = true)) {
        val focusRequester = remember { FocusRequester() }
        val keyboardVisible = remember { mutableStateOf(true) }
        val view = LocalView.current.parent as View
        DisposableEffect(view, PermissionStateEffect(view, PermissionResultCallback(0, onDismiss, keyboardVisible), keyboardVisible, 0) as DisposableEffectScope.() -> DisposableEffectResult)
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

/** The keyboard over the overlay opened or closed: closed, the overlay goes. */
fun a(onDismiss: () -> Unit, keyboardVisible: MutableState<Boolean>, visible: Boolean): Any {
    keyboardVisible.value = visible
    if (!visible) onDismiss()
    return Unit
}

/**
 * Tells [onKeyboardChanged] when the soft keyboard over [view] opens or closes, as the window's
 * insets show it; [keyboardVisible] holds what was told last. The view's insets reach its children
 * as before.
 */
fun keyboardOverlayEffect(
    view: View,
    onKeyboardChanged: (Boolean) -> Unit,
    keyboardVisible: MutableState<Boolean>,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    ViewCompat.setOnApplyWindowInsetsListener(view) { target, insets ->
        val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
        if (visible != keyboardVisible.value) onKeyboardChanged(visible)
        ViewCompat.onApplyWindowInsets(target, insets)
    }
    return scope.onDispose { ViewCompat.setOnApplyWindowInsetsListener(view, null) }
}
