package uk.co.valroro.feature.post.ui.home.source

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

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Event>> =
        getEvents(EventDirection.UPCOMING, null, params.key)
            .map<LoadResult<String, Event>> { page ->
                LoadResult.Page(data = page.items, prevKey = null, nextKey = page.meta.nextKey)
            }
            .onErrorReturn { LoadResult.Error(it) }

    override fun getRefreshKey(state: PagingState<String, Event>): String? = null
}
