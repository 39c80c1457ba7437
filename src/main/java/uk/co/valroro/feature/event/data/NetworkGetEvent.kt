package uk.co.valroro.feature.event.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.paywall.domain.GetPaywall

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

    override fun invoke(eventId: String): Single<Event> =
        Single.zip(
            Single.defer { eventsService.get().getEvent(eventId) },
            getPaywall()
        ) { response, paywall ->
            eventMapper.map(response.event, paywall).copy(
                attendees = response.event.attendees.orEmpty()
                    .mapNotNull { runCatching { accountMapper.mapAccount(it) }.getOrNull() }
            )
        }.map { event -> onEvent(this, event) }

    companion object {
        /** The event as read, with its readable attendees, handed on to the screen. */
        @JvmStatic
        fun onEvent(getEvent: NetworkGetEvent, event: Event): Event = event
    }
}
