package uk.co.valroro.feature.event.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.deeplink.DeepLinkHandler2
import java.util.concurrent.Callable
import uk.co.valroro.feature.account.data.gcm.DispatchingCallable
import uk.co.valroro.feature.event.domain.Rsvp
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * The event with the plans the user lacks (from the paywall) and the attendees the server lists;
 * an attendee the app cannot read (no id or e-mail) is left out.
 */
class NetworkGetEvent @Inject constructor(
    private val eventsService: Provider<EventsServiceRetrofit>,
    private val eventMapper: EventMapper,
    private val accountMapper: AccountMapper,
    private val getPaywall: GetPaywall,
) : GetEvent {

    /** The event read with the answers of the events the user goes to (yes or maybe), as the lists read them. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(eventId: String): Single<Event> =
        Single.zip(
            Single.defer { eventsService.get().getEvent(eventId) },
            Single.defer { eventsService.get().getRsvpEvents() }.map(DeepLinkHandler2(6) as (EventsDto) -> Set<Map.Entry<String, Rsvp>>),
            getPaywall()
        ) { response, going, paywall -> DispatchingCallable(response, going, this, paywall, 1) }
            .flatMap { Single.fromCallable(it as Callable<Event>) }
            .map { event -> onEvent(this, event) }

    companion object {
        /** The ids of the events the user goes to, each with its answer, yes or maybe (DeepLinkHandler2 6). */
        @JvmStatic
        fun mapEventsDto(going: EventsDto): Set<Map.Entry<String, Rsvp>> = going.events.orEmpty().associate { it.id to Rsvp.from(it.rsvp) }.entries

        /**
         * The event with its readable attendees. Its own answer stays as the server gives it; read
         * without one, it takes the answer the list of events the user goes to holds for it
         * (DispatchingCallable 1).
         */
        @JvmStatic
        fun mapEventResponse(response: EventResponseDto, syncIds: Set<*>, getEvent: NetworkGetEvent, paywall: Paywall): Event {
            val event = getEvent.eventMapper.map(response.event, paywall)
            val listed = syncIds.filterIsInstance<Map.Entry<*, *>>().firstOrNull { it.key == event.id }?.value as? Rsvp
            return event.copy(
                rsvp = if (event.rsvp == Rsvp.NONE) listed ?: Rsvp.NONE else event.rsvp,
                attendees = response.event.attendees.orEmpty()
                    .mapNotNull { runCatching { getEvent.accountMapper.mapAccount(it) }.getOrNull() }
            )
        }

        /** The event as read, with its readable attendees, handed on to the screen. */
        @JvmStatic
        fun onEvent(getEvent: NetworkGetEvent, event: Event): Event = event
    }
}
