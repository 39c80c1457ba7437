/*
 * Collects the chat session state and mirrors each state into the screen state, forwarding submit
 * errors to the message channel. It keeps the previous message list between states to decide
 * whether the unread flag should be set.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.collectLatest
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState
import uk.co.valroro.feature.livestream.ui.compose.MessageList
import uk.co.valroro.feature.livestream.ui.compose.MessageSubmitState

/**
 * Delegate for [LivestreamViewModel.joinChatSession].
 */
internal class JoinChatSession(
    private val session: LivestreamChatSession,
    private val viewModel: LivestreamViewModel,
) {
    suspend fun run() {
        // Starts empty, so the first chat state never sets the unread flag.
        val lastMessageList = AtomicReference<MessageList>(null)
        // collectLatest cancels the block for an older state if a newer one arrives while that
        // block is suspended.
        session.state.collectLatest { chatState ->
            val submitState = chatState.messageSubmitState
            if (submitState is MessageSubmitState.Error) {
                viewModel.messageChannel.submitStateChange(submitState.message)
            }
            val currentState = viewModel.screenState.value as LivestreamScreenState

            val newMessages = chatState.messageList
            val lastMessages = lastMessageList.get()

            // New messages are only flagged as unread while the chat is not visible
            val hasUnreadMessages =
                lastMessages != null && lastMessages.messages.size < newMessages.messages.size && !viewModel.components.isShowChat()

            lastMessageList.set(newMessages)
            viewModel.screenState.value = currentState.withUnreadMessages(hasUnreadMessages)
                .copy(chat = chatState)
        }
    }
}
