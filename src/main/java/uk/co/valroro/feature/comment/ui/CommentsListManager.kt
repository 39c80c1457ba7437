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

    /** [thread] with [comment]; a reply counts among its comment's replies. */
    fun add(thread: CommentsRepository.Thread, comment: Comment) =
        thread.copy(comments = countReplies(thread.comments, comment.parentId, 1) + comment)

    /** [comment] in place of the thread's; its replies' count and pages stay as the thread has them. */
    fun replace(thread: CommentsRepository.Thread, comment: Comment) =
        thread.copy(comments = thread.comments.map {
            if (it.id == comment.id) comment.copy(repliesCount = it.repliesCount, repliesNextPageUrl = it.repliesNextPageUrl) else it
        })

    /** [thread] without the comment [commentId] and its replies. */
    fun remove(thread: CommentsRepository.Thread, commentId: String): CommentsRepository.Thread {
        val parentId = thread.comments.find { it.id == commentId }?.parentId
        return thread.copy(comments = countReplies(thread.comments, parentId, -1).filter { it.id != commentId && it.parentId != commentId })
    }

    /** [thread] with a page of the replies to [parentId] that it does not hold yet; [nextPageUrl] is where the rest are. */
    fun replies(thread: CommentsRepository.Thread, parentId: String, replies: List<Comment>, nextPageUrl: String?): CommentsRepository.Thread {
        val known = thread.comments.map { it.id }.toSet()
        val comments = thread.comments.map { if (it.id == parentId) it.copy(repliesNextPageUrl = nextPageUrl) else it }
        return thread.copy(comments = comments + replies.filter { it.id !in known }, loadingReplies = thread.loadingReplies - parentId)
    }

    private fun countReplies(comments: List<Comment>, parentId: String?, change: Int) =
        comments.map { if (it.id == parentId) it.copy(repliesCount = it.repliesCount + change) else it }
}
