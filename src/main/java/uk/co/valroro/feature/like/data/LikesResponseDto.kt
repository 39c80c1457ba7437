/*
 * The likes answer as Gson reads it: the liked ids of the requested items, each with its type.
 */
package uk.co.valroro.feature.like.data

import com.google.gson.annotations.SerializedName

data class LikesResponseDto(
    @SerializedName("data") val likesResponseData: List<LikeDto> = emptyList()
) {
    /**
     * likeableId is read as a string, although LikeApi sends the ids as Longs.
     */
    data class LikeDto(
        @SerializedName("likeable_id") val likeableId: String,
        @SerializedName("likeable_type") val likeableType: String? = null
    )
}
