/*
 * Shows the dependency list as two-line rows and reports taps. ListAdapter diffs each submitted
 * list with DiffCallback, so only changed rows rebind. Each bind sets the texts and a click
 * listener that passes that row's dependency to onClick.
 */
package uk.co.valroro.feature.licenses.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.licenses.domain.Dependency

/** One row a library: `artifact version` over `group · licence`. */
class DependenciesAdapter(
    private val onClick: (Dependency) -> Unit,
) : ListAdapter<Dependency, DependenciesAdapter.ViewHolder>(DiffCallback) {

    object DiffCallback : DiffUtil.ItemCallback<Dependency>() {
        /**
         * Identity is group and artifact only, so a version change of the same library updates one
         * row rather than removing one and inserting another.
         */
        override fun areItemsTheSame(oldItem: Dependency, newItem: Dependency) =
            oldItem.group == newItem.group && oldItem.artifact == newItem.artifact

        /**
         * Uses data class equality, so any field change, the licence URL included, rebinds the
         * row.
         */
        override fun areContentsTheSame(oldItem: Dependency, newItem: Dependency) = oldItem == newItem
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dependency = getItem(position)
        holder.title.text = "${dependency.artifact} ${dependency.version}"
        // Empty parts are dropped before joining, so a dependency with no licence shows just its
        // group, with no dangling separator.
        holder.subtitle.text = listOf(dependency.group, dependency.license).filter { it.isNotEmpty() }.joinToString(" · ")
        // Set on every bind so that a recycled row reports its current dependency.
        holder.itemView.setOnClickListener { onClick(dependency) }
    }
}
