/*
 * Gson-annotated DTOs for a video response, and a mapper that turns them into the domain Video,
 * where every field of the response may be missing.
 */
package uk.co.valroro.feature.video.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.feature.video.domain.VideoVersion

data class VideoDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("versions") val versions: List<VideoVersionDto>? = null
) {
    data class VideoVersionDto(
        @SerializedName("baseUrl") val baseUrl: String? = null,
        @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null,
        @SerializedName("width") val width: Int? = null,
        @SerializedName("height") val height: Int? = null
    )
}

/**
 * A blank id maps to null as well, a null version list becomes empty, and missing sizes become 0.
 * For example, id "a" with one version of width 640 maps to one VideoVersion of 640×0 with null
 * URLs.
 */
class VideoMapper @Inject constructor() {
    /** A video without an id cannot be played and maps to null. */
    fun map(dto: VideoDto): Video? = dto.id?.takeIf(String::isNotBlank)?.let { id ->
        Video(id, dto.versions.orEmpty().map { VideoVersion(it.baseUrl, it.thumbnailUrl, it.width ?: 0, it.height ?: 0) })
    }
}
