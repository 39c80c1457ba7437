/*
 * Tracks chat session status; loading and creation failures are distinct states, each carrying a
 * reason.
 */
package uk.co.valroro.feature.livestream.ui.compose

sealed interface ChatSessionState {
    data object Inactive : ChatSessionState
    data object Active : ChatSessionState
    data class LoadingError(val reason: String) : ChatSessionState

    data class CreationError(val reason: String) : ChatSessionState
}
