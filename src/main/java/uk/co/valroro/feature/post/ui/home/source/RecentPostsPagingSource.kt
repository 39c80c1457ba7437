package uk.co.valroro.feature.post.ui.home.source

import io.reactivex.functions.Function
import uk.co.valroro.feature.paywall.ui.PendingPurchasesFactory
import android.app.Application
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.home.adapter.HomePost
import uk.co.valroro.lib.pagination.domain.Page

/** The home carousel of the most recent posts of all walls the account sees. */
class RecentPostsPagingSource(
    private val application: Application,
    private val getPosts: GetPosts,
    private val mapper: Highlight.Mapper,
) : RxPagingSource<String, HomePost>() {

    @Suppress("UNCHECKED_CAST")
    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, HomePost>> =
        getPosts(GetPosts.Source.Wall(ALL_WALLS, SortType.RECENT), params.key)
            .map { page -> mapPage(this, page) }
            .onErrorReturn(PendingPurchasesFactory(2) as Function<Throwable, LoadResult<String, HomePost>>)

    override fun getRefreshKey(state: PagingState<String, HomePost>): String? = null

    companion object {
        /** The answer mapped by the wrapped function (PredicateMapper 17). */
        @JvmStatic
        fun mapResponse(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** A page that could not be read: the list shows the error. */
        @JvmStatic
        fun toErrorResult(error: Throwable): LoadResult<String, HomePost> = LoadResult.Error(error)

        private const val ALL_WALLS = "all"

        @JvmStatic
        fun mapPage(source: RecentPostsPagingSource, page: Page<*>): LoadResult<String, HomePost> =
            LoadResult.Page(
                data = page.items.map { HomePost.from(source.application, it as Post, source.mapper) },
                prevKey = null,
                nextKey = page.meta.nextKey,
            )
    }
}
