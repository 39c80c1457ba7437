package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchArticles
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.data.NetworkSearchEvents
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory
import uk.co.valroro.feature.search.ui.component.EventPageElementFactory
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory
import uk.co.valroro.feature.search.ui.component.MemberPageElementFactory
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory
import uk.co.valroro.lib.pageelement.PageElement

/**
 * Holds the search screen's query, [Tab] and group filter. [Tab.ALL] looks through every type and
 * keeps the first few of each (posts, members, groups, events, hashtags, articles, folders), each
 * a row of its type's page element factory; a typed tab's [SubSearchFragment] searches the query
 * itself, so [results] then only tell the query and tab. A new query or tab drops the answer of
 * the one before; a blank query finds nothing here. The screen's arguments (the deep link's `tab`
 * and `suggested`) pick the first tab and group filter.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val searchHashtags: SearchHashtags,
    analyticsClient: AnalyticsClient,
    observeGroups: ObserveGroups,
    private val searchGroups: NetworkSearchGroups,
    getConfiguration: GetConfiguration,
    private val searchArticles: NetworkSearchArticles,
    private val searchFolders: NetworkSearchFolders,
    private val searchPosts: NetworkSearchPosts,
    private val searchMembers: NetworkSearchMembers,
    private val searchEvents: NetworkSearchEvents,
    postPageElementFactory: PostPageElementFactory.Factory,
    memberPageElementFactory: MemberPageElementFactory.Factory,
    hashtagPageElementFactory: HashtagPageElementFactory.Factory,
    articlePageElementFactory: ArticlePageElementFactory.Factory,
    folderPageElementFactory: FolderPageElementFactory.Factory,
    groupPageElementFactory: GroupPageElementFactory.Factory,
    eventPageElementFactory: EventPageElementFactory.Factory,
) : AndroidViewModel(application) {

    enum class Tab { ALL, POSTS, MEMBERS, GROUPS, EVENTS, HASHTAGS, ARTICLES, FOLDERS }

    /** The rows found for [query] in [tab]: members, posts, groups, events, hashtags, articles, folders. */
    data class Results(
        val query: String,
        val tab: Tab,
        val elements: List<PageElement> = emptyList(),
    )

    private val postElements = postPageElementFactory.create()
    private val memberElements = memberPageElementFactory.create()
    private val hashtagElements = hashtagPageElementFactory.create()
    private val articleElements = articlePageElementFactory.create()
    private val folderElements = folderPageElementFactory.create()
    private val groupElements = groupPageElementFactory.create()
    private val eventElements = eventPageElementFactory.create()

    private val search = SerialDisposable()
    private val mutableResults = MutableLiveData<Result<Results>>()

    val results: LiveData<Result<Results>> = mutableResults

    var tab: Tab = if (savedStateHandle.get<String>(ARG_TAB) == TAB_GROUPS) Tab.GROUPS else Tab.ALL
        private set
    var groupFilter: GroupFilter = if (savedStateHandle.get<String>(ARG_SUGGESTED) == "true") GroupFilter.SUGGESTED else GroupFilter.ALL
        private set
    private var query: String = ""

    fun search(query: String) = search(query, tab, groupFilter)

    fun selectTab(tab: Tab, groupFilter: GroupFilter = this.groupFilter) = search(query, tab, groupFilter)

    private fun search(query: String, tab: Tab, groupFilter: GroupFilter) {
        val trimmed = query.trim()
        this.query = trimmed
        this.tab = tab
        this.groupFilter = groupFilter
        if (trimmed.isEmpty() || tab != Tab.ALL) {
            search.set(null)
            mutableResults.value = Result.success(Results(trimmed, tab))
            return
        }
        search.set(
            results(trimmed, groupFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { mutableResults.value = Result.success(it) },
                    onError = { mutableResults.value = Result.failure(it) },
                )
        )
    }

    private fun results(query: String, groupFilter: GroupFilter): Single<Results> {
        val limit = OVERVIEW_LIMIT
        fun <T : Any> of(load: () -> Single<List<T>>): Single<List<T>> = load().map { it.take(limit) }
        return Single.zip(
            of { searchMembers.searchMembers(query, limit).map { it.items } },
            of { searchPosts.searchPosts(query, limit).map { it.items } },
            of { searchGroups.searchGroups(query, groupFilter) },
            of { searchEvents.searchEvents(query) },
            of { searchHashtags.search(HashtagFilter.ALL, query) },
            of { searchArticles.searchArticles(query, limit).map { it.items } },
            of { searchFolders.searchFolders(query, limit).map { it.items } },
        ) { members, posts, groups, events, hashtags, articles, folders ->
            Results(
                query, Tab.ALL,
                members.map(memberElements::create) + posts.map(postElements::create) +
                    groups.map(groupElements::create) + events.map(eventElements::create) +
                    hashtags.map(hashtagElements::create) + articles.map(articleElements::create) +
                    folders.map(folderElements::create),
            )
        }
    }

    override fun onCleared() {
        search.dispose()
    }

    companion object {
        const val ARG_TAB = "tab"
        const val ARG_SUGGESTED = "suggested"
        private const val TAB_GROUPS = "groups"
        private const val OVERVIEW_LIMIT = 3
    }
}
