package uk.co.valroro.feature.event.ui

import android.app.Application
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.event.domain.Event

/** An event's time as its rows show it, in the event's own time zone; an event under way says so. */
class EventTimeFactory @Inject constructor(
    private val application: Application,
    private val timeNow: TimeNow,
) {
    private val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)

    fun create(event: Event): String {
        val now = timeNow.now()
        val end = event.endDate
        return if (!event.startDate.isAfter(now) && (end == null || end.isAfter(now))) {
            application.getString(AppR.string.events_now)
        } else {
            formatter.format(event.startDate.atZone(event.timeZone))
        }
    }
}
