package uk.co.valroro.feature.comment.ui

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.comment.R as CommentR

/** One row of a comment thread. */
sealed class CommentItem {
    abstract val id: String

    /**
     * A comment's row; a top-level comment with replies not shown yet offers them ([repliesState]):
     * [repliesCount] of them, the next page's address [repliesCursor].
     */
    data class Comment(
        val comment: uk.co.valroro.feature.comment.domain.Comment,
        val isReply: Boolean,
        val highlighted: Boolean,
        val menuItems: List<ThemedPopupMenu.Item>,
        val repliesState: CommentRepliesState = CommentRepliesState.NONE,
        val repliesCount: Int = 0,
        val repliesCursor: String = "",
    ) : CommentItem() {
        override val id: String get() = comment.id
        val isHighlighted: Boolean get() = highlighted
        /** Set while the highlight of a jump to this comment runs, and while a like is on its way. */
        var animateHighlight = false
        var isLikeInProgress = false
    }
}

/**
 * A thread ready for the list: top-level comments in order, each followed by the replies loaded for
 * it (oldest first), with the selected comment highlighted and, when it was selected as active,
 * scrolled to.
 */
data class UIReadyListData(val items: List<CommentItem>, val scrollToCommentId: String?) {

    class Factory @Inject constructor(
        private val application: Application,
        private val mapper: Highlight.Mapper,
    ) {
        fun create(thread: CommentsRepository.Thread): UIReadyListData {
            val replies = thread.comments.filter { it.parentId != null }.groupBy { it.parentId }
            val items = thread.comments.filter { it.parentId == null }.flatMap { comment ->
                val shown = replies[comment.id].orEmpty().sortedBy { it.createdAt ?: 0L }
                listOf(item(thread, comment, shown.size)) + shown.map { item(thread, it, 0) }
            }
            return UIReadyListData(items, thread.selectedId.takeIf { thread.selectedActive })
        }

        /** [comment]'s row, [shown] of its replies under it. */
        private fun item(thread: CommentsRepository.Thread, comment: uk.co.valroro.feature.comment.domain.Comment, shown: Int): CommentItem.Comment {
            val left = comment.repliesCount - shown
            val cursor = comment.repliesNextPageUrl
            val state = when {
                comment.id in thread.loadingReplies -> CommentRepliesState.LOADER
                cursor == null || left <= 0 -> CommentRepliesState.NONE
                shown > 0 -> CommentRepliesState.SHOW_MORE_REPLIES
                left == 1 -> CommentRepliesState.SHOW_ONE_REPLY
                else -> CommentRepliesState.SHOW_REPLIES
            }
            return CommentItem.Comment(
                comment, comment.parentId != null, comment.id == thread.selectedId, menuItems(comment), state, left.coerceAtLeast(0), cursor.orEmpty(),
            )
        }

        private fun menuItems(comment: uk.co.valroro.feature.comment.domain.Comment): List<ThemedPopupMenu.Item> =
            buildList {
                add(ThemedPopupMenu.Item(CommentR.id.action_report_comment, application.getString(AppR.string.comment_menu_report)))
                if (comment.permissions.canEdit) {
                    add(ThemedPopupMenu.Item(CommentR.id.action_edit_comment, application.getString(AppR.string.comment_menu_edit)))
                }
                if (comment.permissions.canDelete) {
                    add(ThemedPopupMenu.Item(CommentR.id.action_delete_comment, application.getString(AppR.string.comment_menu_delete)))
                }
            }
    }
}
