/*
 * Loads bookmarks as an Rx paging source keyed by Int page numbers. Each load copies the indexed
 * request parameters with the requested page key and maps the returned page into UI elements. The
 * shared PagingKeyFactory decides the previous, next and refresh keys. Fetch errors become
 * LoadResult.Error instead of an error on the Single.
 */
package uk.co.valroro.feature.bookmark.ui

import android.app.Application

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource

import io.reactivex.Single

import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pagination.PagingKeyFactory
import uk.co.valroro.lib.pagination.domain.Page

internal class NoPaginationBookmarksSource(
    private val application: Application,
    private val getBookmarks: GetBookmarks,
    private val bookmarkUIMapper: BookmarkUIMapper,
    private val bookmarkGetParams: BookmarkGetParams.Indexed,
    private val pagingKeyFactory: PagingKeyFactory<PageElement>
) : RxPagingSource<Int, PageElement>() {

    /**
     * params.key is null on the first load, and that null is copied into the request as the page.
     */
    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> =
        getBookmarks.execute(bookmarkGetParams.copy(page = params.key))
            .map {
                mapPageResult(params, it)
            }
            .onErrorReturn(::errorResultOf)

    fun mapPageResult(
        params: LoadParams<Int>,
        page: Page<Bookmark>
    ): LoadResult<Int, PageElement> =
        buildPageResult(params, page)

    private fun buildPageResult(
        params: LoadParams<Int>,
        page: Page<Bookmark>
    ): LoadResult<Int, PageElement> {
        val postFamily = ColorFamily.Post.getOrCreate(application)
        // Bookmarks that the mapper returns null for are dropped, so a page can hold fewer
        // elements than page.items, or none at all.
        val elements = page.items.mapNotNull { bookmarkUIMapper.map(it, postFamily) }
        // Keys are computed from the raw items and the server's current key, not from the filtered
        // elements, so dropping items does not shift paging.
        val keys = pagingKeyFactory.loadPage(params, page.items, page.meta.currentKey)
        return LoadResult.Page(elements, keys.prevKey, keys.nextKey)
    }

    private fun errorResultOf(error: Throwable): LoadResult.Error<Int, PageElement> =
        buildErrorResult(error)

    private fun buildErrorResult(error: Throwable): LoadResult.Error<Int, PageElement> =
        LoadResult.Error(error)

    /**
     * The refresh key comes from the same factory as the load keys, so both use one numbering.
     */
    override fun getRefreshKey(state: PagingState<Int, PageElement>) = pagingKeyFactory.getRefreshKey(state)
}
