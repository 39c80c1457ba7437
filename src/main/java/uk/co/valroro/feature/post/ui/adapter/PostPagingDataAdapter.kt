package uk.co.valroro.feature.post.ui.adapter

import android.view.ViewGroup
import uk.co.valroro.feature.post.ui.wallfeed.WallViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

/**
 * The post cards of a feed, each shown through its card's view model, which gives it the post as a
 * card action leaves it; a deleted post ([remove]) is hidden.
 */
class PostPagingDataAdapter(
    private val configure: (WallWidget) -> Unit,
) : LifecycleAwarePagingDataAdapter<WallItem, PostPagingDataAdapter.ViewHolder>(WallItem.DiffUtilCallback) {

    class ViewHolder(widget: WallWidget) : WallViewHolder(widget)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(WallWidget(parent.context).also(configure))
}
