package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener
import uk.co.valroro.feature.theme.ColorFamily

/** The recent posts carousel; a tap hands over the post's id. */
class HomePostAdapter(
    private val colors: ColorFamily,
    private val onPostClicked: (String) -> Unit,
) : PagingDataAdapter<HomePost, HomePostAdapter.ViewHolder>(Diff) {

    /** A tap on the card hands its post's id over. */
    class ViewHolder internal constructor(internal val card: HomeCard, private val onPostClicked: (String) -> Unit) : RecyclerView.ViewHolder(card.root) {
        internal var postId: String? = null

        companion object {
            @JvmStatic
            fun onItemClick(holder: ViewHolder, view: View) {
                holder.postId?.let(holder.onPostClicked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val (width, height) = shimmerSize(parent.context)
        return ViewHolder(HomeCard(parent.context, colors, width, height / 2), onPostClicked).also { it.card.root.setOnClickListener(ViewClickListener(it, 6)) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val post = getItem(position) ?: return
        holder.card.bind(post.title ?: post.authorName, post.text, post.imageUrl)
        holder.postId = post.id
    }

    private object Diff : DiffUtil.ItemCallback<HomePost>() {
        override fun areItemsTheSame(oldItem: HomePost, newItem: HomePost) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: HomePost, newItem: HomePost) = oldItem == newItem
    }

    companion object {
        fun shimmerSize(context: Context): Pair<Int, Int> = HomeCard.size(context, 0.6f, 0.8f)
    }
}
