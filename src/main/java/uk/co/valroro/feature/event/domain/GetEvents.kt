package uk.co.valroro.feature.event.domain

import io.reactivex.Single
import uk.co.valroro.lib.pagination.domain.Page

/** Upcoming events (not yet ended, soonest first) or past ones (latest first). */
enum class EventDirection(val raw: String) {
    UPCOMING("upcoming"),
    PAST("past")
}

/** One page of events; [nextPage] is the previous page's next key, null for the first page. */
interface GetEvents {
    operator fun invoke(direction: EventDirection, groupKey: String? = null, nextPage: String? = null): Single<Page<Event>>
}
