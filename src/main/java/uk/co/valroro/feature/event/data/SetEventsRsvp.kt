package uk.co.valroro.feature.event.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.Rsvp

/**
 * Sets on listed events the user's own answer, from the server's list of events the user goes
 * to (a list row may come without it), and the attendees the row names.
 */
class SetEventsRsvp @Inject constructor(
    private val service: Provider<EventsServiceRetrofit>,
    private val mapper: AccountMapper,
) {
    operator fun invoke(events: List<Pair<Event, EventDto>>): Single<List<Event>> =
        Single.defer { service.get().getRsvpEvents() }
            .map { answered -> answered.events.orEmpty().associate { it.id to Rsvp.from(it.rsvp) } }
            .map { answers ->
                events.map { (event, dto) ->
                    event.copy(
                        rsvp = answers[event.id]?.takeIf { event.rsvp == Rsvp.NONE } ?: event.rsvp,
                        attendees = dto.attendees.orEmpty().mapNotNull { runCatching { mapper.mapAccount(it) }.getOrNull() }
                    )
                }
            }

    companion object {
        /** The listed events with the answer of the pair (event id, answer) set on its event. */
        @JvmStatic
        fun applyRsvp(events: List<Event>, setEventsRsvp: SetEventsRsvp, answer: Pair<*, *>): List<Event> =
            events.map { if (it.id == answer.first) it.copy(rsvp = answer.second as Rsvp) else it }
    }
}
