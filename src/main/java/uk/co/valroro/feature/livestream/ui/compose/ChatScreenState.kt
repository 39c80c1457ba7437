package uk.co.valroro.feature.livestream.ui.compose

import uk.co.valroro.feature.image.domain.Image

/**
 * The chat of one stream as the screen shows it: the session, the messages (newest first) and the
 * state of the message being sent.
 */
data class ChatScreenState(
    val sessionState: ChatSessionState = ChatSessionState.Inactive,
    val messageList: MessageList = MessageList(emptyList()),
    val messageSubmitState: MessageSubmitState = MessageSubmitState.Idle,
) {
    /** The comment field may be drawn over the soft keyboard while the chat's session is open. */
    val isKeyboardOverlayVisible: Boolean get() = sessionState == ChatSessionState.Active
}

data class MessageList(val messages: List<Message>)

data class Message(
    val id: String,
    val author: MemberAvatar,
    val authorName: String,
    val text: String,
)

data class MemberAvatar(val avatar: Image?, val highlighted: Boolean)

sealed interface MessageSubmitState {
    data object Idle : MessageSubmitState
    data object Submitting : MessageSubmitState
    data class Submitted(
        val messageSubmitted: String,
        @Suppress("UNCHECKED_CAST") val onMessageSubmittedReceived: () -> Unit = ActionCallback(8) as () -> Unit,
    ) : MessageSubmitState {
        companion object {
            /** The field cleared itself: nothing else to do. */
            @JvmStatic
            fun a(): Any = Unit
        }
    }
    data class Error(val message: String) : MessageSubmitState
}
