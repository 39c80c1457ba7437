/*
 * Shows a fixed, unpaged list of posts as wall cards, reusing PostPagingDataAdapter's view holder,
 * so each row is a WallWidget that configure adjusts once when the row is made. ListAdapter checks
 * each newly submitted list against the old one with Diff and rebinds only the rows that differ.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

/** Post cards of a list that is not paged (the posts above a feed's pages), as [PostPagingDataAdapter] shows them. */
class PostListDataAdapter(
    private val configure: (WallWidget) -> Unit,
) : ListAdapter<Post, PostPagingDataAdapter.ViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostPagingDataAdapter.ViewHolder =
        PostPagingDataAdapter.ViewHolder(WallWidget(parent.context).also(configure))

    override fun onBindViewHolder(holder: PostPagingDataAdapter.ViewHolder, position: Int) {
        holder.widget.bind(getItem(position))
    }

    private object Diff : DiffUtil.ItemCallback<Post>() {
        /**
         * Posts with the same id share a row; if the post's contents changed, that row is rebound
         * in place rather than removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: Post, newItem: Post) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Post, newItem: Post) = oldItem == newItem
    }
}
