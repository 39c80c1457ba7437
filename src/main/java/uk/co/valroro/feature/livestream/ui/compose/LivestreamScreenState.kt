package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation
import uk.co.valroro.feature.livestream.domain.Livestream

/**
 * What the live stream screen shows: the audience count, the stream's state for this user's role,
 * who hosts it and what it is about.
 */
data class LivestreamScreenState(
    val totalAudience: Int = 0,
    val displayState: LivestreamDisplayState = LivestreamDisplayState.Loading,
    val channelState: ChannelState = ChannelState(),
    val streams: Streams = Streams(),
    val cameraPermission: Permission = Permission(),
    val recordAudioPermission: Permission = Permission(),
    val streamInfo: StreamInfo? = null,
    val components: Components = Components(),
    val chat: ChatScreenState = ChatScreenState(),
    val hasUnreadMessages: Boolean = false,
    val participantList: ParticipantList = ParticipantList(),
    val hostParticipantList: ParticipantList = ParticipantList(),
    val groupKey: String? = null,
    val streamId: Long? = null,
    val channel: String? = null,
    val keyboardVisible: Boolean = false,
) {
    /** What the toolbar shows besides the indicator. */
    val toolbar: LivestreamToolbarState get() = LivestreamToolbarState(streamInfo, totalAudience)

    /** Which of the screen's parts are on: the chat while its control is visible. */
    val config: Config get() = Config(isChatEnabled = components.showChat)

    /** What the close dialog reads: this user's role and the group the stream belongs to. */
    fun displayState(): CloseDisplayState =
        CloseDisplayState((displayState as? LivestreamDisplayState.Loaded)?.role, groupKey.orEmpty())

    data class Config(val isChatEnabled: Boolean)

    data class CloseDisplayState(val role: LivestreamRole?, val groupKey: String)

    /** A viewer's new role on the stream watched; other states stay as they are. */
    fun withRole(role: Participant.Role): LivestreamScreenState {
        val live = (displayState as? LivestreamDisplayState.Loaded)?.role as? AudienceState.Live ?: return this
        return copy(displayState = LivestreamDisplayState.Loaded(live.copy(role = role)))
    }

    /** What a stream's overlay shows: with several hosts on air each stream is told apart. */
    fun overlayState(): Boolean = streams.hasMultipleHosts()

    fun withUnreadMessages(hasUnreadMessages: Boolean) = copy(hasUnreadMessages = hasUnreadMessages)

    fun withParticipants(participants: ParticipantList) = copy(participantList = participants)

    /** The host's view of who takes part, which the host's participants sheet and members panel show. */
    fun withHostParticipants(participants: ParticipantList) = copy(hostParticipantList = participants)

    /** A runtime permission the host's camera and microphone need; [isGranted]: granted, or the request answered (rationale or not). */
    data class Permission(
        val granted: Boolean = false,
        val shouldShowRationale: Boolean = false,
        val answered: Boolean = false,
    ) {
        val isGranted: Boolean get() = granted || shouldShowRationale || answered
    }
}

sealed interface LivestreamDisplayState {
    data object Loading : LivestreamDisplayState
    data class Loaded(val role: LivestreamRole) : LivestreamDisplayState { val audienceState: AudienceState? get() = role as? AudienceState }
}

/** The engine uids broadcasting on the stream's channel. */
data class ChannelState(val hosts: List<Int> = emptyList())

/** The host's side of a stream: not started, waiting in stand-by, or on air. */
sealed interface HostState : LivestreamRole {
    override val isCoHost: Boolean get() = false

    data class Idle(val onStart: (Context) -> Unit) : HostState

    data class StandBy(val livestream: Livestream, val onGoLive: (Context) -> Unit) : HostState

    data class Live(val livestream: Livestream, val orientation: LiveStreamOrientation, val lowLatency: Boolean = false) : HostState
}
