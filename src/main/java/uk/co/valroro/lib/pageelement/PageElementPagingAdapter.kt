/*
 * Adapts paged PageElement rows to a RecyclerView. getItemViewType records a sample element per
 * view type, onCreateViewHolder asks that sample to build the view, and onBindViewHolder lets each
 * row's element fill it. Identity and content diffing both defer to the elements' keys.
 */
package uk.co.valroro.lib.pageelement

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** Shows paged [PageElement]s, each through its own view; a click (or long click) reports the row's key. */
class PageElementPagingAdapter<T : PageElement>(
    private val onClick: (PageElement.Key) -> Unit = {},
    private val onLongClick: (PageElement.Key) -> Unit = {},
) : PagingDataAdapter<T, PageElementPagingAdapter.Holder>(Diff<T>()) {

    /** A row of each view type, to create that type's views from. */
    private val samples = HashMap<Int, T>()

    override fun getItemViewType(position: Int): Int {
        val element = getItem(position) ?: return 0
        // RecyclerView asks for a type before creating a holder of it, so the sample is in place
        // by onCreateViewHolder; a later row of the same type overwrites it.
        samples[element.viewType] = element
        return element.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(samples[viewType]?.createView(parent) ?: View(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val element = getItem(position) ?: return
        element.bind(holder.itemView)
        // Listeners are set again on every bind, so a recycled view reports the key of the row now
        // bound, not an earlier one.
        holder.itemView.setOnClickListener { onClick(element.key) }
        holder.itemView.setOnLongClickListener { onLongClick(element.key); true }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private class Diff<T : PageElement> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.key.areItemsTheSame(newItem.key)
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem.key.areContentsTheSame(newItem.key)
    }
}
