package uk.co.valroro.feature.post.ui.home.source

import io.reactivex.functions.Function
import uk.co.valroro.feature.paywall.ui.PendingPurchasesFactory
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents

/** The home carousel of upcoming events, soonest first. */
class UpcomingEventsPagingSource(
    private val getEvents: GetEvents,
) : RxPagingSource<String, Event>() {

    @Suppress("UNCHECKED_CAST")
    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Event>> =
        getEvents(EventDirection.UPCOMING, null, params.key)
            .map<LoadResult<String, Event>> { page ->
                LoadResult.Page(data = page.items, prevKey = null, nextKey = page.meta.nextKey)
            }
            .onErrorReturn(PendingPurchasesFactory(3) as Function<Throwable, LoadResult<String, Event>>)

    override fun getRefreshKey(state: PagingState<String, Event>): String? = null

    companion object {
        /** The answer mapped by the wrapped function (PredicateMapper 18). */
        @JvmStatic
        fun mapResponse(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** A page that could not be read: the list shows the error. */
        @JvmStatic
        fun toErrorResult(error: Throwable): LoadResult<String, Event> = LoadResult.Error(error)

        // ValueLambda 27: nothing creates it.
        /** The events of a page's [events]. */
        @JvmStatic
        fun mapEvents(events: List<*>): Any = events.filterIsInstance<Event>()
    }
}
