/*
 * Server form of a post's file attachment, mapped to the domain attachment with only a non-blank
 * URL required.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.PostAttachment

/** A file attached to a post. */
data class PostAttachmentDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("size") val size: Long? = null,
    @SerializedName("contentType") val contentType: String? = null
) {
    class Mapper @Inject constructor() {
        /** An attachment needs a URL to be opened; one without is dropped. */
        fun map(dto: PostAttachmentDto): PostAttachment? {
            val url = dto.url?.takeIf(String::isNotBlank) ?: return null
            // A missing name falls back to the URL's last segment, so files/report.pdf gives
            // report.pdf and a URL with no slash gives itself; a missing size becomes 0 and a
            // missing id an empty string.
            return PostAttachment(
                id = dto.id.orEmpty(),
                name = dto.name ?: url.substringAfterLast('/'),
                url = url,
                size = dto.size ?: 0,
                contentType = dto.contentType
            )
        }
    }
}
