/*
 * Stand-in for androidx.paging:paging-rxjava2's RxPagingSource, which no reachable registry serves.
 * Only the members the app calls: a PagingSource whose load comes from an Rx Single.
 */
package androidx.paging.rxjava2

import androidx.paging.PagingSource
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    /** Loads one page; a failure is best emitted as a [PagingSource.LoadResult.Error] value. */
    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
        loadSingle(params).await()
}
