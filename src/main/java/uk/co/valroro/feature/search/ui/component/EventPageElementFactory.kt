/*
 * Builds a plain text row, with no icon, for each event found, keyed by the event and its id.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.lib.pageelement.PageElement

/** Event rows of the search results: the event's name. */
class EventPageElementFactory(private val padding: Int) {

    fun create(event: Event): PageElement = TextPageElement(ItemKey(event, event.id), event.name, padding)

    class Factory @Inject constructor(private val application: Application) {
        // Converts 16dp to pixels once per row factory, for example 32 at density 2.
        fun create() = EventPageElementFactory(rowPadding(application))
    }
}
