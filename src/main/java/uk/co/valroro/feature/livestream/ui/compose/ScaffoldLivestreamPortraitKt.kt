/*
 * Builds the portrait livestream screen inside a snackbar-aware scaffold that hands back a wrapped
 * footer to place. Inside one Box it shows an optional keyboard overlay, then streams and chat in
 * one of two arrangements, then the toolbar. One remembered list state is shared: vertical drags
 * caught over the chat scroll it, and it is also passed to StreamsLayout.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

@Composable
fun ScaffoldLivestreamPortrait(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    screenState: LivestreamScreenState,
    indicator: LivestreamIndicator?,
    sideEffects: LivestreamScreenSideEffects,
    keyboardVisible: Boolean,
    onDismissKeyboard: () -> Unit,
    videoPlayer: @Composable BoxScope.(Stream) -> Unit = {},
    footer: @Composable () -> Unit
) {
    SnackbarAwareScaffold(snackbarHostState, footer) { wrappedFooter ->
        Box(modifier = modifier) {
            // The popup appears only when both flags are true, and sent messages go to the side
            // effects.
            if (keyboardVisible && screenState.chat.isKeyboardOverlayVisible) {
                KeyboardOverlayPopup(
                    screenState.chat.messageSubmitState,
                    { sideEffects.onSendMessage.invoke(it) },
                    onDismissKeyboard
                )
            }
            val isChatEnabled = screenState.config.isChatEnabled
            val streams = screenState.streams
            val remoteHost = streams.remoteHost
            val chatListState = rememberLazyListState()
            val coroutineScope = rememberCoroutineScope()

            // Vertical drags over the chat scroll its list
            val chatModifier = Modifier.pointerInput(Unit) {
                // A downward drag of 20 px scrolls by -20, so the list follows the finger.
                detectVerticalDragGestures { change, dragAmount ->
                    coroutineScope.launch { chatListState.scrollBy(-dragAmount) }
                    // Consuming the change keeps other pointer handlers from acting on the same
                    // drag.
                    change.consume()
                }
            }

            // With no remote host and no split screen, the streams fill the Box and the chat
            // column is drawn over them. Otherwise the streams and chat share a weighted Box that
            // sits above the footer.
            if (remoteHost == null && !streams.isSplitScreen) {
                StreamsLayout(
                    Modifier.fillMaxSize(),
                    screenState.streams,
                    isChatEnabled,
                    chatListState,
                    videoPlayer
                )
                Column(modifier = Modifier.fillMaxSize()) {
                    if (isChatEnabled) {
                        Chat(chatModifier.weight(1f), screenState.chat)
                    } else {
                        // Takes up the chat's space so the footer still sits at the bottom when
                        // chat is off.
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    wrappedFooter()
                }
            } else {
                Column(modifier = Modifier.fillMaxSize()) {
                    Box(modifier = Modifier.weight(1f)) {
                        StreamsLayout(
                            Modifier.fillMaxSize(),
                            streams,
                            isChatEnabled,
                            chatListState,
                            videoPlayer
                        )
                        if (isChatEnabled) {
                            Chat(chatModifier.fillMaxSize(), screenState.chat)
                        }
                    }

                    wrappedFooter()
                }
            }

            // Placed last in the Box so it draws above the streams and the chat.
            LivestreamToolbar(
                Modifier
                    .padding(16.dp)
                    .align(Alignment.TopStart),
                indicator,
                screenState.toolbar,
                { sideEffects.onClose.invoke() }
            )
        }
    }
}
