/*
 * Holds zero or one row with the licence disclosure text, depending on visible.
 */
package uk.co.valroro.feature.licenses.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.bodylovekaylabrenda.R

/** The one header row above the list, shown once the report has loaded. */
class DisclosureAdapter : RecyclerView.Adapter<DisclosureAdapter.ViewHolder>() {

    var visible = false
        set(value) {
            // An equal value returns early, so no insert or remove is announced when the row's
            // presence has not changed; announcing one anyway would put RecyclerView's count out
            // of step with getItemCount.
            if (field == value) return
            field = value
            // The field is set before notifying, so getItemCount already answers 1 or 0 when
            // RecyclerView asks.
            if (value) notifyItemInserted(0) else notifyItemRemoved(0)
        }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = if (visible) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(android.R.id.text1).setText(R.string.licenses_disclosure)
    }
}
