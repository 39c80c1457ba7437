package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

/** The badges of one post's author, as the server lists them for a page of posts. */
data class PostBadgeDto(
    @SerializedName("post_id") val postId: String? = null,
    @SerializedName("badges") val badges: List<BadgeDto>? = null,
) {
    data class BadgeDto(
        @SerializedName("title") val title: String? = null,
        @SerializedName("icon") val icon: String? = null,
    )

    /** The answer for the posts asked about. */
    data class Collection(@SerializedName("data") val data: List<PostBadgeDto> = emptyList())
}
