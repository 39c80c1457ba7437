package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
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
        item as Friend
        navigationHandler.navigateToFriendFeed(item.id, false, item.getNameForDisplay())
    }

    @HiltViewModel
    class SubSearchMembersViewModel @Inject constructor(
        application: Application,
        factory: MemberPageElementFactory.Factory,
        savedStateHandle: SavedStateHandle,
        private val search: NetworkSearchMembers,
    ) : SubSearchFragment.TabViewModel(application) {
        private val elements = factory.create()

        override fun load(query: String, filter: GroupFilter?): Single<List<PageElement>> =
            search.searchMembers(query, LIMIT).map { page -> page.items.map(elements::create) }
    }
}
