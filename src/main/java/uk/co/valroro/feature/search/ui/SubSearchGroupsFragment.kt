package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory
import uk.co.valroro.lib.pageelement.PageElement

/** The groups tab of the search screen: the groups found under the search screen's group filter (all of the filter's groups for a blank query), each opening its wall. */
internal class SubSearchGroupsFragment : Hilt_SubSearchGroupsFragment() {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    override val viewModel by viewModels<SubSearchGroupsViewModel>()

    override fun open(item: Any) {
        item as Group
        navigationHandler.navigateToGroup(item.key)
    }

    override fun search(query: String, searchViewModel: SearchViewModel) = viewModel.search(query, searchViewModel.groupFilter)

    @HiltViewModel
    class SubSearchGroupsViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        application: Application,
        factory: GroupPageElementFactory.Factory,
        private val search: NetworkSearchGroups,
    ) : SubSearchFragment.TabViewModel(application) {
        private val elements = factory.create()

        override val listsWithoutQuery = true

        override fun load(query: String, filter: GroupFilter?): Single<List<PageElement>> =
            search.searchGroups(query, filter ?: GroupFilter.ALL).map { groups -> groups.take(LIMIT).map(elements::create) }
    }
}
