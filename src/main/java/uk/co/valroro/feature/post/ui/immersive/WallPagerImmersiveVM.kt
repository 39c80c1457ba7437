/*
 * Drives an immersive wall of posts for the group or hashtag key held in saved state. A refresh
 * signal or a loadGroup call resolves the group, and applyGroup then decides access, posting
 * ability and sort order before it starts a load. The load calls only trigger the repository:
 * posts reach the UI through the posts stream subscribed in init, which is filtered, mapped
 * through verticalPostFactory and written to postsLive. Every subscription shares one
 * CompositeDisposable that onCleared clears, and loadPosts does nothing until a group has been
 * applied.
 */
package uk.co.valroro.feature.post.ui.immersive

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.post.ui.details.PredicateMapper
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.domain.SortType
import javax.inject.Inject

@HiltViewModel
class WallPagerImmersiveVM @Inject constructor(
    private val savedState: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val postsRepository: PostsRepository,
    private val groupsRepository: GroupsRepository,
    private val getGroup: GetGroup,
    private val verticalPostFactory: VerticalPostFactory
) : ViewModel() {

    /**
     * Holds every subscription this VM starts, so that one clear in onCleared stops all of them.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val membershipRequestsLive = MutableLiveData<GroupMembershipRequestsResponse>()
    private val errorLive = MutableLiveData<BasicError>()
    private val groupLive = MutableLiveData<Group>()
    private val canPostLive = MutableLiveData<Boolean>()
    private val memberLive = MutableLiveData<Boolean>()
    /**
     * The sort used by the next load. loadPosts overwrites it with the caller's type, and
     * applyGroup may change HOTTEST to RECENT.
     */
    private var sortType = SortType.HOTTEST
    /**
     * Each outer element is the list that verticalPostFactory.create builds for one post.
     */
    private val postsLive = MutableLiveData<List<List<VerticalPost>>>()
    /**
     * Stays null until applyGroup first runs, and while it is null loadPosts returns early.
     */
    private var currentGroup: Group? = null

    init {
        // Subscribed first so that every ready list the repository emits reaches postsLive,
        // whichever load call triggered it.
        observePostUpdates()
        disposables.add(postsRepository.observeErrors()
            .subscribeBy(
                onError = { ImmersiveConsumer(2).invoke(it) },
                onNext = {
                    errorLive.value = it
                }
            ))

        // Reload the group and its wall whenever the repository signals a refresh.
        disposables.add(postsRepository.observePostUploaded()
            .subscribeBy(
                onError = { ImmersiveConsumer(0).invoke(it) },
                onNext = {
                    refreshGroup()
                }
            ))
    }

    private fun isHashKey(): Boolean {
        // A '#' anywhere in the key marks a hashtag feed, but loadPosts strips it only when it is
        // a leading one, as in "#cats".
        return groupKey.contains("#")
    }

    /**
     * Prefers the cached group, so after one successful fetch later refreshes reapply it without a
     * network call. Hashtag keys never fetch.
     */
    private fun refreshGroup() {
        val group = currentGroup
        if (group != null) {
            applyGroup(group)
        } else if (isHashKey()) {
            // Hashtag feeds have no backing group, so a public one is built from the key.
            applyGroup(
                group = Group(
                    key = groupKey,
                    name = groupKey,
                    visibility = MembershipType.PUBLIC,
                    isDefault = false,
                    userMembership = UserMembership.MEMBER,
                    isFeatured = false
                )
            )
        } else {
            loadGroup()
        }
    }

    val groupKey: String
        get() {
            // Read again on every access. A missing argument throws here, and a stored value that
            // is not a String fails the cast below.
            val groupKey = savedState.get<Any?>(GROUP_KEY_ARG)
                ?: throw IllegalArgumentException("Make sure to instantiate fragment with arg of key: 'ARG_GROUP_KEY'")
            return groupKey as String
        }

    val errors: MutableLiveData<BasicError>
        get() = errorLive

    val postsLiveData: MutableLiveData<List<List<VerticalPost>>>
        get() = postsLive

    fun loadPosts(type: SortType, hour: Int = 0) {
        // Stored before the early return, so if the group is not yet known, applyGroup later loads
        // with this type, unless it changes it.
        this.sortType = type
        val group = currentGroup ?: return

        val subscriber = if (isHashKey()) {
            // Hashtag feeds ignore the sort type.
            postsRepository.loadPostsWithHashtag(group.key.removePrefix("#"))
        } else {
            postsRepository.loadWallPosts(
                wall = group.key,
                sortType = type,
                pageSize = 0
            )
        }

        // The disposable is kept only so it can be cancelled. Results come back through
        // observePostUpdates.
        disposables.add(subscriber)
    }

    fun reloadPosts() {
        // The next page of whichever feed the repository last loaded arrives through the posts
        // stream, the same way the first page does.
        val observer = postsRepository
            .loadNextPage()
        disposables.add(observer)
    }

    val hasMorePosts: Boolean
        get() = postsRepository.hasNextPage()

    private fun observePostUpdates() {
        postsRepository.observePosts()
            .filter(PredicateMapper(ImmersiveConsumer(1), 20) as Predicate<EndlessList<Post>>)
            .map { it as EndlessList.Ready<Post> }
            .map {
                // The cast above relies on the filter passing only Ready lists. Any other list
                // would throw and end the stream through onError. distinctUntilChanged then drops
                // results equal to the previous one, so postsLive is not set again when nothing
                // changed.
                toVerticalPosts(it)
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { ImmersiveConsumer(2).invoke(it) },
                onNext = { setPosts(it) }
            )
            .let { disposables.add(it) }
    }

    private fun setPosts(list: List<List<VerticalPost>>) {
        postsLive.value = list
    }

    private fun toVerticalPosts(posts: EndlessList.Ready<Post>): List<List<VerticalPost>> {
        // Records that are not Post are dropped. For example, three records with one of another
        // type yield two entries.
        return posts.records
            .mapNotNull { item ->
                (item as? Post)?.let {
                    verticalPostFactory.create(it)
                }
            }
    }

    /**
     * Results are observed on the main thread because applyGroup writes LiveData with the value
     * setter.
     */
    fun loadGroup() {
        disposables.add(getGroup.execute(groupKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { applyGroupError(it) },
                onSuccess = { applyGroup(it) }
            ))
    }

    private fun applyGroupError(it: Throwable) {
        Timber.e(it, "Failed to requestGroup")
        errorLive.value = BasicError(it)
    }

    /**
     * The group is cached first, so that loadPosts and refreshGroup see it. Non-members and
     * pending requesters get no posts and only receive the group through groupLive. For example, a
     * PUBLIC group with NOT_MEMBER loads nothing.
     */
    private fun applyGroup(group: Group) {
        currentGroup = group

        if (group.visibility == MembershipType.PRIVATE) {
            if (currentGroup?.userRole == UserRole.ADMIN) {
                // Membership requests are fetched only for private groups that the current user
                // administers.
                loadMembershipRequests()
            }
        }

        val loggedIn = accountRepository.currentAccount() != null
        val userHasAccess = !(group.userMembership == UserMembership.NOT_MEMBER || group.userMembership == UserMembership.REQUESTED)
        if (userHasAccess) {
            // For example, a logged-in user on a posting-enabled group under the key "#x" still
            // gets false.
            val canPost = loggedIn && group.postingEnabled && !isHashKey()
            canPostLive.value = canPost

            memberLive.value = group.hottestSortEnabled
            // For example, a group with hottest sort disabled and the default HOTTEST loads
            // RECENT, and that choice persists for later refreshes.
            if (!group.hottestSortEnabled && sortType == SortType.HOTTEST) {
                sortType = SortType.RECENT
            }
            loadPosts(type = sortType)
        } else {
            groupLive.value = group
        }
    }

    private fun loadMembershipRequests() {
        // Failures share errorLive with the post and group errors.
        disposables.add(
            groupsRepository.getMembershipRequests(groupKey = groupKey)
                .subscribeBy(
                    onError = { membershipError(it) },
                    onSuccess = { membershipRequestsLive.value = it }
                )
        )
    }

    private fun membershipError(it: Throwable) {
        errorLive.value = BasicError(it)
    }

    public override fun onCleared() {
        super.onCleared()
        // After this, no callback writes to the LiveData fields.
        disposables.clear()
    }

    companion object {
        /** The value mapped by the wall's handler (PredicateMapper 21). */
        @JvmStatic
        fun invokeVmMapper(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** Whether the UI state passes the wrapped filter (PredicateMapper 20). */
        @JvmStatic
        fun testUiState(function: (Any?) -> Any?, value: Any?): Boolean = function(value) as Boolean


        /**
         * The saved-state key under which groupKey expects a String.
         */
        const val GROUP_KEY_ARG = "ARG_GROUP_KEY"

        /** The wall's refresh signal failed: only logged. */
        @JvmStatic
        fun onShouldRefreshError(error: Throwable): Any {
            // Returns Unit so that it fits handlers typed to return Any.
            Timber.e(error, "shouldRefresh")
            return Unit
        }

        /** Only a list whose posts have arrived makes pages. */
        @JvmStatic
        fun isReadyList(list: EndlessList<*>): Boolean = list is EndlessList.Ready

        /** The posts' updates failed: only logged. */
        @JvmStatic
        fun onPostUpdateFailure(error: Throwable): Any {
            Timber.e(error, "observePostUpdates")
            return Unit
        }

        // ValueLambda's default: nothing creates it.
        @JvmStatic
        fun onPostUpdateError(error: Throwable): Any = onPostUpdateFailure(error)
    }
}
