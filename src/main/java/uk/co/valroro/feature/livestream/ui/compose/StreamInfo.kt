package uk.co.valroro.feature.livestream.ui.compose

import uk.co.valroro.feature.image.domain.Image

/**
 * What a stream card shows of the stream's event or group: its name and picture.
 */
sealed interface StreamInfo {
    val image: Image?

    data class Event(val name: String, override val image: Image?) : StreamInfo

    data class Group(val name: String, override val image: Image?) : StreamInfo
}
