/*
 * Shows the hashtags a search finds as a paged list, and opens a tapped hashtag's group. The view
 * model builds a HashtagsSource for each query. Each load searches with HashtagFilter.ALL and maps
 * the found list through HashtagPageMapper, using the row function made from
 * SearchDispatchFunction 8. It turns a failure into a value via SearchErrorFunction 4.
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
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory
import uk.co.valroro.lib.pageelement.PageElement

/** The hashtags tab of the search screen: the hashtags found, each opening its wall. */
internal class SubSearchHashtagsFragment : Hilt_SubSearchHashtagsFragment() {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    override val viewModel by viewModels<SubSearchHashtagsViewModel>()

    override fun open(item: Any) {
        // A cast, not a check: an item of any other type throws ClassCastException.
        item as HashtagItem
        navigationHandler.navigateToGroup("#" + item.tag)
    }

    @HiltViewModel
    class SubSearchHashtagsViewModel @Inject constructor(
        application: Application,
        factory: HashtagPageElementFactory.Factory,
        savedStateHandle: SavedStateHandle,
        private val search: SearchHashtags,
    ) : SubSearchFragment.TabViewModel(application) {
        /**
         * Built once per view model, so the row padding is read once and shared by every source.
         */
        private val elements = factory.create()

        /**
         * The filter is not read. The cast only retypes SearchDispatchFunction 8 as a function
         * from a list to rows.
         */
        @Suppress("UNCHECKED_CAST")
        override fun source(query: String, filter: GroupFilter?): PagingSource<String, PageElement> =
            HashtagsSource(search, query, SearchDispatchFunction(8, this, query) as (List<*>) -> List<PageElement>)

        /** The hashtags found for [query], one page, each a row of [rows]. */
        class HashtagsSource(
            private val search: SearchHashtags,
            private val query: String,
            private val rows: (List<*>) -> List<PageElement>,
        ) : RxPagingSource<String, PageElement>() {
            // The paging params are not read, so every load runs the same search. onErrorReturn
            // keeps the Single from failing.
            @Suppress("UNCHECKED_CAST")
            override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, PageElement>> =
                search.search(HashtagFilter.ALL, query)
                    .map(SearchApplyFunction(HashtagPageMapper(rows), 4))
                    .onErrorReturn(SearchErrorFunction(4) as io.reactivex.functions.Function<Throwable, Any>) as Single<LoadResult<String, PageElement>>

            // A null key means a refresh does not restart around the last position.
            override fun getRefreshKey(state: PagingState<String, PageElement>): String? = null

            companion object {
                /**
                 * Casts the response to a list first; any other type throws.
                 */
                @JvmStatic
                fun mapResponse(mapper: HashtagPageMapper, response: Any?): Any? = mapper.invoke(response as List<*>)

                @JvmStatic
                fun toErrorResult(error: Throwable): LoadResult<String, PageElement> = LoadResult.Error(error)
            }
        }

        /**
         * At most LIMIT hashtags become rows, all of them when fewer are found; each must be a
         * HashtagItem or the cast throws.
         */
        companion object {
            /** The rows of the [hashtags] found for [query] (SearchDispatchFunction 8): the first page's worth. */
            @JvmStatic
            fun onHashtagsLoaded(viewModel: SubSearchHashtagsViewModel, query: String, hashtags: List<*>): List<PageElement> =
                hashtags.take(LIMIT).map { viewModel.elements.create(it as HashtagItem) }
        }
    }
}
