/*
 * Holds the connection details and creator information needed to watch one live broadcast.
 */
package uk.co.valroro.feature.livestream.domain

import uk.co.valroro.feature.image.domain.Image

data class Broadcast(
    val streamId: Long,
    val applicationId: String,
    val channelName: String,
    val token: String,
    val viewerUid: Int,
    val creator: Creator,
    val isPortrait: Boolean,
    val isRtmp: Boolean
) {
    /**
     * True only for a landscape stream that is not RTMP; for example, isPortrait=false with
     * isRtmp=true gives false.
     */
    val isStandard: Boolean
        get() = !isPortrait && !isRtmp

    data class Creator(
        val id: Int,
        val verified: Boolean = false,
        val displayName: String? = null,
        val avatar: Image? = null
    )
}
