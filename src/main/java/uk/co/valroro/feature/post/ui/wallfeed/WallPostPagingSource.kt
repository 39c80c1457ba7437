package uk.co.valroro.feature.post.ui.wallfeed

import io.reactivex.functions.Function
import uk.co.valroro.feature.paywall.ui.PendingPurchasesFactory
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.adapter.WallItem

/**
 * The post cards of one feed ([card] makes each), page by page; [source] names the feed on each load.
 * The first page starts with [firstItems] (a group wall's cards).
 */
class WallPostPagingSource(
    private val getPosts: GetPosts,
    private val card: (Post) -> WallItem,
    private val firstItems: () -> Single<List<WallItem>> = { Single.just(emptyList()) },
    private val source: () -> Single<GetPosts.Source>,
) : RxPagingSource<String, WallItem>() {

    @Suppress("UNCHECKED_CAST")
    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, WallItem>> =
        source()
            .flatMap { source -> getPosts(source, params.key) }
            .zipWith(if (params.key == null) firstItems() else Single.just(emptyList())) { page, first -> page to first }
            .map<LoadResult<String, WallItem>> { (page, first) ->
                LoadResult.Page(data = first + page.items.map(card), prevKey = null, nextKey = page.meta.nextKey)
            }
            .onErrorReturn(PendingPurchasesFactory(5) as Function<Throwable, LoadResult<String, WallItem>>)

    override fun getRefreshKey(state: PagingState<String, WallItem>): String? = null

    companion object {
        /** A page that could not be read: the list shows the error. */
        @JvmStatic
        fun toErrorResult(error: Throwable): LoadResult<String, WallItem> = LoadResult.Error(error)

        private const val PAGE_SIZE = 10

        /** The pages of the feed [source] names, kept while [scope] lives. */
        fun pages(
            getPosts: GetPosts,
            scope: CoroutineScope,
            card: (Post) -> WallItem,
            firstItems: () -> Single<List<WallItem>> = { Single.just(emptyList()) },
            source: () -> Single<GetPosts.Source>,
        ): LiveData<PagingData<WallItem>> =
            Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) { WallPostPagingSource(getPosts, card, firstItems, source) }
                .liveData
                .cachedIn(scope)
    }
}
