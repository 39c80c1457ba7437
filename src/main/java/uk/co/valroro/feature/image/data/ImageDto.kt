package uk.co.valroro.feature.image.data

import com.google.gson.annotations.SerializedName

/** An image as the server sends it: its sizes keyed by name (for example "720"). */
data class ImageDto(
    @SerializedName("versions") val versions: Map<String, ImageVersionDto?>? = null,
    @SerializedName("id") val id: String? = null
)

/** The version's base URL, or null when it has none. */
fun ImageVersionDto.readBaseUrl(): String? = baseUrl?.takeIf(String::isNotBlank)
