package uk.co.valroro.lib.pagination

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A LoadStateAdapter that shows its one row while [displayAsItem] holds for the current load
 * state; the row comes from [layoutFactory].
 */
class ConcreteStateAdapter(
    private val displayAsItem: (LoadState) -> Boolean,
    private val layoutFactory: LayoutFactory
) : LoadStateAdapter<RecyclerView.ViewHolder>() {

    /** Builds and fills the row of a state adapter. */
    interface LayoutFactory {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder
        fun bind(holder: RecyclerView.ViewHolder, loadState: LoadState)
    }

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = displayAsItem(loadState)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder =
        layoutFactory.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) =
        layoutFactory.bind(holder, loadState)
}
