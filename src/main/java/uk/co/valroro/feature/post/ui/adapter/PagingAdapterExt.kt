package uk.co.valroro.feature.post.ui.adapter

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Wiring shared by the feeds' paging adapters. */
object PagingAdapterExt {

    /** Ends the pull-to-refresh spinner once the adapter's refresh is no longer loading. */
    fun bindSwipeRefresh(adapter: PagingDataAdapter<*, *>, swipeRefresh: SwipeRefreshLayout) {
        adapter.addLoadStateListener { states ->
            if (states.refresh !is LoadState.Loading) swipeRefresh.isRefreshing = false
        }
    }

    /** Runs [onChange] after every change of the adapter's items. */
    fun doOnStateChange(adapter: RecyclerView.Adapter<*>, onChange: () -> Unit) {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = onChange()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChange()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChange()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChange()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChange()
        })
    }
}
