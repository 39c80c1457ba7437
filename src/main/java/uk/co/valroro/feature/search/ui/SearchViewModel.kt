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
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.Configuration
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
import uk.co.valroro.lib.pagination.domain.Page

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
    private val getConfiguration: GetConfiguration,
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
        // A configuration that cannot be read searches as the default one does.
        @Suppress("UNCHECKED_CAST")
        val found = getConfiguration().firstOrError()
            .onErrorReturn(SearchErrorFunction(8) as Function<Throwable, Configuration>)
            .flatMap(SearchApplyFunction(SearchDispatchFunction(5, this, trimmed), 8) as Function<Configuration, Single<Results>>)
        search.set(
            found.map { Result.success(it) }
                .onErrorReturn(SearchStateMapper(5) as (Throwable) -> Result<Results>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result -> mutableResults.value = result }
        )
    }

    /**
     * The first few of each type for [query], each type's rows through its page element factory;
     * posts, folders and hashtags as [configuration] searches them. A type whose search fails is
     * left out, the others show.
     */
    private fun results(query: String, configuration: Configuration): Single<Results> {
        val limit = OVERVIEW_LIMIT
        val none = Single.just(emptyList<Any?>())
        @Suppress("UNCHECKED_CAST")
        fun <T> section(search: Single<T>, mapper: Function1<*, *>, type: Int): Single<List<Any?>> =
            search.map(SearchApplyFunction(mapper as Function1<Any?, Any?>, type))
                .onErrorReturn(SearchErrorFunction(type) as Function<Throwable, Any?>)
                .map { it as List<Any?> }
        return Single.zip(
            section(searchMembers.searchMembers(query, limit), SearchStateMapper(1), 7),
            if (configuration.postsSearchEnabled) section(searchPosts.searchPosts(query, limit), SearchStateMapper(2), 9) else none,
            section(searchGroups.searchGroups(query, groupFilter), SearchStateMapper(0), 11),
            section(searchEvents.searchEvents(query), SearchStateMapper(0), 12),
            if (configuration.areHashtagsEnabled) section(searchHashtags.search(HashtagFilter.ALL, query), SearchUpdateMapper(limit), 10) else none,
            section(searchArticles.searchArticles(query, limit), SearchStateMapper(3), 13),
            if (configuration.folderSearchEnabled) section(searchFolders.searchFolders(query, limit), SearchStateMapper(4), 13) else none,
        ) { members, posts, groups, events, hashtags, articles, folders ->
            @Suppress("UNCHECKED_CAST")
            fun <T> rows(section: Int, items: List<Any?>, create: (T) -> PageElement) =
                (SearchViewModelThunk(items, section).invoke() as List<T>).map(create)
            Results(
                query, Tab.ALL,
                rows(0, members, memberElements::create) + rows(1, posts, postElements::create) +
                    rows(2, groups, groupElements::create) + rows(3, events, eventElements::create) +
                    rows(4, hashtags, hashtagElements::create) + rows(5, articles, articleElements::create) +
                    rows(6, folders, folderElements::create),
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

        /** The overview of [query] once the configuration that says what to search is in. */
        @JvmStatic
        fun searchWithConfiguration(viewModel: SearchViewModel, query: String, configuration: Configuration): Single<Results> =
            viewModel.results(query, configuration)

        // The steps of the overview's searches SearchApplyFunction runs: each hands the answer to its mapper.
        @JvmStatic
        fun mapSearchResponse(mapper: SearchStateMapper, response: Any?): Any? = mapper.invoke(response)

        @JvmStatic
        fun mapDispatchResponse(mapper: SearchDispatchFunction, response: Any?): Any? = mapper.invoke(response)

        @JvmStatic
        fun mapSectionResponse(mapper: SearchStateMapper, response: Any?): Any? = mapper.invoke(response)

        @JvmStatic
        fun mapUpdateResponse(mapper: SearchUpdateMapper, response: Any?): Any? = mapper.invoke(response as List<*>)

        @JvmStatic
        fun mapResultsResponse(mapper: SearchStateMapper, response: Any?): Any? = mapper.invoke(response)

        @JvmStatic
        fun mapItemsResponse(mapper: SearchStateMapper, response: Any?): Any? = mapper.invoke(response)

        @JvmStatic
        fun mapPageResponse(mapper: SearchStateMapper, response: Any?): Any? = mapper.invoke(response)

        // What the overview shows of a type whose search failed (SearchErrorFunction): nothing.
        @JvmStatic
        fun searchErrorState(error: Throwable): List<Any?> = emptyList()

        /** The configuration could not be read: the default one. */
        @JvmStatic
        fun dispatchErrorState(error: Throwable): Configuration = Configuration()

        @JvmStatic
        fun sectionErrorState(error: Throwable): List<Any?> = emptyList()

        @JvmStatic
        fun updateErrorState(error: Throwable): List<Any?> = emptyList()

        @JvmStatic
        fun resultsErrorState(error: Throwable): List<Any?> = emptyList()

        @JvmStatic
        fun itemsErrorState(error: Throwable): List<Any?> = emptyList()

        // The found items of each answer (SearchStateMapper).
        @JvmStatic
        fun fromList(list: List<*>): List<Any?> = list

        @JvmStatic
        fun fromFriendPage(page: Friend.Page): List<Any?> = page.items

        @JvmStatic
        fun mapPage(page: Page<*>): List<Any?> = page.items

        @JvmStatic
        fun mapPageItems(page: Page<*>): List<Any?> = page.items

        @JvmStatic
        fun mapPageSummary(page: Page<*>): List<Any?> = page.items

        /** An overview that failed, as the screen is told. */
        @JvmStatic
        fun mapError(error: Throwable): Any = Result.failure<Results>(error)

        // The first few of each type the overview shows (SearchViewModelThunk, by type in the order of the rows).
        @JvmStatic
        fun listResult(list: List<*>): List<*> = list.take(OVERVIEW_LIMIT)

        @JvmStatic
        fun listItems(list: List<*>): List<*> = list.take(OVERVIEW_LIMIT)

        @JvmStatic
        fun listSection(list: List<*>): List<*> = list.take(OVERVIEW_LIMIT)

        @JvmStatic
        fun listPreview(list: List<*>): List<*> = list.take(OVERVIEW_LIMIT)

        @JvmStatic
        fun listElements(list: List<*>): List<*> = list.take(OVERVIEW_LIMIT)

        @JvmStatic
        fun listRows(list: List<*>): List<*> = list.take(OVERVIEW_LIMIT)

        @JvmStatic
        fun listContent(list: List<*>): List<*> = list.take(OVERVIEW_LIMIT)
    }
}
