package uk.co.valroro.feature.event.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.event.domain.Rsvp

/**
 * Sends the user's answer, then reads the event back (with its paywall state) and keeps its
 * reminder in step: yes or maybe to a future event sets it, anything else cancels it.
 */
class UpdateEventRsvp @Inject constructor(
    private val service: Provider<EventsServiceRetrofit>,
    private val event: GetEvent,
    private val alarm: ScheduleEventAlarm,
) {
    operator fun invoke(eventId: String, rsvp: Rsvp): Single<Event> =
        Single.defer { sendRsvp(eventId, EventRsvpRequestDto(rsvp.raw)) }
            .flatMap { event(eventId) }
            .doOnSuccess { onEventUpdated(this, it) }

    /** The answer sent for [eventId]. */
    fun sendRsvp(eventId: String, request: EventRsvpRequestDto): Single<EventResponseDto> =
        service.get().setRsvp(eventId, RsvpParamDto(request.status))

    companion object {
        /** The answered event, read back: its reminder follows the answer. */
        @JvmStatic
        fun onEventUpdated(update: UpdateEventRsvp, event: Event) = update.alarm(event)
    }
}
