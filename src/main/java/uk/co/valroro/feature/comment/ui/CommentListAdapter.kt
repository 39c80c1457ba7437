package uk.co.valroro.feature.comment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import uk.co.valroro.feature.comment.databinding.WidgetCommentBinding
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.theme.ThemeDrawables

/**
 * The rows of a comment thread ([CommentViewHolder]): author, text, media, likes, reply and the
 * comment's menu; replies are indented and the selected comment is highlighted. Actions go out
 * through the callbacks.
 */
internal class CommentListAdapter(
    private val family: ThemeDrawables.Family,
    private val onLoadMoreReplies: (commentId: String, nextPageUrl: String) -> Unit,
    private val onLoadNextPage: () -> Unit,
    private val onLoadPreviousPage: () -> Unit,
    private val onReplyClicked: (Comment) -> Unit,
    private val onButtonClicked: (String) -> Unit,
    private val onLoadPreviousReplies: (commentId: String, pageUrl: String) -> Unit,
    private val onLikeClicked: (Comment) -> Unit,
    private val onExternalLinkClicked: (String) -> Unit,
    private val onDotMenuItemSelected: (Comment, ThemedPopupMenu.Item) -> Unit,
    private val onHashTagClicked: (String) -> Unit,
    private val onAvatarClicked: (String) -> Unit,
    private val onGifClicked: (Image) -> Unit,
    private val onImageClicked: (Image) -> Unit,
    private val onVideoClicked: (Video) -> Unit,
) : ListAdapter<CommentItem, CommentViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(
            family,
            WidgetCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onReplyClicked,
            onExternalLinkClicked,
            onLoadMoreReplies,
            onLikeClicked,
            onAvatarClicked,
            // A mention opens the member it names, as the avatar does.
            onAvatarClicked,
            onDotMenuItemSelected,
            onHashTagClicked,
            onGifClicked,
            onImageClicked,
            onVideoClicked,
        )

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        (getItem(position) as? CommentItem.Comment)?.let(holder::bind)
        // Reaching the end asks for the next page.
        if (position == itemCount - 1) onLoadNextPage()
    }

    /** A list cut back (a refresh) may end on a row already bound: it is bound again, so that reaching it asks for the next page. */
    override fun onCurrentListChanged(previousList: List<CommentItem>, currentList: List<CommentItem>) {
        if (currentList.size in 1 until previousList.size) notifyItemChanged(currentList.size - 1)
    }

    private object Diff : DiffUtil.ItemCallback<CommentItem>() {
        override fun areItemsTheSame(oldItem: CommentItem, newItem: CommentItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: CommentItem, newItem: CommentItem) = oldItem == newItem
    }
}
