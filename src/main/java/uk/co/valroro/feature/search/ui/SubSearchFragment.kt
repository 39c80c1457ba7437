package uk.co.valroro.feature.search.ui

import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.ui.component.ItemKey
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.ui.Snackbars

/**
 * One typed tab of the search screen, shown inside [SearchFragment]: it searches the query the
 * search screen holds, through its own [TabViewModel] and that tab's paging source, and opens the
 * result of a tapped row; a search that finds nothing says so.
 */
abstract class SubSearchFragment : Fragment() {

    @Inject
    lateinit var errorMapper: ErrorMapper

    protected abstract val viewModel: TabViewModel

    protected val searchViewModel by viewModels<SearchViewModel>({ requireParentFragment() })

    /** The rows' presenter, made with the view. */
    protected lateinit var presenter: Presenter

    /** Opens the [item] of a tapped row. */
    protected abstract fun open(item: Any)

    /** Searches [query] in this tab; the groups tab adds the search screen's group filter. */
    protected open fun search(query: String, searchViewModel: SearchViewModel) = viewModel.search(query, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    /** The list of the tab's rows in [view]. */
    protected open fun list(view: View): RecyclerView = view as RecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = Presenter(list(view), errorMapper) { open(it) }
        viewModel.pagingData.observe(viewLifecycleOwner) { presenter.show(viewLifecycleOwner.lifecycle, it) }
        searchViewModel.results.observe(viewLifecycleOwner) { result ->
            result.onSuccess { search(SearchStateMapper(8).invoke(it.query) as String, searchViewModel) }
        }
    }

    /** Shows a tab's rows in its list, with loading, "no results" and retry rows, and the error of a failed search in a snackbar. */
    class Presenter(list: RecyclerView, private val errorMapper: ErrorMapper, onOpen: (Any) -> Unit) {
        val adapter = PageElementPagingAdapter<PageElement>({ key -> onOpen(SearchStateMapper(7).invoke(key)!!) })
        private val snackbars = Snackbars(list)

        init {
            @Suppress("UNCHECKED_CAST")
            list.adapter = adapter.buildOnTop(SearchDispatchFunction(6, this, adapter) as LoadStateAdapterFactory.() -> ConcatAdapter)
            adapter.addLoadStateListener { states ->
                (states.refresh as? LoadState.Error)?.let { snackbars.showError(errorMapper.map(it.error)) }
            }
        }

        fun show(lifecycle: androidx.lifecycle.Lifecycle, data: PagingData<PageElement>) = adapter.submitData(lifecycle, data)

        companion object {
            /** The rows around the tab's own (SearchDispatchFunction 6): loading, "no results" once a search found nothing, retry of a further page. */
            @JvmStatic
            fun setupLoadState(presenter: Presenter, adapter: PageElementPagingAdapter<*>, factory: LoadStateAdapterFactory): ConcatAdapter {
                val layouts = LayoutFactories()
                @Suppress("UNCHECKED_CAST")
                return ConcatAdapter(
                    factory.createSourceLoadStateAdapter(layouts.loadingLayout(ViewGroup.LayoutParams.WRAP_CONTENT)),
                    adapter,
                    factory.createAppendLoadStateAdapter(
                        layouts.emptyBindingLayout(R.string.search_no_results, onBinding = SearchStateMapper(6) as (PaginationListEmptyBinding) -> Unit),
                    ),
                    factory.createStateAdapter(layouts.retryOnErrorLayout(adapter, ViewGroup.LayoutParams.WRAP_CONTENT)),
                )
            }

            // The steps SearchStateMapper runs for the tabs.
            /** The "no results" row: its message centred. */
            @JvmStatic
            fun bindEmptyView(binding: PaginationListEmptyBinding): Any {
                binding.messageText.gravity = Gravity.CENTER
                return Unit
            }

            /** The item of a tapped row. */
            @JvmStatic
            fun onElementClicked(key: PageElement.Key): Any = (key as ItemKey).item

            /** The query as a tab searches it. */
            @JvmStatic
            fun onQuery(query: String): String = query.trim()
        }
    }

    /**
     * A tab's search: each new query (or group filter) loads its rows afresh through the tab's own
     * paging source (the search answers one page, of [LIMIT] rows); the same one again keeps the
     * rows shown. A blank query finds nothing, unless the tab [listsWithoutQuery].
     */
    abstract class TabViewModel(application: Application) : AndroidViewModel(application) {
        private val request = MutableLiveData<Pair<String, GroupFilter?>>()

        val pagingData: LiveData<PagingData<PageElement>> = request.switchMap { (query, filter) ->
            if (query.isEmpty() && !listsWithoutQuery) {
                MutableLiveData(PagingData.empty())
            } else {
                Pager(PagingConfig(pageSize = LIMIT, enablePlaceholders = false)) { source(query, filter) }.liveData.cachedIn(viewModelScope)
            }
        }

        protected open val listsWithoutQuery = false

        /** The source of [query]'s rows (with the groups tab's [filter]). */
        protected abstract fun source(query: String, filter: GroupFilter?): PagingSource<String, PageElement>

        fun search(query: String, filter: GroupFilter?) {
            if (query to filter != request.value) request.value = query to filter
        }

        companion object {
            const val LIMIT = 20
        }
    }
}
