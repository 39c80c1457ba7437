/*
 * Builds the livestream comment input, which keeps its own saveable text, empties it after a
 * submission completes, and shows a round trailing icon. AddCommentTextField owns the text and
 * turns the submit state into enabled and read-only flags. It passes them to a private wrapper
 * around TextFieldCore. TrailingIcon then shows either a progress indicator or a tappable image
 * that hands the current text to onFocus.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.molecule.TextFieldCore
import uk.co.valroro.lib.resources.R

/**
 * The readOnly flag is not given to TextFieldCore. It only decides the trailing icon, which
 * appears when the field is enabled or read-only and is absent when the caller disables the field
 * outside a submission.
 */
@Composable
private fun LivestreamTextField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    text: String,
    enabled: Boolean,
    readOnly: Boolean,
    colors: TextFieldColors,
    onValueChange: (String) -> Unit,
    onFocus: ((String) -> Unit),
) {
    TextFieldCore(
        modifier = modifier,
        focusRequester = focusRequester,
        value = text,
        enabled = enabled,
        onValueChange = onValueChange,
        colors = colors,
        label = {},
        trailingIcon = {
            if (enabled || readOnly)
                TrailingIcon(text, readOnly, onFocus)
        },
    )
}

/**
 * Comment text field that clears itself once a message has been submitted.
 */
@Composable
fun AddCommentTextField(
    modifier: Modifier = Modifier,
    initialText: String = "",
    enabled: Boolean,
    messageSubmitState: MessageSubmitState,
    textFieldColors: TextFieldColors,
    focusRequester: FocusRequester = FocusRequester(),
    onFocus: ((String) -> Unit) = LivestreamSideEffectMapper(8) as (String) -> Unit,
) {
    // rememberSaveable keeps the typed text across recreation, so initialText is only read when no
    // saved value exists.
    val text = rememberSaveable { mutableStateOf(initialText) }

    // Keyed on the submit state, so the effect reruns only when a different state value arrives,
    // not on every recomposition.
    LaunchedEffect(messageSubmitState) {
        if (messageSubmitState is MessageSubmitState.Submitted) {
            text.value = ""
            // The text is emptied before the callback runs, so the caller is told only after the
            // field has been cleared.
            messageSubmitState.onMessageSubmittedReceived.invoke()
        }
    }

    // For example, enabled true while Submitting gives enabledState false and readOnly true, so
    // the field locks and the icon becomes a spinner.
    val isSubmitting = messageSubmitState is MessageSubmitState.Submitting
    // Disabling during submission blocks edits, while LivestreamTextField still renders the
    // trailing icon as a progress indicator because the field is read-only.
    val enabledState = enabled && !isSubmitting

    LivestreamTextField(
        modifier = modifier,
        focusRequester = focusRequester,
        text = text.value,
        enabled = enabledState,
        readOnly = isSubmitting,
        colors = textFieldColors,
        onValueChange = { text.value = it },
        onFocus = { onFocus(it) },
    )
}

@Composable
private fun TrailingIcon(text: String, isSubmitting: Boolean, onFocus: (String) -> Unit) {
    val appColors = LocalLivestreamColorScheme.current

    val shape = CircleShape
    // The clip comes before clickable so the touch ripple stays inside the circle. The alpha is
    // applied last, so it fades the background and the icon together.
    Box(
        modifier = Modifier
            .clip(shape)
            .clickable(enabled = !isSubmitting, onClick = { onFocus(text) })
            .background(color = appColors.surface, shape = shape)
            .padding(8.dp)
            .alpha(0.5f),
        contentAlignment = Alignment.TopStart
    ) {
        val modifier = Modifier
            .size(20.dp)
            .align(Alignment.Center)
        // isSubmitting receives the wrapper's readOnly value, which is true only while the state
        // is Submitting.
        when (isSubmitting) {
            true -> ProgressIndicator(
                modifier = modifier,
                color = appColors.primary
            )
            false -> Image(
                painter = painterResource(R.drawable.font_e183),
                contentDescription = stringResource(R.string.font_6933),
                modifier = modifier,
                colorFilter = ColorFilter.tint(appColors.primary),
            )
        }
    }
}
