package uk.co.valroro.feature.livestream.data

/**
 * Defaults describe no stream: status OFF and every identifier null.
 */
data class LiveStreamState(
    val status: LiveStreamStatus = LiveStreamStatus.OFF,
    val groupKey: String? = null,
    val streamId: Long? = null,
    val streamUrl: String? = null,
    val eventId: String? = null,
) {
    val isStandby: Boolean
        get() = status == LiveStreamStatus.STANDBY
}
