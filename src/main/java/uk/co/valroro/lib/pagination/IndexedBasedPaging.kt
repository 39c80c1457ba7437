/*
 * Turns 1-based page numbers into Paging 3 keys and placeholder counts for a source whose pages
 * each hold pageSize items. getRefreshKey picks the page that holds the anchor after an
 * invalidation. loadPage takes the requested key, the count just loaded and the given total, and
 * from them derives the neighbouring keys and the item counts before and after the page.
 */
package uk.co.valroro.lib.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState

import timber.log.Timber

class IndexedBasedPaging<T : Any>(
    private val pageSize: Int
) : PagingKeyFactory<T> {

    private companion object {
        const val FIRST_PAGE = 1
    }

    /**
     * Maps the anchor to a 1-based page by integer division. Pages below 1 are raised to 1: anchor
     * 10 with pageSize 20 gives 0 + 1, so page 1. Returns null while there is no anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            (anchorPosition / pageSize + 1)
                .run { if (FIRST_PAGE >= this) FIRST_PAGE else this }
                .also { refreshPage -> Timber.d("refreshKey=$refreshPage anchorPosition=$anchorPosition") }
        }
    }

    override fun loadPage(
        params: PagingSource.LoadParams<Int>,
        loadedItems: Collection<Any>,
        total: Int
    ): PagingSource.LoadResult.Page<Int, T> {
        val pageIndex = params.key ?: FIRST_PAGE
        val newCount = loadedItems.size
        // Items before are counted as whole pages of pageSize, not from what was actually loaded.
        // A null key means the first load and gives 0. For example, key 3 with pageSize 20 gives
        // (3-1)*20 = 40.
        val loadedBefore = (pageIndex - 1).takeIf { params.key != null }
            ?.let { pageIndex -> (pageIndex * pageSize) }
            ?.coerceAtLeast(0) ?: 0
        // With total 70 and 20 items loaded after those 40, 10 remain. A total smaller than the
        // counted items is clamped to 0 rather than going negative.
        val leftAfter = (total - (loadedBefore + newCount)).coerceAtLeast(0)
        val prevPage = if (pageIndex == FIRST_PAGE) {
            null
        } else {
            pageIndex - 1
        }
        // There is no next key once nothing remains, and page 1 likewise has no previous key.
        val nextPage = (pageIndex + 1).takeIf { leftAfter != 0 }
        Timber.tag("IndexedBasedPaging")
        Timber.d(buildString {
            append("total=${total} ")
            append("paramsKey=${params.key} ")
            append("pageIndex=${pageIndex} ")
            append("newCount=${newCount} ")
            append("prevKey=${prevPage} ")
            append("nextKey=${nextPage} ")
            append("itemsBefore=${loadedBefore} ")
            append("itemsAfter=${leftAfter}")
        })

        return PagingSource.LoadResult.Page(
            data = emptyList(),
            prevKey = prevPage,
            nextKey = nextPage,
            itemsBefore = loadedBefore,
            itemsAfter = leftAfter
        )
    }
}
