package uk.co.valroro.feature.event.ui

import android.app.Application
import io.reactivex.Single
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents
import uk.co.valroro.lib.pagination.domain.Page

/**
 * The entries of the events list: a tab's next page of events with the account that answers them,
 * and the rows they make, each month's events under a header that names the month.
 */
class GetEventListEntries @Inject constructor(
    private val application: Application,
    private val observeAccount: ObserveAccount,
    private val getEvents: GetEvents,
) {
    /** A row of the list: the header of a month, or an event. */
    sealed interface Entry {
        data class Header(val title: String) : Entry

        data class Row(val event: Event) : Entry
    }

    /** The page after [nextPage] (the first when null) of [direction]'s events of the group [groupKey] (all when null), with the account. */
    operator fun invoke(direction: EventDirection, groupKey: String?, nextPage: String?): Single<Pair<Account, Page<Event>>> =
        observeAccount().take(1).firstOrError()
            .flatMap { account -> getEvents(direction, groupKey, nextPage).map { page -> account to page } }

    /** [events] in their order, a header before the first event of each month (in the event's own time zone). */
    fun entries(events: List<Event>): List<Entry> {
        val format = DateTimeFormatter.ofPattern("MMMM yyyy", application.resources.configuration.locales[0])
        var month: String? = null
        return events.flatMap { event ->
            val title = event.startDate.atZone(event.timeZone).format(format)
            listOfNotNull(Entry.Header(title).takeIf { title != month }, Entry.Row(event)).also { month = title }
        }
    }
}
