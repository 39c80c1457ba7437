package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import uk.co.valroro.feature.livestream.domain.Participant

/** One-off events of the stream screen, each delivered once. */
open class EventChannel<T> {
    private val channel = Channel<T>(Channel.BUFFERED)
    val events: Flow<T> = channel.receiveAsFlow()

    fun post(event: T) {
        channel.trySend(event)
    }
}

/** The messages the stream screen shows once: failed host steps, chat messages not sent. */
class MessageChannel : EventChannel<String>() {
    fun submitStateChange(message: String) = post(message)
}

/** The roles the host gives the viewer, each told once. */
class RoleChannel : EventChannel<Participant.Role>() {
    fun publish(role: Participant.Role) = post(role)
}
