package uk.co.valroro.lib.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Works out the keys and counts of an Int-keyed paging source. The page [loadPage] returns holds
 * no data: the source puts its own items in with those keys.
 */
interface PagingKeyFactory<T : Any> {

    fun getRefreshKey(state: PagingState<Int, T>): Int?

    fun loadPage(
        params: PagingSource.LoadParams<Int>,
        loadedItems: Collection<Any>,
        total: Int
    ): PagingSource.LoadResult.Page<Int, T>
}
