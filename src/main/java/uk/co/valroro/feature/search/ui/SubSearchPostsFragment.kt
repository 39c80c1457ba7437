/*
 * Shows the posts a search finds as one page of wall-style rows, and opens a tapped post's
 * details. The view model builds a PostsSource for each query. Each load requests up to LIMIT
 * posts and maps the response through SearchDispatchFunction 3 inside SearchApplyFunction 6. It
 * uses SearchErrorFunction 6 to turn a failure into a value.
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
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pagination.domain.Page

/** The posts tab of the search screen: the posts found, each shown as on the wall and opening its details. */
internal class SubSearchPostsFragment : Hilt_SubSearchPostsFragment() {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    override val viewModel by viewModels<SubSearchPostsViewModel>()

    override fun open(item: Any) {
        // A cast, not a check: any item other than a Post throws here.
        item as Post
        // Only the post's id is passed on.
        navigationHandler.navigateToPostDetails(item.id)
    }

    @HiltViewModel
    class SubSearchPostsViewModel @Inject constructor(
        application: Application,
        factory: PostPageElementFactory.Factory,
        savedStateHandle: SavedStateHandle,
        private val search: NetworkSearchPosts,
    ) : SubSearchFragment.TabViewModel(application) {
        /**
         * PostPageElementFactory holds no fields, so one instance serves every source.
         */
        private val elements = factory.create()

        /**
         * The filter is not read; each query gets a fresh source.
         */
        override fun source(query: String, filter: GroupFilter?): PagingSource<String, PageElement> = PostsSource(search, elements, query)

        /** The posts found for [query], one page. */
        class PostsSource(
            private val search: NetworkSearchPosts,
            private val elements: PostPageElementFactory,
            private val query: String,
        ) : RxPagingSource<String, PageElement>() {
            // The params reach only the dispatch function, while the search takes just the query
            // and LIMIT, so every load asks for the same posts.
            @Suppress("UNCHECKED_CAST")
            override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, PageElement>> =
                search.searchPosts(query, LIMIT)
                    .map(SearchApplyFunction(SearchDispatchFunction(3, this, params), 6))
                    .onErrorReturn(SearchErrorFunction(6) as io.reactivex.functions.Function<Throwable, Any>) as Single<LoadResult<String, PageElement>>

            // A null key means a refresh does not restart around the last position.
            override fun getRefreshKey(state: PagingState<String, PageElement>): String? = null

            companion object {
                @JvmStatic
                fun mapResponse(mapper: SearchDispatchFunction, response: Any?): Any? = mapper.invoke(response)

                @JvmStatic
                fun toLoadResult(source: PostsSource, params: LoadParams<*>, page: Page<*>): LoadResult<String, PageElement> =
                    LoadResult.Page(page.items.map { source.elements.create(it as Post) }, null, null)

                @JvmStatic
                fun toErrorResult(error: Throwable): LoadResult<String, PageElement> = LoadResult.Error(error)
            }
        }
    }
}
