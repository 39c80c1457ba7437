/*
 * Gson shape of a Giphy list response. Every property has a default, so Kotlin generates a no-arg
 * constructor that Gson uses, and a key missing from the JSON leaves null.
 */
package uk.co.valroro.feature.gif.data

import com.google.gson.annotations.SerializedName

/** Giphy's answer to /v1/gifs/search and /v1/gifs/trending (sizes come as strings). */
data class GiphySearchResultDto(
    @SerializedName("data") val data: List<GifDto>? = null,
    @SerializedName("pagination") val pagination: PaginationDto? = null
) {
    data class GifDto(
        @SerializedName("id") val id: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("images") val images: Map<String, ImageDto>? = null
    )

    /**
     * width, height and size are kept as strings here and parsed with toIntOrNull by
     * GiphyConverter.
     */
    data class ImageDto(
        @SerializedName("url") val url: String? = null,
        @SerializedName("width") val width: String? = null,
        @SerializedName("height") val height: String? = null,
        @SerializedName("size") val size: String? = null,
        @SerializedName("webp") val webp: String? = null,
        @SerializedName("mp4") val mp4: String? = null
    )

    /**
     * Giphy's paging counters, each nullable when the response omits it.
     */
    data class PaginationDto(
        @SerializedName("total_count") val totalCount: Int? = null,
        @SerializedName("count") val count: Int? = null,
        @SerializedName("offset") val offset: Int? = null
    )
}
