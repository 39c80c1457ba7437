package uk.co.valroro.feature.event.data

import android.app.Application
import java.time.Duration
import java.time.Instant
import javax.inject.Inject
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.Rsvp
import uk.co.valroro.feature.deeplink.DeepLinkHandler2

/**
 * Keeps one reminder per event the user goes to (yes or maybe), an hour before it starts, or at
 * once when less than an hour is left; an event already started, or answered no, has none.
 */
class ScheduleEventAlarm @Inject constructor(
    private val application: Application,
    private val repository: EventAlarmRepository,
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(event: Event, now: Instant = Instant.now()) {
        val wanted = (DeepLinkHandler2(9) as (Event) -> Boolean)(event) && event.startDate.isAfter(now)
        if (!wanted) {
            repository.cancel(event.id)
            return
        }
        val remindAt = event.startDate.minus(REMIND_BEFORE)
        repository.set(event.id, event.name, if (remindAt.isAfter(now)) remindAt else now)
    }

    companion object {
        val REMIND_BEFORE: Duration = Duration.ofHours(1)
    }
}
