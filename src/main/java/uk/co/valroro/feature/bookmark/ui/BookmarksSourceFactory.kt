/*
 * Builds Paging 3 pagers for bookmark lists, each with a page size of 20. Each pager's lambda
 * constructs a fresh PagingSource whenever Paging asks for one, for example after invalidation.
 * That source receives the shared Application, GetBookmarks and BookmarkUIMapper together with the
 * given params. The Int-keyed variant also limits loading with a LimitedPaging sized from the same
 * config.
 */
package uk.co.valroro.feature.bookmark.ui

import android.app.Application
import androidx.paging.Pager
import androidx.paging.PagingConfig
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pagination.LimitedPaging

class BookmarksSourceFactory @Inject constructor(
    private val application: Application,
    private val getBookmarks: GetBookmarks,
    private val bookmarkUIMapper: BookmarkUIMapper,
) {
    fun createIntPager(getBookmarksParams: BookmarkGetParams.Indexed): Pager<Int, PageElement> {
        // Held in a local so that the source's LimitedPaging gets the same page size, 20, as the
        // pager.
        val pagingConfig = PagingConfig(20)
        return Pager(pagingConfig) {
            newNoPaginationSource(pagingConfig, getBookmarksParams)
        }
    }

    fun createStringPager(getBookmarksParams: BookmarkGetParams.Indexed): Pager<String, PageElement> {
        // Only the pager reads this config; the String-keyed source receives no page size.
        val pagingConfig = PagingConfig(20)
        return Pager(pagingConfig) {
            newPaginateSource(getBookmarksParams)
        }
    }

    private fun newPaginateSource(
        getBookmarksParams: BookmarkGetParams.Indexed
    ) = PaginateBookmarksSource(
        application,
        getBookmarks,
        bookmarkUIMapper,
        getBookmarksParams
    )

    private fun newNoPaginationSource(
        pagingConfig: PagingConfig,
        getBookmarksParams: BookmarkGetParams.Indexed
    ) = NoPaginationBookmarksSource(
        application,
        getBookmarks,
        bookmarkUIMapper,
        getBookmarksParams,
        LimitedPaging(pagingConfig.pageSize)
    )
}
