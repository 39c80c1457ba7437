package uk.co.valroro.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of an endless list: holds the record last bound, with optional extra data [D].
 */
abstract class BaseEndlessListViewHolder2<T, D>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var item: T? = null
        private set

    open fun bind(item: T, data: D?) {
        this.item = item
    }
}
