/*
 * Holds at most one row, a full-width button, and shows it only while visible is true. The item
 * count and the setter's notifications keep the list in step with that flag. Nothing is bound per
 * position, because the button's text is set once, when it is made.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.bodylovekaylabrenda.R

/** A wall's "scheduled posts" button, shown while [visible]; a tap calls [onClicked]. */
class SchedulePostsButtonAdapter(private val onClicked: () -> Unit) : RecyclerView.Adapter<SchedulePostsButtonAdapter.ViewHolder>() {

    class ViewHolder(val button: Button) : RecyclerView.ViewHolder(button)

    var visible = false
        set(value) {
            // Returning early on an unchanged value avoids a notification the item count does not
            // match, such as a second insert at 0 while the count stays 1.
            if (field == value) return
            field = value
            if (value) notifyItemInserted(0) else notifyItemRemoved(0)
        }

    override fun getItemCount(): Int = if (visible) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val button = Button(parent.context).apply {
            setText(R.string.group_feed_scheduled_posts)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(button).also { button.setOnClickListener(ViewClickListener(this, 0)) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit

    companion object {
        @JvmStatic
        fun onButtonClick(adapter: SchedulePostsButtonAdapter, view: View) = adapter.onClicked()
    }
}
