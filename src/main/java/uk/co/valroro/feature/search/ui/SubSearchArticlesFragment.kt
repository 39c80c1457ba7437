package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchArticles
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory
import uk.co.valroro.lib.pageelement.PageElement

/** The articles tab of the search screen: the articles found, each opening its page. */
internal class SubSearchArticlesFragment : Hilt_SubSearchArticlesFragment() {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    override val viewModel by viewModels<SubSearchArticlesViewModel>()

    override fun open(item: Any) {
        item as Asset.Article
        navigationHandler.navigateToArticle(item.articleId, item.name ?: item.title.orEmpty(), item.displayUrl)
    }

    @HiltViewModel
    class SubSearchArticlesViewModel @Inject constructor(
        application: Application,
        factory: ArticlePageElementFactory.Factory,
        private val search: NetworkSearchArticles,
        savedStateHandle: SavedStateHandle,
    ) : SubSearchFragment.TabViewModel(application) {
        private val elements = factory.create()

        override fun load(query: String, filter: GroupFilter?): Single<List<PageElement>> =
            search.searchArticles(query, LIMIT).map { page -> page.items.map(elements::create) }
    }
}
