package uk.co.valroro.feature.comment.domain

import org.joda.time.DateTime
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.feature.video.domain.Video

/** A comment on a post or article; [parentId] is the comment it replies to, null at the top level. */
data class Comment(
    val id: String,
    val text: String,
    val author: CommentAuthor,
    val createdAt: Long?,
    val likesCount: Int,
    val liked: Boolean,
    val edited: Boolean,
    val parentId: String?,
    val permissions: CommentPermissions,
    val badges: List<Badge> = emptyList(),
    val sticker: Sticker? = null,
    val externalLink: ExternalLink? = null,
    val gifs: List<Image> = emptyList(),
    val images: List<Image> = emptyList(),
    val videos: List<Video> = emptyList(),
    /** How many replies a top-level comment has, and the address of those not loaded yet (null once all are). */
    val repliesCount: Int = 0,
    val repliesNextPageUrl: String? = null,
) {
    /** What a comment row shows under the text: when, whether edited, the likes and the reply button. */
    val metadata: CommentMetadata
        get() = CommentMetadata(createdAt?.let(::DateTime), parentId == null, edited, true, likesCount, liked)
}

data class CommentMetadata(
    val createdAt: DateTime?,
    val canReply: Boolean,
    val isEdited: Boolean,
    val isLikeEnabled: Boolean,
    val likesCount: Int,
    val isLiked: Boolean,
)

data class CommentAuthor(val id: String, val name: String, val avatarUrl: String?, val presence: Boolean = false)

/** What the signed-in member may do with a comment. */
data class CommentPermissions(val canEdit: Boolean, val canDelete: Boolean)

data class ReportCommentRequest(val reason: String, val commentId: String, val includeAuthor: Boolean)
