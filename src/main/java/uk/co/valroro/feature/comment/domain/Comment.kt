package uk.co.valroro.feature.comment.domain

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
)

data class CommentAuthor(val id: String, val name: String, val avatarUrl: String?)

/** What the signed-in member may do with a comment. */
data class CommentPermissions(val canEdit: Boolean, val canDelete: Boolean)

data class ReportCommentRequest(val reason: String, val commentId: String, val includeAuthor: Boolean)
