package uk.co.valroro.feature.search.ui

import android.app.Application
import android.os.Bundle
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
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.ui.component.ItemKey
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.ui.Snackbars

/**
 * One typed tab of the search screen, shown inside [SearchFragment]: it searches the query the
 * search screen holds, through its own [TabViewModel], and opens the result of a tapped row.
 */
abstract class SubSearchFragment : Fragment() {

    @Inject
    lateinit var errorMapper: ErrorMapper

    protected abstract val viewModel: TabViewModel

    private val searchViewModel by viewModels<SearchViewModel>({ requireParentFragment() })

    /** Opens the [item] of a tapped row. */
    protected abstract fun open(item: Any)

    /** Searches [query] in this tab; the groups tab adds the search screen's group filter. */
    protected open fun search(query: String, searchViewModel: SearchViewModel) = viewModel.search(query, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = Presenter(view as RecyclerView, errorMapper) { open((it as ItemKey).item) }
        viewModel.pagingData.observe(viewLifecycleOwner) { presenter.show(viewLifecycleOwner.lifecycle, it) }
        searchViewModel.results.observe(viewLifecycleOwner) { result ->
            result.onSuccess { search(it.query, searchViewModel) }
        }
    }

    /** Shows a tab's rows in its list and the error of a failed search in a snackbar. */
    class Presenter(list: RecyclerView, private val errorMapper: ErrorMapper, onClick: (PageElement.Key) -> Unit) {
        private val adapter = PageElementPagingAdapter<PageElement>(onClick)
        private val snackbars = Snackbars(list)

        init {
            list.adapter = adapter
            adapter.addLoadStateListener { states ->
                (states.refresh as? LoadState.Error)?.let { snackbars.showError(errorMapper.map(it.error)) }
            }
        }

        fun show(lifecycle: androidx.lifecycle.Lifecycle, data: PagingData<PageElement>) = adapter.submitData(lifecycle, data)
    }

    /**
     * A tab's search: each new query (or group filter) loads its rows afresh (the search answers
     * one page, of [LIMIT] rows); the same one again keeps the rows shown. A blank query finds
     * nothing, unless the tab [listsWithoutQuery].
     */
    abstract class TabViewModel(application: Application) : AndroidViewModel(application) {
        private val request = MutableLiveData<Pair<String, GroupFilter?>>()

        val pagingData: LiveData<PagingData<PageElement>> = request.switchMap { (query, filter) ->
            Pager(PagingConfig(pageSize = LIMIT, enablePlaceholders = false)) { Source(query, filter) }.liveData.cachedIn(viewModelScope)
        }

        protected open val listsWithoutQuery = false

        /** The rows of [query] (with the groups tab's [filter]). */
        protected abstract fun load(query: String, filter: GroupFilter?): Single<List<PageElement>>

        fun search(query: String, filter: GroupFilter?) {
            if (query to filter != request.value) request.value = query to filter
        }

        private inner class Source(private val query: String, private val filter: GroupFilter?) : RxPagingSource<String, PageElement>() {
            override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, PageElement>> =
                (if (query.isEmpty() && !listsWithoutQuery) Single.just(emptyList()) else load(query, filter))
                    .map<LoadResult<String, PageElement>> { LoadResult.Page(data = it, prevKey = null, nextKey = null) }
                    .onErrorReturn { LoadResult.Error(it) }

            override fun getRefreshKey(state: PagingState<String, PageElement>): String? = null
        }

        companion object {
            const val LIMIT = 20
        }
    }
}
