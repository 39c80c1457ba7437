package uk.co.valroro.lib.pagination

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

public class LoadStateAdapterFactory(val pagingDataAdapter: PagingDataAdapter<*, *>) {
    fun createStateAdapter(
        layoutFactory: ConcreteStateAdapter.LayoutFactory
    ): LoadStateAdapter<RecyclerView.ViewHolder> {
        // Every factory method adds its own listener on pagingDataAdapter. The predicate is
        // checked against the state that listener assigns, not against every state.
        val adapter = ConcreteStateAdapter({ loadState -> loadState is LoadState.Error }, layoutFactory)
        pagingDataAdapter.addLoadStateListener { loadStates ->
            adapter.loadState = loadStates.append
        }
        return adapter
    }

    fun createRefreshLoadStateAdapter(
        layoutFactory: ConcreteStateAdapter.LayoutFactory
    ): LoadStateAdapter<RecyclerView.ViewHolder> {
        val adapter = ConcreteStateAdapter({ loadState -> loadState is LoadState.Loading }, layoutFactory)
        pagingDataAdapter.addLoadStateListener { loadStates ->
            adapter.loadState = loadStates.append
        }
        return adapter
    }

    fun createAppendLoadStateAdapter(
        layoutFactory: ConcreteStateAdapter.LayoutFactory
    ): LoadStateAdapter<RecyclerView.ViewHolder> {
        // Shown only once paging has reached its end without any item
        val adapter = ConcreteStateAdapter({ loadState -> isEmptyResult(pagingDataAdapter, loadState) }, layoutFactory)
        // While a refresh is loading, its state is forwarded so this predicate fails and the empty
        // layout hides. Otherwise the append state is forwarded only after a finished refresh with
        // its end reached. Any other combination keeps the last assigned state.
        pagingDataAdapter.addLoadStateListener { loadStates ->
            val refresh = loadStates.refresh
            val refreshLoading = refresh is LoadState.Loading
            val appendEndReached = refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached
            if (refreshLoading) {
                adapter.loadState = refresh
            } else if (appendEndReached) {
                adapter.loadState = loadStates.append
            }
        }
        return adapter
    }

    fun createPrependLoadStateAdapter(
        layoutFactory: ConcreteStateAdapter.LayoutFactory
    ): LoadStateAdapter<RecyclerView.ViewHolder> {
        val adapter = ConcreteStateAdapter({ loadState -> loadState is LoadState.Error }, layoutFactory)
        pagingDataAdapter.addLoadStateListener { loadStates ->
            adapter.loadState = loadStates.refresh
        }
        return adapter
    }

    fun createSourceLoadStateAdapter(
        layoutFactory: ConcreteStateAdapter.LayoutFactory
    ): LoadStateAdapter<RecyclerView.ViewHolder> {
        val adapter = ConcreteStateAdapter({ loadState -> loadState is LoadState.Loading }, layoutFactory)
        pagingDataAdapter.addLoadStateListener { loadStates ->
            adapter.loadState = loadStates.refresh
        }
        return adapter
    }

    companion object {
        @JvmStatic
        fun isEmptyResult(pagingDataAdapter: PagingDataAdapter<*, *>, loadState: LoadState): Boolean =
            loadState is LoadState.NotLoading &&
                loadState.endOfPaginationReached &&
                pagingDataAdapter.itemCount == 0
    }
}
