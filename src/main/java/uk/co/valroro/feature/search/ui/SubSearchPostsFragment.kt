package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory
import uk.co.valroro.lib.pageelement.PageElement

/** The posts tab of the search screen: the posts found, each shown as on the wall and opening its details. */
internal class SubSearchPostsFragment : Hilt_SubSearchPostsFragment() {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    override val viewModel by viewModels<SubSearchPostsViewModel>()

    override fun open(item: Any) {
        item as Post
        navigationHandler.navigateToPostDetails(item.id)
    }

    @HiltViewModel
    class SubSearchPostsViewModel @Inject constructor(
        application: Application,
        factory: PostPageElementFactory.Factory,
        savedStateHandle: SavedStateHandle,
        private val search: NetworkSearchPosts,
    ) : SubSearchFragment.TabViewModel(application) {
        private val elements = factory.create()

        override fun load(query: String, filter: GroupFilter?): Single<List<PageElement>> =
            search.searchPosts(query, LIMIT).map { page -> page.items.map(elements::create) }
    }
}
