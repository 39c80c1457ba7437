/*
 * Shows the events a search finds, and opens a tapped one by its id. A new query goes on through
 * SearchDispatchFunction2 with tag 1, and the companion search passes it to the view model with no
 * group filter. Each EventsSource asks the network for the query's events and turns them into at
 * most LIMIT rows through the view model's row lambda. That answer is mapped through
 * SearchApplyFunction and PagedSourceMapper, and a failed search becomes a value through
 * SearchErrorFunction.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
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

    /**
     * Hilt fills this by member injection; it is lateinit, so reading it earlier throws.
     */
    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Scoped to this fragment; the class is the SubSearchGroupsViewModel nested here, not the
     * groups tab's class of the same name.
     */
    override val viewModel by viewModels<SubSearchGroupsViewModel>()

    override fun open(item: Any) {
        // Throws ClassCastException for anything but an Event.
        item as Event
        navigationHandler.navigateToEvent(item.id)
    }

    /**
     * Overrides the base search with its own dispatch.
     */
    override fun search(query: String, searchViewModel: SearchViewModel) {
        // Builds SearchDispatchFunction2 with tag 1, the query and this tab's view model, and runs
        // it at once.
        SearchDispatchFunction2(1, query, viewModel).invoke()
    }

    @HiltViewModel
    class SubSearchGroupsViewModel @Inject constructor(
        application: Application,
        factory: EventPageElementFactory.Factory,
        private val search: NetworkSearchEvents,
        savedStateHandle: SavedStateHandle,
    ) : SubSearchFragment.TabViewModel(application) {
        /**
         * Made once per view model and captured by every row lambda this view model creates.
         */
        private val elements = factory.create()

        /**
         * The search takes no limit, so the lambda keeps the first LIMIT events: 35 found give 20
         * rows and 5 found give 5. Each item must be an Event, or the cast throws.
         */
        override fun source(query: String, filter: GroupFilter?): PagingSource<String, PageElement> =
            EventsSource(search, query) { events -> events.take(LIMIT).map { elements.create(it as Event) } }

        /** The events found for [query], one page, each a row of [rows]. */
        class EventsSource(
            private val search: NetworkSearchEvents,
            private val query: String,
            private val rows: (List<*>) -> List<PageElement>,
        ) : RxPagingSource<String, PageElement>() {
            /**
             * As in the other tabs the cast is unchecked, so whatever tag 1 of SearchApplyFunction
             * and SearchErrorFunction produces must be a LoadResult. onErrorReturn makes a failed
             * search emit a value.
             */
            @Suppress("UNCHECKED_CAST")
            override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, PageElement>> =
                search.searchEvents(query)
                    .map(SearchApplyFunction(PagedSourceMapper(rows), 1))
                    .onErrorReturn(SearchErrorFunction(1) as io.reactivex.functions.Function<Throwable, Any>) as Single<LoadResult<String, PageElement>>

            /**
             * Returns null, so a refresh loads again from the initial null key.
             */
            override fun getRefreshKey(state: PagingState<String, PageElement>): String? = null

            companion object {
                /**
                 * The response must be a List, or the cast throws ClassCastException; the list
                 * then goes to the mapper.
                 */
                @JvmStatic
                fun mapResponse(mapper: PagedSourceMapper, response: Any?): Any? = mapper.invoke(response as List<*>)

                /**
                 * Wraps the failure so that Paging reports it in its load states.
                 */
                @JvmStatic
                fun toErrorResult(error: Throwable): LoadResult<String, PageElement> = LoadResult.Error(error)
            }
        }

        /**
         * Its search passes a null filter, the same as SubSearchFragment's default search.
         */
        companion object {
            /** Searches [query] in the events tab of [viewModel]. */
            @JvmStatic
            fun search(query: String, viewModel: SubSearchGroupsViewModel): Any = viewModel.search(query, null)
        }
    }
}
