/*
 * Each engine callback becomes an RtcEvent on a shared flow with no replay, so only current
 * collectors receive it. The channel from the last join is kept and attached to later user-joined
 * events, whose callback does not carry it.
 */
package uk.co.valroro.feature.livestream.ui.agora

import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * An engine callback as a value. [connection] is the channel the engine joined last.
 */
sealed interface RtcEvent

data class OnJoinChannelSuccess(val connection: String?, val uid: Int, val elapsed: Int) : RtcEvent

data class OnLeaveChannel(val stats: IRtcEngineEventHandler.RtcStats) : RtcEvent

data class OnUserJoined(val connection: String?, val uid: Int, val elapsed: Int) : RtcEvent

data class OnUserOffline(val uid: Int, val reason: Int) : RtcEvent

data class OnLocalVideoStateChanged(val source: Constants.VideoSourceType, val state: Int, val reason: Int) : RtcEvent

data class OnRemoteVideoStateChanged(val uid: Int, val state: Int, val reason: Int, val elapsed: Int) : RtcEvent

data class OnError(val error: Int) : RtcEvent

/**
 * The engine handler that turns the engine's callbacks into [events].
 */
class RtcEvents : IRtcEngineEventHandler() {
    var engine: RtcEngine? = null

    private var channel: String? = null
    /**
     * With collectors present, up to 64 events can wait for a slow collector; a 65th drops the
     * oldest, so tryEmit always returns without suspending, as the non-suspending callbacks
     * require.
     */
    private val mutableEvents = MutableSharedFlow<RtcEvent>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<RtcEvent> = mutableEvents.asSharedFlow()

    /** How many collect [events] now: an event sent while none does is lost. */
    val subscriptionCount: StateFlow<Int> = mutableEvents.subscriptionCount

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        // Stored before emitting, so any onUserJoined that follows reports this channel. It stays
        // null until the first join and is not reset when the engine leaves.
        this.channel = channel
        mutableEvents.tryEmit(OnJoinChannelSuccess(channel, uid, elapsed))
    }

    override fun onLeaveChannel(stats: RtcStats) {
        mutableEvents.tryEmit(OnLeaveChannel(stats))
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        // The connection is the stored channel, not a value from this callback.
        mutableEvents.tryEmit(OnUserJoined(channel, uid, elapsed))
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        mutableEvents.tryEmit(OnUserOffline(uid, reason))
    }

    override fun onLocalVideoStateChanged(source: Constants.VideoSourceType, state: Int, reason: Int) {
        mutableEvents.tryEmit(OnLocalVideoStateChanged(source, state, reason))
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        mutableEvents.tryEmit(OnRemoteVideoStateChanged(uid, state, reason, elapsed))
    }

    override fun onError(err: Int) {
        mutableEvents.tryEmit(OnError(err))
    }
}
