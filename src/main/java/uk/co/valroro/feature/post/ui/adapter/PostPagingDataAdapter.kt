package uk.co.valroro.feature.post.ui.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

/**
 * The post cards of a feed, each shown through its card's view model, which gives it the post as a
 * card action leaves it; a deleted post ([remove]) is hidden.
 */
class PostPagingDataAdapter(
    private val configure: (WallWidget) -> Unit,
) : PagingDataAdapter<WallItem, PostPagingDataAdapter.ViewHolder>(Diff) {

    class ViewHolder(val widget: WallWidget) : RecyclerView.ViewHolder(widget)

    private val removed = HashSet<String>()

    fun remove(postId: String) {
        removed += postId
        positionOf(postId)?.let(::notifyItemChanged)
    }

    /** The ids of the posts of the cards loaded so far. */
    fun postIds(): List<String?> = snapshot().map { (it as? WallItem.Card)?.vm?.post?.id }

    private fun positionOf(postId: String): Int? =
        postIds().indexOf(postId).takeIf { it >= 0 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(WallWidget(parent.context).also(configure))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = getItem(position) as? WallItem.Card ?: return
        val gone = card.vm.post?.id in removed
        holder.widget.visibility = if (gone) ViewGroup.GONE else ViewGroup.VISIBLE
        holder.widget.layoutParams.height = if (gone) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        holder.widget.bind(card.vm)
    }

    private object Diff : DiffUtil.ItemCallback<WallItem>() {
        override fun areItemsTheSame(oldItem: WallItem, newItem: WallItem) =
            oldItem is WallItem.Card && newItem is WallItem.Card && oldItem.vm.post?.id == newItem.vm.post?.id

        override fun areContentsTheSame(oldItem: WallItem, newItem: WallItem) =
            oldItem is WallItem.Card && newItem is WallItem.Card && oldItem.vm === newItem.vm
    }
}
