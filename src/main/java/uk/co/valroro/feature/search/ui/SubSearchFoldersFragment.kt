/*
 * Shows the folders a search finds, and opens a tapped one through the parent SearchFragment's
 * navigation handler. The view model makes a new FoldersSource for each query. That source asks
 * the network for at most LIMIT folders and maps the answer through SearchApplyFunction and
 * SearchDispatchFunction with tag 1. A failed search becomes a value through SearchErrorFunction.
 * The companion functions build the single page of folder rows and the error result.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pagination.domain.Page

/** The folders tab of the search screen: the folders found, each opening in the archive. */
internal class SubSearchFoldersFragment : Hilt_SubSearchFoldersFragment() {

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    override val viewModel by viewModels<SubSearchFoldersViewModel>()

    override fun open(item: Any) {
        // Throws ClassCastException for anything but a Folder.
        item as Folder
        // requireParentFragment throws IllegalStateException when there is no parent, and the cast
        // throws unless that parent is a SearchFragment. The folder and a SearchNavigation over
        // the parent's handler go to SearchDispatchFunction2 with tag 0, which runs at once.
        SearchDispatchFunction2(0, SearchNavigation((requireParentFragment() as SearchFragment).navigationHandler), item).invoke()
    }

    @HiltViewModel
    class SubSearchFoldersViewModel @Inject constructor(
        application: Application,
        factory: FolderPageElementFactory.Factory,
        private val search: NetworkSearchFolders,
        savedStateHandle: SavedStateHandle,
    ) : SubSearchFragment.TabViewModel(application) {
        /**
         * Made once per view model, so every source this view model creates shares one element
         * factory.
         */
        private val elements = factory.create()

        /**
         * Builds a new source on each call, because Paging needs a fresh PagingSource for each
         * generation of data.
         */
        override fun source(query: String, filter: GroupFilter?): PagingSource<String, PageElement> = FoldersSource(search, elements, query)

        /** The folders found for [query], one page. */
        class FoldersSource(
            private val search: NetworkSearchFolders,
            private val elements: FolderPageElementFactory,
            private val query: String,
        ) : RxPagingSource<String, PageElement>() {
            // The cast is unchecked, so whatever tag 2 of SearchApplyFunction and
            // SearchErrorFunction produces must be a LoadResult. onErrorReturn makes a failed
            // search emit a value instead of failing.
            @Suppress("UNCHECKED_CAST")
            override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, PageElement>> =
                search.searchFolders(query, LIMIT)
                    .map(SearchApplyFunction(SearchDispatchFunction(1, this, params), 2))
                    .onErrorReturn(SearchErrorFunction(2) as io.reactivex.functions.Function<Throwable, Any>) as Single<LoadResult<String, PageElement>>

            // Returns null, so a refresh loads again from the initial null key.
            override fun getRefreshKey(state: PagingState<String, PageElement>): String? = null

            companion object {
                /**
                 * Hands the raw response to the mapper and returns its result, untyped.
                 */
                @JvmStatic
                fun mapResponse(mapper: SearchDispatchFunction, response: Any?): Any? = mapper.invoke(response)

                /**
                 * Both keys are null, which makes this the only page, so Paging asks for none
                 * before or after it. Every item must be a Folder, or the cast throws.
                 */
                @JvmStatic
                fun toLoadResult(source: FoldersSource, params: LoadParams<*>, page: Page<*>): LoadResult<String, PageElement> =
                    LoadResult.Page(page.items.map { source.elements.create(it as Folder) }, null, null)

                /**
                 * Wraps the failure so that Paging reports it in its load states.
                 */
                @JvmStatic
                fun toErrorResult(error: Throwable): LoadResult<String, PageElement> = LoadResult.Error(error)
            }
        }
    }
}
