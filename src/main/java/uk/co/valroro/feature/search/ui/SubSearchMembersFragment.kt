/*
 * Shows the members a search finds as a single page of rows, and opens a tapped member's feed. The
 * view model builds one MembersSource for each query. Each load asks for up to LIMIT members and
 * maps the response through SearchDispatchFunction 2 inside SearchApplyFunction 5. It turns a
 * failure into a value via SearchErrorFunction 5.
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
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.ui.component.MemberPageElementFactory
import uk.co.valroro.lib.pageelement.PageElement

/** The members tab of the search screen: the members found, each opening their profile. */
internal class SubSearchMembersFragment : Hilt_SubSearchMembersFragment() {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    override val viewModel by viewModels<SubSearchMembersViewModel>()

    override fun open(item: Any) {
        // A cast, not a check: any item other than a Friend throws here.
        item as Friend
        // Passes the member's id with their display name, so the feed has a name to show.
        navigationHandler.navigateToFriendFeed(item.id, false, item.getNameForDisplay())
    }

    @HiltViewModel
    class SubSearchMembersViewModel @Inject constructor(
        application: Application,
        factory: MemberPageElementFactory.Factory,
        savedStateHandle: SavedStateHandle,
        private val search: NetworkSearchMembers,
    ) : SubSearchFragment.TabViewModel(application) {
        /**
         * Made once per view model and shared by every source it builds.
         */
        private val elements = factory.create()

        /**
         * The filter is not read; each query gets a fresh source.
         */
        override fun source(query: String, filter: GroupFilter?): PagingSource<String, PageElement> = MembersSource(search, elements, query)

        /** The members found for [query], one page. */
        class MembersSource(
            private val search: NetworkSearchMembers,
            private val elements: MemberPageElementFactory,
            private val query: String,
        ) : RxPagingSource<String, PageElement>() {
            // The params reach only the dispatch function, while the search takes just the query
            // and LIMIT. So every load asks for the same members.
            @Suppress("UNCHECKED_CAST")
            override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, PageElement>> =
                search.searchMembers(query, LIMIT)
                    .map(SearchApplyFunction(SearchDispatchFunction(2, this, params), 5))
                    .onErrorReturn(SearchErrorFunction(5) as io.reactivex.functions.Function<Throwable, Any>) as Single<LoadResult<String, PageElement>>

            // A null key means a refresh does not restart around the last position.
            override fun getRefreshKey(state: PagingState<String, PageElement>): String? = null

            companion object {
                @JvmStatic
                fun mapResponse(mapper: SearchDispatchFunction, response: Any?): Any? = mapper.invoke(response)

                @JvmStatic
                fun toLoadResult(source: MembersSource, params: LoadParams<*>, page: Friend.Page): LoadResult<String, PageElement> =
                    LoadResult.Page(page.items.map(source.elements::create), null, null)

                @JvmStatic
                fun toErrorResult(error: Throwable): LoadResult<String, PageElement> = LoadResult.Error(error)
            }
        }
    }
}
