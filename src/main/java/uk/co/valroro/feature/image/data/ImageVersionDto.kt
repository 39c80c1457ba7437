/*
 * Gson-mapped description of one stored image version with its URLs, format and size.
 */
package uk.co.valroro.feature.image.data

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults, so missing JSON keys leave URLs null and dimensions zero.
 */
data class ImageVersionDto(
   @SerializedName("base_url") val baseUrl: String? = null,
   @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
   @SerializedName("extension") val extension: String? = null,
   @SerializedName("mime_type") val mimeType: String? = null,
   @SerializedName("width") val width: Int? = 0,
   @SerializedName("height") val height: Int? = 0
)
