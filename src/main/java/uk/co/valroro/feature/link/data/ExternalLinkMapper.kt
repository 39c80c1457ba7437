package uk.co.valroro.feature.link.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.link.domain.ExternalLink

/** A link card attached to a post, as the server sends it. */
data class ExternalLinkDto(
    @SerializedName("url") val url: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null
)

class ExternalLinkMapper @Inject constructor() {
    /** A link without a URL is no link. */
    fun map(dto: ExternalLinkDto): ExternalLink? =
        dto.url?.takeIf(String::isNotBlank)?.let { ExternalLink(it, dto.title, dto.description, dto.imageUrl) }
}
