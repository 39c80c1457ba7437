package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.BadgeDto

/** The badges of one comment author, as the badges of a page's authors list them. */
class CommentBadgeDto(
    @SerializedName("user_id") val userId: String,
    @SerializedName("badges") val badges: List<BadgeDto>? = null,
) {
    /** The badges of a page's comment authors (SetCommentMetadata.fromBadges). */
    class Collection(
        @SerializedName("data") val data: List<CommentBadgeDto>? = null,
    )
}
