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
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.pagination.domain.Page

/**
 * The post cards of one feed ([cards] makes a page's), page by page; [source] names the feed on each load.
 * The first page starts with [firstItems] (a group wall's cards).
 */
class WallPostPagingSource(
    private val getPosts: GetPosts,
    private val cards: (Page<Post>) -> List<WallItem>,
    private val firstItems: () -> Single<List<WallItem>> = { Single.just(emptyList()) },
    private val source: () -> Single<GetPosts.Source>,
) : RxPagingSource<String, WallItem>() {

    @Suppress("UNCHECKED_CAST")
    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, WallItem>> =
        source()
            .flatMap { source -> getPosts(source, params.key) }
            .zipWith(if (params.key == null) firstItems() else Single.just(emptyList())) { page, first -> page to first }
            .map<LoadResult<String, WallItem>> { (page, first) ->
                LoadResult.Page(data = first + cards(page), prevKey = null, nextKey = page.meta.nextKey)
            }
            .onErrorReturn(PendingPurchasesFactory(5) as Function<Throwable, LoadResult<String, WallItem>>)

    override fun getRefreshKey(state: PagingState<String, WallItem>): String? = null

    companion object {
        /** A page that could not be read: the list shows the error. */
        @JvmStatic
        fun toErrorResult(error: Throwable): LoadResult<String, WallItem> = LoadResult.Error(error)

        private const val PAGE_SIZE = 10

        /** [page]'s posts as cards of [factory]; the failures of their steps go to [message] (a feed's cards, BoundLambda 13). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun mapPage(factory: WallItem.Factory, message: MutableLiveData<*>, page: Page<*>): List<WallItem> =
            page.items.filterIsInstance<Post>().map { factory.card(it, message as MutableLiveData<SingleUseEvent<Throwable>>) }

        /** The pages of the feed [source] names, kept while [scope] lives. */
        fun pages(
            getPosts: GetPosts,
            scope: CoroutineScope,
            cards: (Page<Post>) -> List<WallItem>,
            firstItems: () -> Single<List<WallItem>> = { Single.just(emptyList()) },
            source: () -> Single<GetPosts.Source>,
        ): LiveData<PagingData<WallItem>> =
            Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) { WallPostPagingSource(getPosts, cards, firstItems, source) }
                .liveData
                .cachedIn(scope)
    }
}
