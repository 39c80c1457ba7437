package uk.co.valroro.feature.search.ui.presenter

import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import uk.co.valroro.feature.purchase.data.PurchaseCallbackDispatcher
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pageelement.ViewHolders
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding

/**
 * Presents a search list narrowed by filter chips: the chip the member checks is the filter the
 * query is searched with ([onFilterChanged] gets its id, or null when none is checked); the rows of
 * each new search show from the top of the list.
 */
class FilterSearchPresenter(private val onFilterChanged: (Int?) -> Unit) {

    private var list: RecyclerView? = null
    private var refreshing = false

    companion object {
        /** The filters to search with: [view] offers them, and the pages follow its lifecycle from now (BoundLambda 22). */
        @JvmStatic
        fun onListLoaded(view: View, presenter: FilterSearchPresenter, filters: List<*>): Any {
            presenter.view = view
            view.showFilters(filters)
            return Unit
        }

        /** A page of results, shown while the presenter's view lives (BoundLambda 23). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun submitPagingData(adapter: PageElementPagingAdapter<*>, presenter: FilterSearchPresenter, data: PagingData<*>): Any {
            val view = presenter.view ?: return Unit
            (adapter as PageElementPagingAdapter<PageElement>).submitData(view.lifecycle, data as PagingData<PageElement>)
            return Unit
        }

        /** The results between their loading and retry rows (BoundLambda 24). */
        @JvmStatic
        fun configureLoadStateAdapters(presenter: FilterSearchPresenter, adapter: PagingDataAdapter<*, *>, factory: LoadStateAdapterFactory): ConcatAdapter {
            val layouts = LayoutFactories()
            return ConcatAdapter(
                factory.createSourceLoadStateAdapter(layouts.loadingLayout(ViewGroup.LayoutParams.WRAP_CONTENT)),
                adapter,
                factory.createStateAdapter(layouts.retryOnErrorLayout(adapter, ViewGroup.LayoutParams.WRAP_CONTENT)),
            )
        }

        /** The chips are single-selection, so the first checked id is the filter. */
        @JvmStatic
        fun onFilterChipsChanged(presenter: FilterSearchPresenter, group: ChipGroup, checkedIds: List<Int?>) {
            presenter.onFilterChanged(checkedIds.firstOrNull())
        }

        /** The row a search with no result shows: its message centred. */
        @JvmStatic
        fun bindEmptyView(binding: PaginationListEmptyBinding) {
            binding.messageText.gravity = Gravity.CENTER
        }

        // The steps FilterSearchFunction runs, by its kinds.
        /** The views to present in: a chip checked there changes the filter. */
        @JvmStatic
        fun handleViewHolders(presenter: FilterSearchPresenter, holders: ViewHolders): Any {
            presenter.list = holders.list
            holders.chips.setOnCheckedStateChangeListener(PurchaseCallbackDispatcher(presenter, 0))
            return Unit
        }

        /** The list's load states: once a new search's rows are in, the list shows them from its top. */
        @JvmStatic
        fun handleLoadStates(presenter: FilterSearchPresenter, states: CombinedLoadStates): Any {
            val loading = states.refresh is LoadState.Loading
            if (presenter.refreshing && states.refresh is LoadState.NotLoading) presenter.list?.scrollToPosition(0)
            presenter.refreshing = loading
            return Unit
        }
    }

    /** Where the presenter shows its list: the filters it offers; its lifecycle carries the pages. */
    interface View : LifecycleOwner {
        fun showFilters(filters: List<*>)
    }

    private var view: View? = null
}
