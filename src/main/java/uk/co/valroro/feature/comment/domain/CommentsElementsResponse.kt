package uk.co.valroro.feature.comment.domain

/** The first page of a comment thread as the server gave it: its comments and the next page's URL. */
data class CommentsElementsResponse(
    val comments: List<Comment>,
    val nextPageUrl: String?,
)
