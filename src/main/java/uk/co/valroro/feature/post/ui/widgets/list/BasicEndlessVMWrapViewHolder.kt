package uk.co.valroro.feature.post.ui.widgets.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.adapter.WallWrap

/** A row of a wall's list: its widget, wrapped, shows the row's entry. */
open class BasicEndlessVMWrapViewHolder(val wrap: WallWrap) : RecyclerView.ViewHolder(wrap.view) {
    fun bind(item: WallItem) = wrap.bind(item)
}
