/*
 * Shows navigation entries as list rows and reports taps on them. Lists passed to setItems are
 * diffed through DiffCallback. onBindViewHolder fills each row's title and alert and stores the
 * entry on its ViewHolder. That holder's click listener hands the clicked view's id and the stored
 * entry to the ItemClickListener.
 */
package uk.co.valroro.feature.menu.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.databinding.NavigationDrawerListElementBinding
import uk.co.valroro.feature.configuration.domain.Configuration.Navigation

class MenuAdapter(private val clickListener: ItemClickListener) : ListAdapter<Navigation, RecyclerView.ViewHolder>(DiffCallback) {

    object DiffCallback : DiffUtil.ItemCallback<Navigation>() {

        override fun areItemsTheSame(oldItem: Navigation, newItem: Navigation): Boolean {
            // Rows are matched by title alone, so two entries with the same title count as one
            // item moving or changing.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: Navigation, newItem: Navigation): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * ListAdapter runs the diff off the main thread, so rows update shortly after this call
     * returns.
     */
    fun setItems(items: List<Navigation>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = NavigationDrawerListElementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(holder, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val navigation = getItem(position)
        (holder as ViewHolder).navigation = navigation

        with(holder.binding) {
            navElementTitle.text = navigation.title
            navElementTitle.visibility = View.VISIBLE

            // The alert row appears only for a non-blank message, but its text is always reset so
            // a recycled row keeps no old message.
            navElementExtraAlert.isVisible = !navigation.alertMessage.isNullOrBlank()
            alert.text = navigation.alertMessage
        }
    }

    class ViewHolder(val binding: NavigationDrawerListElementBinding, private val onClick: ItemClickListener)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Stays null until the row is first bound, so a click before then reports a null entry.
         */
        var navigation: Navigation? = null

        init {
            // Set once per holder, it reads navigation at click time, so it reports whichever
            // entry was bound last.
            itemView.setOnClickListener { onClick.invoke(it.id, navigation) }
        }
    }
}
