package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchEvents
import uk.co.valroro.feature.search.ui.component.EventPageElementFactory
import uk.co.valroro.lib.pageelement.PageElement

/** The events tab of the search screen: the events found, each opening the event. */
internal class SubSearchEventsFragment : Hilt_SubSearchEventsFragment() {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    override val viewModel by viewModels<SubSearchGroupsViewModel>()

    override fun open(item: Any) {
        item as Event
        navigationHandler.navigateToEvent(item.id)
    }

    override fun search(query: String, searchViewModel: SearchViewModel) {
        SearchDispatchFunction2(1, query, viewModel).invoke()
    }

    @HiltViewModel
    class SubSearchGroupsViewModel @Inject constructor(
        application: Application,
        factory: EventPageElementFactory.Factory,
        private val search: NetworkSearchEvents,
        savedStateHandle: SavedStateHandle,
    ) : SubSearchFragment.TabViewModel(application) {
        private val elements = factory.create()

        override fun load(query: String, filter: GroupFilter?): Single<List<PageElement>> =
            search.searchEvents(query).map { events -> events.take(LIMIT).map(elements::create) }

        companion object {
            /** Searches [query] in the events tab of [viewModel]. */
            @JvmStatic
            fun search(query: String, viewModel: SubSearchGroupsViewModel): Any = viewModel.search(query, null)
        }
    }
}
