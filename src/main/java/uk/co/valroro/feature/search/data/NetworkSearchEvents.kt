/*
 * Searches the upcoming events by name: the first page of upcoming events, filtered by the query
 * on each event's name.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents

class NetworkSearchEvents @Inject constructor(
    private val getEvents: GetEvents
) {
    fun searchEvents(query: String): Single<List<Event>> =
        getEvents(EventDirection.UPCOMING).map { page -> mapSearchEvents(query, page.items) }

    companion object {
        /**
         * A blank query keeps every event. Otherwise the match is a case-insensitive substring
         * test on the event's name.
         */
        @JvmStatic
        fun mapSearchEvents(query: String, events: List<*>): List<Event> =
            events.map { it as Event }.filter { query.isBlank() || it.name.contains(query, true) }
    }
}
