package uk.co.valroro.feature.event.ui

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.deeplink.DeepLinkHandler2
import org.joda.time.LocalDate
import uk.co.valroro.feature.event.domain.EventFilter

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

        /** The upcoming tab lists the events from today on, the past one those up to today. */
        @Suppress("UNCHECKED_CAST")
        fun create(today: LocalDate = LocalDate.now()): List<EventListPage> {
            val direction = DeepLinkHandler2(14) as (EventFilter.Date) -> EventDirection
            val from = DeepLinkHandler2(10) as (LocalDate) -> EventFilter.Date
            val upTo = DeepLinkHandler2(11) as (LocalDate) -> EventFilter.Date
            return listOf(
                EventListPage(direction(from(today)), application.getString(AppR.string.events_upcoming)),
                EventListPage(direction(upTo(today)), application.getString(AppR.string.events_past)),
            )
        }
    }
}
