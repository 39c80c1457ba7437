package uk.co.valroro.feature.event.domain

import org.joda.time.LocalDate

/** What the events list is narrowed to. */
sealed class EventFilter {

    /** Events from [start] on, or up to [end]: the upcoming and the past tab. */
    data class Date(val start: LocalDate? = null, val end: LocalDate? = null) : EventFilter() {

        object Factory {
            /** Events from [date] on (DeepLinkHandler2 10). */
            @JvmStatic
            fun fromStartDate(date: LocalDate): Date = Date(start = date)

            /** Events up to [date] (DeepLinkHandler2 11). */
            @JvmStatic
            fun fromEndDate(date: LocalDate): Date = Date(end = date)
        }
    }
}
