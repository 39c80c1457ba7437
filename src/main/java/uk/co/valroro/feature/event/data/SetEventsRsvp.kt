package uk.co.valroro.feature.event.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.Rsvp
import uk.co.valroro.feature.deeplink.DeepLinkHandler2

/**
 * Sets on listed events the user's own answer, from the server's list of events the user goes
 * to (a list row may come without it), and the attendees the row names.
 */
class SetEventsRsvp @Inject constructor(
    private val service: Provider<EventsServiceRetrofit>,
    private val mapper: AccountMapper,
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(events: List<Pair<Event, EventDto>>): Single<List<Event>> {
        val withAttendees = events.map { (event, dto) ->
            event.copy(attendees = dto.attendees.orEmpty().mapNotNull { runCatching { mapper.mapAccount(it) }.getOrNull() })
        }
        return Single.zip(
            listOf(Single.defer { service.get().getRsvpEvents() }, Single.just(withAttendees)),
            DeepLinkHandler2(7) as (Array<Any?>) -> List<Event>,
        )
    }

    companion object {
        /** The answered events (first) set their answers on the listed events (second) that come without (DeepLinkHandler2 7). */
        @JvmStatic
        fun zipResults(results: Array<Any?>): List<Event> {
            val answers = (results[0] as EventsDto).events.orEmpty().associate { it.id to Rsvp.from(it.rsvp) }
            return (results[1] as List<*>).map { it as Event }
                .map { event -> event.copy(rsvp = answers[event.id]?.takeIf { event.rsvp == Rsvp.NONE } ?: event.rsvp) }
        }

        /** The answer an event holds, as sent (DeepLinkHandler2 8). */
        @JvmStatic
        fun toRsvpRequest(event: Event): EventRsvpRequestDto = EventRsvpRequestDto(event.rsvp.raw)

        /** Whether an answered event keeps a reminder: only yes or maybe do (DeepLinkHandler2 9). */
        @JvmStatic
        fun toUpdatedEvent(event: Event): Boolean = event.rsvp == Rsvp.YES || event.rsvp == Rsvp.MAYBE

        /** The listed events with the answer of the pair (event id, answer) set on its event. */
        @JvmStatic
        fun applyRsvp(events: List<Event>, setEventsRsvp: SetEventsRsvp, answer: Pair<*, *>): List<Event> =
            events.map { if (it.id == answer.first) it.copy(rsvp = answer.second as Rsvp) else it }
    }
}
