/*
 * Shows the articles a search finds, and opens a tapped one through the injected navigation
 * handler. Its view model gives SubSearchFragment's paging a new ArticlesSource for each query.
 * That source asks the network search for at most LIMIT articles and maps the answer through
 * SearchApplyFunction and SearchDispatchFunction. It turns a failed search into a value through
 * SearchErrorFunction. The companion functions build the single page of rows, each article made
 * into a row by the view model's element factory, and build the error result.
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
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchArticles
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pagination.domain.Page

/** The articles tab of the search screen: the articles found, each opening its page. */
internal class SubSearchArticlesFragment : Hilt_SubSearchArticlesFragment() {

    /**
     * Hilt fills this by member injection; it is lateinit, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Hilt fills this the same way as the navigation handler.
     */
    @Inject
    lateinit var analyticsClient: AnalyticsClient

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    override val viewModel by viewModels<SubSearchArticlesViewModel>()

    override fun open(item: Any) {
        // The cast throws ClassCastException for anything but an Asset.Article, and smart-casts
        // item for the next line.
        item as Asset.Article
        // The title falls back from name to title to an empty string: a null name with title
        // "Tips" gives "Tips", and both null give an empty title.
        navigationHandler.navigateToArticle(item.articleId, item.name ?: item.title.orEmpty(), item.displayUrl)
    }

    /**
     * Hilt injects this view model; the query reaches it through TabViewModel.search, and the rows
     * leave it as pagingData.
     */
    @HiltViewModel
    class SubSearchArticlesViewModel @Inject constructor(
        application: Application,
        factory: ArticlePageElementFactory.Factory,
        private val search: NetworkSearchArticles,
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
        override fun source(query: String, filter: GroupFilter?): PagingSource<String, PageElement> = ArticlesSource(search, elements, query)

        /** The articles found for [query], one page. */
        class ArticlesSource(
            private val search: NetworkSearchArticles,
            private val elements: ArticlePageElementFactory,
            private val query: String,
        ) : RxPagingSource<String, PageElement>() {
            // The map and error steps yield values typed Any, so the final cast is unchecked:
            // whatever tag 0 of SearchApplyFunction and SearchErrorFunction produces must be a
            // LoadResult. onErrorReturn makes a failed search emit a value instead of failing the
            // Single.
            @Suppress("UNCHECKED_CAST")
            override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, PageElement>> =
                search.searchArticles(query, LIMIT)
                    .map(SearchApplyFunction(SearchDispatchFunction(0, this, params), 0))
                    .onErrorReturn(SearchErrorFunction(0) as io.reactivex.functions.Function<Throwable, Any>) as Single<LoadResult<String, PageElement>>

            // Returns null, so a refresh loads again from the initial null key.
            override fun getRefreshKey(state: PagingState<String, PageElement>): String? = null

            // toLoadResult sets both keys to null, which makes its page the only one, so Paging
            // asks for no page before or after it. Every item must be an Asset.Article, or the
            // cast throws.
            companion object {
                /**
                 * Hands the raw response to the mapper and returns whatever the mapper returns,
                 * untyped.
                 */
                @JvmStatic
                fun mapResponse(mapper: SearchDispatchFunction, response: Any?): Any? = mapper.invoke(response)

                /** The page's rows. */
                @JvmStatic
                fun toLoadResult(source: ArticlesSource, params: LoadParams<*>, page: Page<*>): LoadResult<String, PageElement> =
                    LoadResult.Page(page.items.map { source.elements.create(it as Asset.Article) }, null, null)

                /**
                 * Wraps the failure so that Paging reports it in its load states instead of
                 * throwing.
                 */
                @JvmStatic
                fun toErrorResult(error: Throwable): LoadResult<String, PageElement> = LoadResult.Error(error)
            }
        }
    }
}
