/*
 * Loads one page of events, mapped with the current paywall, and hands them to SetEventsRsvp,
 * which adds answers and attendees. The page is either the first page for a direction and optional
 * group, or the page at a next-page address. The result is wrapped with the page's metadata, and a
 * failure of the page, the paywall or the answers fails the whole Single.
 */
package uk.co.valroro.feature.event.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

/** Events with the plans the user lacks for each (from the paywall) and the user's answers. */
class NetworkGetEvents @Inject constructor(
    private val paywall: GetPaywall,
    private val mapper: EventMapper,
    private val rsvp: SetEventsRsvp,
    private val eventsService: Provider<EventsServiceRetrofit>,
) : GetEvents {

    override fun invoke(direction: EventDirection, groupKey: String?, nextPage: String?): Single<Page<Event>> {
        val page = Single.defer {
            // A non-null nextPage wins, so direction and groupKey are ignored for every page after
            // the first.
            if (nextPage != null) eventsService.get().getEventsPage(nextPage)
            else eventsService.get().getEvents(direction.raw, groupKey)
        }
        // The page and the paywall load together. Each DTO stays paired with its mapped event
        // because SetEventsRsvp reads attendees from the DTO, and the whole dto is kept for its
        // meta.
        return Single.zip(page, paywall()) { dto, paywall -> dto to dto.events.orEmpty().map { it to mapper.map(it, paywall) } }
            .flatMap { (dto, mapped) ->
                rsvp(mapped.map { (eventDto, event) -> event to eventDto })
                    .map { events -> Page(events, MetaDto.Mapper().map(dto.meta)) }
            }
    }
}
