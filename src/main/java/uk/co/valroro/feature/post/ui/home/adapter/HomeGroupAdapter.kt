package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener
import uk.co.valroro.feature.theme.ColorFamily

/** The account's groups carousel: image and name of each group. */
class HomeGroupAdapter(
    private val colors: ColorFamily,
    private val onGroupClicked: (Group) -> Unit,
) : PagingDataAdapter<Group, HomeGroupAdapter.ViewHolder>(Diff) {

    /** A tap on the card hands its group over. */
    class ViewHolder internal constructor(internal val card: HomeCard, private val onGroupClicked: (Group) -> Unit) : RecyclerView.ViewHolder(card.root) {
        internal var group: Group? = null

        companion object {
            @JvmStatic
            fun onItemClick(holder: ViewHolder, view: View) {
                holder.group?.let(holder.onGroupClicked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val (width, height) = shimmerSize(parent.context)
        return ViewHolder(HomeCard(parent.context, colors, width, height), onGroupClicked).also { it.card.root.setOnClickListener(ViewClickListener(it, 5)) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = getItem(position) ?: return
        val size = holder.card.image.layoutParams.width
        holder.card.bind(group.name, null, group.image?.versionFor(size, size)?.url)
        holder.group = group
    }

    private object Diff : DiffUtil.ItemCallback<Group>() {
        override fun areItemsTheSame(oldItem: Group, newItem: Group) = oldItem.key == newItem.key
        override fun areContentsTheSame(oldItem: Group, newItem: Group) = oldItem == newItem
    }

    companion object {
        fun shimmerSize(context: Context): Pair<Int, Int> = HomeCard.size(context, 0.3f, 1f)
    }
}
