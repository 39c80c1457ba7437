/*
 * Loads bookmarks by following String keys supplied by the server. The first load, or one with a
 * blank key, uses the indexed parameters; later loads request the key as a URL. Each page's meta
 * nextKey becomes the following load's key, and fetch failures become LoadResult.Error.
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
import uk.co.valroro.lib.pagination.domain.Page

internal class PaginateBookmarksSource(
    private val application: Application,
    private val getBookmarks: GetBookmarks,
    private val bookmarkUIMapper: BookmarkUIMapper,
    private val bookmarkGetParams: BookmarkGetParams.Indexed
) : RxPagingSource<String, PageElement>() {

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, PageElement>> {
        val key = params.key
        return getBookmarks.execute(
            key?.takeIf(String::isNotBlank)
                ?.let { BookmarkGetParams.Url(it) }
                ?: bookmarkGetParams
        ).map {
            mapPageResult(key, it)
        }.onErrorReturn(::errorResultOf)
    }

    fun mapPageResult(key: String?, page: Page<Bookmark>): LoadResult<String, PageElement> =
        buildPageResult(key, page)

    private fun buildPageResult(
        key: String?,
        page: Page<Bookmark>
    ): LoadResult.Page<String, PageElement> {
        val postFamily = ColorFamily.Post.getOrCreate(application)
        val elements = page.items.mapNotNull { bookmarkUIMapper.map(it, postFamily) }
        // prevKey is the key this page was loaded with, so it is null on the first page and
        // repeats the page's own key after that. A null nextKey tells the paging library that no
        // further pages exist.
        return LoadResult.Page(
            data = elements,
            prevKey = key,
            nextKey = page.meta.nextKey
        )
    }

    private fun errorResultOf(error: Throwable): LoadResult.Error<String, PageElement> =
        LoadResult.Error(error)

    /**
     * Always null, so a refresh restarts from the indexed first request, not from the position
     * being viewed.
     */
    override fun getRefreshKey(state: PagingState<String, PageElement>): String? = null
}
