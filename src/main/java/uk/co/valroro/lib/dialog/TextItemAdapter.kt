/*
 * Binds a list of TextItem to single TextView rows, diffing through TextItem.ItemCallback, and
 * hands the tapped item back through onItemClick. Each holder remembers the item it last bound,
 * and onClick passes that item on.
 */
package uk.co.valroro.lib.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener

internal class TextItemAdapter(
    private val onItemClick: (TextItem) -> Unit // emits original item
) : ListAdapter<TextItem, TextItemAdapter.ViewHolder>(TextItem.ItemCallback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        val view = layoutInflater.inflate(R.layout.e, parent, false)
        return ViewHolder(view, onItemClick)
    }

    class ViewHolder(
        itemView: View,
        private val onItemClick: (TextItem) -> Unit // emits original item
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null until bind runs, and onClick then does nothing. After recycling it holds whichever
         * item was bound last.
         */
        private var item: TextItem? = null

        private val textView = itemView.findViewById<TextView>(android.R.id.text1).apply {
            setOnClickListener(ViewClickListener(this@ViewHolder, 22))
        }

        fun bind(item: TextItem) {
            this.item = item
            textView.text = item.text
        }

        companion object {
            @JvmStatic
            fun onClick(holder: ViewHolder, view: View) {
                holder.item?.let(holder.onItemClick)
            }
        }
    }
}
