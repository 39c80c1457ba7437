package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory
import uk.co.valroro.lib.pageelement.PageElement

/** The hashtags tab of the search screen: the hashtags found, each opening its wall. */
internal class SubSearchHashtagsFragment : Hilt_SubSearchHashtagsFragment() {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    override val viewModel by viewModels<SubSearchHashtagsViewModel>()

    override fun open(item: Any) {
        item as HashtagItem
        navigationHandler.navigateToGroup("#" + item.tag)
    }

    @HiltViewModel
    class SubSearchHashtagsViewModel @Inject constructor(
        application: Application,
        factory: HashtagPageElementFactory.Factory,
        savedStateHandle: SavedStateHandle,
        private val search: SearchHashtags,
    ) : SubSearchFragment.TabViewModel(application) {
        private val elements = factory.create()

        override fun load(query: String, filter: GroupFilter?): Single<List<PageElement>> =
            search.search(HashtagFilter.ALL, query).map { tags -> tags.take(LIMIT).map(elements::create) }
    }
}
