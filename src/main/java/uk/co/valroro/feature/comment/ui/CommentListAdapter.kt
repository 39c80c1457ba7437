package uk.co.valroro.feature.comment.ui

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.theme.ThemeDrawables

/**
 * The rows of a comment thread: author, text, likes, reply and the comment's menu; replies are
 * indented and the selected comment is highlighted. Actions go out through the callbacks.
 */
class CommentListAdapter(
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
) : ListAdapter<CommentItem, CommentListAdapter.Row>(Diff) {

    inner class Row(val view: LinearLayout) : RecyclerView.ViewHolder(view) {
        private val author = TextView(view.context)
        private val text = TextView(view.context)
        private val like = TextView(view.context)
        private val reply = TextView(view.context).apply { text = "↩" }
        private val menu = TextView(view.context).apply { text = "⋮" }
        private var item: CommentItem.Comment? = null

        init {
            val pad = (8 * view.resources.displayMetrics.density).toInt()
            val actions = LinearLayout(view.context).apply {
                listOf(like, reply, menu).forEach { addView(it); it.setPadding(pad, pad, pad, pad) }
            }
            view.orientation = LinearLayout.VERTICAL
            view.addView(author)
            view.addView(text)
            view.addView(actions)
            author.setOnClickListener { item?.let { onAvatarClicked(it.comment.author.id) } }
            like.setOnClickListener { item?.let { onLikeClicked(it.comment) } }
            reply.setOnClickListener { item?.let { onReplyClicked(it.comment) } }
            menu.setOnClickListener {
                val bound = item ?: return@setOnClickListener
                ThemedPopupMenu(menu, bound.menuItems).apply {
                    setOnItemSelectedListener { selected -> onDotMenuItemSelected(bound.comment, selected) }
                }.show()
            }
        }

        fun bind(item: CommentItem.Comment) {
            this.item = item
            val density = view.resources.displayMetrics.density
            view.setPadding(((if (item.isReply) 40 else 12) * density).toInt(), 0, (12 * density).toInt(), 0)
            view.setBackgroundColor(if (item.highlighted) HIGHLIGHT else Color.TRANSPARENT)
            author.text = item.comment.author.name
            text.text = item.comment.text
            like.text = "${if (item.comment.liked) "♥" else "♡"} ${item.comment.likesCount}"
            like.isSelected = item.comment.liked
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Row, position: Int) {
        (getItem(position) as? CommentItem.Comment)?.let(holder::bind)
        // Reaching the end asks for the next page.
        if (position == itemCount - 1) onLoadNextPage()
    }

    private object Diff : DiffUtil.ItemCallback<CommentItem>() {
        override fun areItemsTheSame(oldItem: CommentItem, newItem: CommentItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: CommentItem, newItem: CommentItem) = oldItem == newItem
    }

    private companion object {
        const val HIGHLIGHT = 0x33FFC107
    }
}
