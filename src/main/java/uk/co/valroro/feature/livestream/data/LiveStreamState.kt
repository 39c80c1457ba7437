/*
 * Immutable snapshot of a live stream: status defaults to OFF, and the group key, stream id, URL
 * and event id stay null until set.
 */
package uk.co.valroro.feature.livestream.data

data class LiveStreamState(
    val status: LiveStreamStatus = LiveStreamStatus.OFF,
    val groupKey: String? = null,
    val streamId: Long? = null,
    val streamUrl: String? = null,
    val eventId: String? = null,
) {
    /**
     * True only for STANDBY; OFF and every other status give false.
     */
    val isStandby: Boolean
        get() = status == LiveStreamStatus.STANDBY

    // The names the live-stream screens read these under.
    val statusValue: LiveStreamStatus get() = status
    val groupKeyValue: String? get() = groupKey
    val streamIdValue: Long? get() = streamId
    val eventIdValue: String? get() = eventId
}
