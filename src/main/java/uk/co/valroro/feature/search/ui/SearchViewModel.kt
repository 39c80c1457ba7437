package uk.co.valroro.feature.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchArticles
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.data.NetworkSearchEvents
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.data.NetworkSearchPosts

/**
 * Searches one query at a time in the chosen [Tab]: [Tab.ALL] looks through every type and keeps
 * the first few of each (posts, members, groups, events, hashtags, articles, folders); a typed tab
 * looks through its type only. A new query or tab drops the
 * answer of the one before. A blank query finds nothing, except on the groups tab, which then
 * lists the groups of its filter.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchPosts: NetworkSearchPosts,
    private val searchMembers: NetworkSearchMembers,
    private val searchGroups: NetworkSearchGroups,
    private val searchEvents: NetworkSearchEvents,
    private val searchHashtags: SearchHashtags,
    private val searchArticles: NetworkSearchArticles,
    private val searchFolders: NetworkSearchFolders,
) : ViewModel() {

    enum class Tab { ALL, POSTS, MEMBERS, GROUPS, EVENTS, HASHTAGS, ARTICLES, FOLDERS }

    data class Results(
        val query: String,
        val tab: Tab,
        val members: List<Friend> = emptyList(),
        val posts: List<Post> = emptyList(),
        val groups: List<Group> = emptyList(),
        val events: List<Event> = emptyList(),
        val hashtags: List<HashtagItem> = emptyList(),
        val articles: List<Asset.Article> = emptyList(),
        val folders: List<Folder> = emptyList(),
    )

    private val search = SerialDisposable()
    private val mutableResults = MutableLiveData<Result<Results>>()

    val results: LiveData<Result<Results>> = mutableResults

    var tab: Tab = Tab.ALL
        private set
    var groupFilter: GroupFilter = GroupFilter.ALL
        private set
    private var query: String = ""

    fun search(query: String) = search(query, tab, groupFilter)

    fun selectTab(tab: Tab, groupFilter: GroupFilter = this.groupFilter) = search(query, tab, groupFilter)

    private fun search(query: String, tab: Tab, groupFilter: GroupFilter) {
        val trimmed = query.trim()
        this.query = trimmed
        this.tab = tab
        this.groupFilter = groupFilter
        if (trimmed.isEmpty() && tab != Tab.GROUPS) {
            search.set(null)
            mutableResults.value = Result.success(Results(trimmed, tab))
            return
        }
        search.set(
            results(trimmed, tab, groupFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { mutableResults.value = Result.success(it) },
                    onError = { mutableResults.value = Result.failure(it) },
                )
        )
    }

    private fun results(query: String, tab: Tab, groupFilter: GroupFilter): Single<Results> {
        val limit = if (tab == Tab.ALL) OVERVIEW_LIMIT else LIMIT
        fun <T : Any> of(type: Tab, load: () -> Single<List<T>>): Single<List<T>> =
            if (tab == Tab.ALL || tab == type) load().map { it.take(limit) } else Single.just(emptyList())
        return Single.zip(
            of(Tab.MEMBERS) { searchMembers.searchMembers(query, limit).map { it.items } },
            of(Tab.POSTS) { searchPosts.searchPosts(query, limit).map { it.items } },
            of(Tab.GROUPS) { searchGroups.searchGroups(query, groupFilter) },
            of(Tab.EVENTS) { searchEvents.searchEvents(query) },
            of(Tab.HASHTAGS) { searchHashtags.search(HashtagFilter.ALL, query) },
            of(Tab.ARTICLES) { searchArticles.searchArticles(query, limit).map { it.items } },
            of(Tab.FOLDERS) { searchFolders.searchFolders(query, limit).map { it.items } },
        ) { members, posts, groups, events, hashtags, articles, folders ->
            Results(query, tab, members, posts, groups, events, hashtags, articles, folders)
        }
    }

    override fun onCleared() {
        search.dispose()
    }

    private companion object {
        const val LIMIT = 20
        const val OVERVIEW_LIMIT = 3
    }
}
