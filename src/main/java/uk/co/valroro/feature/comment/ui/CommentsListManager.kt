package uk.co.valroro.feature.comment.ui

import javax.inject.Inject
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentsRepository

/** How a thread's list changes: a page added, a comment added, replaced or removed with its replies. */
class CommentsListManager @Inject constructor() {

    /** [thread] with the first page [comments] in place of what it held. */
    fun firstPage(thread: CommentsRepository.Thread, comments: List<Comment>, nextPageUrl: String?) =
        thread.copy(comments = comments, nextPageUrl = nextPageUrl)

    /** [thread] with a further page: the comments it does not hold yet, after its own. */
    fun nextPage(thread: CommentsRepository.Thread, comments: List<Comment>, nextPageUrl: String?): CommentsRepository.Thread {
        val known = thread.comments.map { it.id }.toSet()
        return thread.copy(comments = thread.comments + comments.filter { it.id !in known }, nextPageUrl = nextPageUrl)
    }

    fun add(thread: CommentsRepository.Thread, comment: Comment) = thread.copy(comments = thread.comments + comment)

    fun replace(thread: CommentsRepository.Thread, comment: Comment) =
        thread.copy(comments = thread.comments.map { if (it.id == comment.id) comment else it })

    /** [thread] without the comment [commentId] and its replies. */
    fun remove(thread: CommentsRepository.Thread, commentId: String) =
        thread.copy(comments = thread.comments.filter { it.id != commentId && it.parentId != commentId })
}
