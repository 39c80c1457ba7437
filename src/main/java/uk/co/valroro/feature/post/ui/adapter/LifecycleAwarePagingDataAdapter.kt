package uk.co.valroro.feature.post.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder

/**
 * A wall's paged entries, each shown by its row's widget: the pages follow a view's lifecycle
 * ([submit]); a deleted post ([remove]) is hidden.
 */
abstract class LifecycleAwarePagingDataAdapter<T : WallItem, VH : BasicEndlessVMWrapViewHolder>(
    diff: DiffUtil.ItemCallback<T>,
) : PagingDataAdapter<T, VH>(diff) {

    private val removed = HashSet<String>()

    /** The pages of [data], while [owner] lives. */
    fun submit(owner: LifecycleOwner, data: LiveData<PagingData<T>>) =
        data.observe(owner) { submitData(owner.lifecycle, it) }

    fun remove(postId: String) {
        removed += postId
        postIds().indexOf(postId).takeIf { it >= 0 }?.let(::notifyItemChanged)
    }

    /** The ids of the posts of the entries loaded so far (null for the entries that are no post). */
    fun postIds(): List<String?> = snapshot().map { (it as? WallItem.Card)?.vm?.post?.id }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position) ?: return
        val gone = (item as? WallItem.Card)?.vm?.post?.id in removed
        holder.itemView.visibility = if (gone) ViewGroup.GONE else ViewGroup.VISIBLE
        holder.itemView.layoutParams?.height = if (gone) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        holder.bind(item)
    }
}
