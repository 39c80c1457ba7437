package uk.co.valroro.feature.event.ui

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.event.domain.EventDirection

/** One tab of the events list: upcoming or past events, with its title. */
data class EventListPage(
    val direction: EventDirection,
    val title: String,
) {
    class Factory @Inject constructor(private val application: Application) {
        /** Loads the tabs' events and makes their rows; the Hilt component hands it on. */
        lateinit var entries: GetEventListEntries
            private set

        fun withEntries(entries: GetEventListEntries): Factory = apply { this.entries = entries }

        fun create(): List<EventListPage> = listOf(
            EventListPage(EventDirection.UPCOMING, application.getString(AppR.string.events_upcoming)),
            EventListPage(EventDirection.PAST, application.getString(AppR.string.events_past)),
        )
    }
}
