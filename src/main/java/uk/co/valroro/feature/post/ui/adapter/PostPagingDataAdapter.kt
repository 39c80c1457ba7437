package uk.co.valroro.feature.post.ui.adapter

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

/**
 * The post cards of a feed. A post changed by a card action ([update]) is shown as it now is
 * until the next refresh brings the server's copy; a deleted one ([remove]) is hidden.
 */
class PostPagingDataAdapter(
    private val configure: (WallWidget) -> Unit,
) : PagingDataAdapter<Post, PostPagingDataAdapter.ViewHolder>(Diff) {

    class ViewHolder(val widget: WallWidget) : RecyclerView.ViewHolder(widget)

    private val updated = HashMap<String, Post>()
    private val removed = HashSet<String>()

    init {
        addLoadStateListener { states -> if (states.refresh is LoadState.Loading) updated.clear() }
    }

    fun update(post: Post) {
        updated[post.id] = post
        positionOf(post.id)?.let(::notifyItemChanged)
    }

    fun remove(postId: String) {
        removed += postId
        positionOf(postId)?.let(::notifyItemChanged)
    }

    private fun positionOf(postId: String): Int? =
        snapshot().indexOfFirst { it?.id == postId }.takeIf { it >= 0 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(WallWidget(parent.context).also(configure))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val post = updated[item.id] ?: item
        holder.widget.visibility = if (post.id in removed) ViewGroup.GONE else ViewGroup.VISIBLE
        holder.widget.layoutParams.height =
            if (post.id in removed) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        holder.widget.bind(post)
    }

    private object Diff : DiffUtil.ItemCallback<Post>() {
        override fun areItemsTheSame(oldItem: Post, newItem: Post) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Post, newItem: Post) = oldItem == newItem
    }
}
