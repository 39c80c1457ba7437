package uk.co.valroro.feature.post.ui.home.source

import io.reactivex.functions.Function
import uk.co.valroro.feature.paywall.ui.PendingPurchasesFactory
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.post.ui.addpost.ValueLambda
import uk.co.valroro.lib.pagination.domain.Page

/** The home carousel of the account's groups: the whole list in one page. */
class AccountGroupsPagingSource(
    private val observeAccountGroups: ObserveAccountGroups,
) : RxPagingSource<String, Group>() {

    @Suppress("UNCHECKED_CAST")
    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Group>> =
        observeAccountGroups().firstOrError()
            .map<LoadResult<String, Group>> { page -> ValueLambda(26).invoke(page) as LoadResult<String, Group> }
            .onErrorReturn(PendingPurchasesFactory(1) as Function<Throwable, LoadResult<String, Group>>)

    override fun getRefreshKey(state: PagingState<String, Group>): String? = null

    companion object {
        /** The answer mapped by the wrapped function (PredicateMapper 16). */
        @JvmStatic
        fun mapResponse(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** A page that could not be read: the list shows the error. */
        @JvmStatic
        fun toErrorResult(error: Throwable): LoadResult<String, Group> = LoadResult.Error(error)

        /** The account's groups, all in one page. */
        @JvmStatic
        fun mapPage(page: Page<*>): Any = LoadResult.Page(data = page.items.filterIsInstance<Group>(), prevKey = null, nextKey = null)
    }
}
