package uk.co.valroro.feature.preview.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import uk.co.valroro.feature.preview.domain.LinkPreview

/** The preview of a page the server read: its address, title, description and picture. */
data class LinkPreviewResponseDto(
    val url: String? = null,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val error: String? = null,
) {
    /** A preview message of the link preview channel to the preview; a message telling an error fails. */
    class Mapper(private val gson: Gson) {
        fun map(message: JsonElement): LinkPreview {
            val dto = gson.fromJson(message, LinkPreviewResponseDto::class.java)
            val url = dto.url
            check(dto.error == null && url != null) { dto.error ?: "No link preview" }
            return LinkPreview(url, dto.title, dto.description)
        }
    }
}
