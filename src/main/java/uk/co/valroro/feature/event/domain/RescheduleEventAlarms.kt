package uk.co.valroro.feature.event.domain

import io.reactivex.Completable
import io.reactivex.Single
import java.time.Instant
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.event.data.EventAlarmRepository
import uk.co.valroro.feature.event.data.EventMapper
import uk.co.valroro.feature.event.data.EventsServiceRetrofit
import uk.co.valroro.feature.event.data.ScheduleEventAlarm

/**
 * Sets the reminders again from the server's list of events the user answered: alarms of events
 * no longer on it are cancelled, the others (re)scheduled. Run when the app comes to the front.
 */
class RescheduleEventAlarms @Inject constructor(
    private val service: Provider<EventsServiceRetrofit>,
    private val alarm: ScheduleEventAlarm,
    private val mapper: EventMapper,
    private val repository: EventAlarmRepository,
) {
    fun reschedule(now: () -> Instant = Instant::now): Completable =
        Single.defer { service.get().getRsvpEvents() }
            .map { dto -> dto.events.orEmpty().map { mapper.map(it, null) } }
            .doOnSuccess { events ->
                val kept = events.map(Event::id).toSet()
                repository.scheduledIds().filterNot(kept::contains).forEach(repository::cancel)
                events.forEach { alarm(it, now()) }
            }
            .ignoreElement()
}
