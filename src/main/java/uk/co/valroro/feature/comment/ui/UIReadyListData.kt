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

    data class Comment(
        val comment: uk.co.valroro.feature.comment.domain.Comment,
        val isReply: Boolean,
        val highlighted: Boolean,
        val menuItems: List<ThemedPopupMenu.Item>,
    ) : CommentItem() {
        override val id: String get() = comment.id
        val isHighlighted: Boolean get() = highlighted
        // The thread arrives with its replies, so no row has replies left to load.
        val repliesState: CommentRepliesState get() = CommentRepliesState.NONE
        val repliesCount: Int get() = 0
        val repliesCursor: String get() = ""
        /** Set while the highlight of a jump to this comment runs, and while a like is on its way. */
        var animateHighlight = false
        var isLikeInProgress = false
    }
}

/**
 * A thread ready for the list: top-level comments in order, each followed by its replies, with the
 * selected comment highlighted and, when it was selected as active, scrolled to.
 */
data class UIReadyListData(val items: List<CommentItem>, val scrollToCommentId: String?) {

    class Factory @Inject constructor(
        private val application: Application,
        private val mapper: Highlight.Mapper,
    ) {
        fun create(thread: CommentsRepository.Thread): UIReadyListData {
            val replies = thread.comments.filter { it.parentId != null }.groupBy { it.parentId }
            val ordered = thread.comments.filter { it.parentId == null }
                .flatMap { listOf(it) + replies[it.id].orEmpty() }
            val items = ordered.map { comment ->
                CommentItem.Comment(comment, comment.parentId != null, comment.id == thread.selectedId, menuItems(comment))
            }
            return UIReadyListData(items, thread.selectedId.takeIf { thread.selectedActive })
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
