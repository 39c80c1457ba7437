/*
 * Shows or hides a single "comments disabled" row in a RecyclerView: setting enabled submits
 * either a one-element list or an empty list to the ListAdapter, whose differ then inserts or
 * removes the row. The row is bound to nothing, since its item is never read.
 */
package uk.co.valroro.feature.post.ui.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.ListItemCommentsDisabledBinding

class CommentsDisabledAdapter :
    ListAdapter<String, CommentsDisabledAdapter.Holder>(DIFFER) {

    // A single placeholder item shows the "comments disabled" row; an empty list hides it.
    var enabled: Boolean = false
        set(value) {
            field = value
            if (value) {
                submitList(listOf("?"))
            } else {
                submitList(emptyList())
            }
        }

    class Holder(root: View) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return ListItemCommentsDisabledBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .root.run(::Holder)
    }

    /**
     * The layout is shown as inflated; the placeholder string is never read.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) = Unit

    companion object {
        /**
         * Equality serves for both identity and contents, so resubmitting the same state yields no
         * row change.
         */
        private val DIFFER = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }
}
