/*
 * Creates load-state adapters that follow one PagingDataAdapter. Each create method puts a layout
 * factory and a test of a single LoadState into a ConcreteStateAdapter. It then registers a
 * load-state listener on the paging adapter that runs a ContentStateCallback built with that
 * adapter and a numbered case. The companion holds the handlers that decide which of the combined
 * load states an adapter receives, along with the single-state tests. isEmptyResult also reads the
 * paging adapter's current item count.
 */
package uk.co.valroro.lib.pagination

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.folder.ui.main.ContentStateCallback
import uk.co.valroro.feature.upload.domain.DispatchFunction1

public class LoadStateAdapterFactory(val pagingDataAdapter: PagingDataAdapter<*, *>) {
    fun createStateAdapter(
        layoutFactory: ConcreteStateAdapter.LayoutFactory
    ): LoadStateAdapter<RecyclerView.ViewHolder> {
        val adapter = ConcreteStateAdapter(DispatchFunction1(27) as (LoadState) -> Boolean, layoutFactory)
        // Every call adds another listener that is never removed, so calling a create method twice
        // keeps both adapters updated from the same paging adapter.
        pagingDataAdapter.addLoadStateListener { ContentStateCallback(adapter, 1).invoke(it) }
        return adapter
    }

    fun createRefreshLoadStateAdapter(
        layoutFactory: ConcreteStateAdapter.LayoutFactory
    ): LoadStateAdapter<RecyclerView.ViewHolder> {
        val adapter = ConcreteStateAdapter(DispatchFunction1(26) as (LoadState) -> Boolean, layoutFactory)
        pagingDataAdapter.addLoadStateListener { ContentStateCallback(adapter, 2).invoke(it) }
        return adapter
    }

    fun createAppendLoadStateAdapter(
        layoutFactory: ConcreteStateAdapter.LayoutFactory
    ): LoadStateAdapter<RecyclerView.ViewHolder> {
        // Shown only once paging has reached its end without any item
        val adapter = ConcreteStateAdapter({ loadState -> isEmptyResult(pagingDataAdapter, loadState) }, layoutFactory)
        pagingDataAdapter.addLoadStateListener { ContentStateCallback(adapter, 3).invoke(it) }
        return adapter
    }

    fun createPrependLoadStateAdapter(
        layoutFactory: ConcreteStateAdapter.LayoutFactory
    ): LoadStateAdapter<RecyclerView.ViewHolder> {
        val adapter = ConcreteStateAdapter(DispatchFunction1(27) as (LoadState) -> Boolean, layoutFactory)
        pagingDataAdapter.addLoadStateListener { ContentStateCallback(adapter, 4).invoke(it) }
        return adapter
    }

    fun createSourceLoadStateAdapter(
        layoutFactory: ConcreteStateAdapter.LayoutFactory
    ): LoadStateAdapter<RecyclerView.ViewHolder> {
        val adapter = ConcreteStateAdapter(DispatchFunction1(26) as (LoadState) -> Boolean, layoutFactory)
        pagingDataAdapter.addLoadStateListener { ContentStateCallback(adapter, 5).invoke(it) }
        return adapter
    }

    companion object {
        /** The footer shows the append state. */
        @JvmStatic
        fun onLoadStates1(adapter: ConcreteStateAdapter, loadStates: CombinedLoadStates): Any {
            // Every update overwrites the adapter's state with the append state, whatever refresh
            // or prepend are doing.
            adapter.loadState = loadStates.append
            return Unit
        }

        @JvmStatic
        fun onLoadStates2(adapter: ConcreteStateAdapter, loadStates: CombinedLoadStates): Any = onLoadStates1(adapter, loadStates)

        /**
         * While a refresh is loading, its state is forwarded so the empty layout hides. Otherwise the
         * append state is forwarded only after a finished refresh with its end reached. Any other
         * combination keeps the last assigned state.
         */
        @JvmStatic
        fun onLoadStates3(adapter: ConcreteStateAdapter, loadStates: CombinedLoadStates): Any {
            val refresh = loadStates.refresh
            // Take an initial refresh that returns nothing. While refresh is Loading, Loading is
            // forwarded. Then refresh becomes NotLoading with append
            // NotLoading(endOfPaginationReached = true), and the append state is forwarded. A
            // refresh that ends in Error matches neither branch.
            if (refresh is LoadState.Loading) {
                adapter.loadState = refresh
            } else if (refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached) {
                adapter.loadState = loadStates.append
            }
            return Unit
        }

        /** The header shows the refresh state. */
        @JvmStatic
        fun onLoadStates4(adapter: ConcreteStateAdapter, loadStates: CombinedLoadStates): Any {
            // The refresh state is forwarded as is, including Error, so a failed first load
            // reaches this adapter.
            adapter.loadState = loadStates.refresh
            return Unit
        }

        @JvmStatic
        fun onLoadStates5(adapter: ConcreteStateAdapter, loadStates: CombinedLoadStates): Any = onLoadStates4(adapter, loadStates)

        /** [DispatchFunction1]'s tests of one load state. */
        @JvmStatic
        fun isLoadingState(loadState: LoadState): Boolean = loadState is LoadState.Loading

        @JvmStatic
        fun isErrorState(loadState: LoadState): Boolean = loadState is LoadState.Error

        @JvmStatic
        fun isNotLoadingState(loadState: LoadState): Boolean = loadState is LoadState.NotLoading

        /**
         * Only NotLoading can give true here; Loading and Error always report false in the Paging
         * library.
         */
        @JvmStatic
        fun isEndOfPaginationState(loadState: LoadState): Boolean = loadState.endOfPaginationReached

        /**
         * itemCount is read each time the test runs, so a list that later gains items turns the
         * result false. For example, NotLoading(endOfPaginationReached = true) with 0 items gives
         * true, and with 3 items gives false.
         */
        @JvmStatic
        fun isEmptyResult(pagingDataAdapter: PagingDataAdapter<*, *>, loadState: LoadState): Boolean =
            loadState is LoadState.NotLoading &&
                loadState.endOfPaginationReached &&
                pagingDataAdapter.itemCount == 0
    }
}
