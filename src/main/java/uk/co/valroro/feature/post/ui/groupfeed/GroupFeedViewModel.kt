package uk.co.valroro.feature.post.ui.groupfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.addpost.ValueLambda
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.pagination.domain.Page

/**
 * A group's wall: the group with its members and the account's standing in it, its posts (sorted
 * as chosen) under the cards of its new members and, for its admins, of the requests to join it.
 * Joining a public group is at once; a private one takes a request with a text for its admins,
 * which can be changed while it waits; leaving and taking back a request are confirmed first
 * ([leaveRequests], [cancelRequests]).
 */
@HiltViewModel
class GroupFeedViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getConfiguration: GetConfiguration,
    private val getGroup: GetGroup,
    private val hasScheduledPosts: HasScheduledPosts,
    private val membersRepository: MembersRepository,
    private val groupsRepository: GroupsRepository,
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
    private val memberGroupFactory: MemberGroup.Factory,
    private val processingPosts: ProcessingPosts,
) : ViewModel() {

    /** A private group to join: the request needs its text. */
    data class OnJoinGroupRequest(val group: Group)

    /** The request to join [group] is to be taken back, once confirmed. */
    data class OnCancelJoinGroupRequest(val group: Group)

    /** [group] is to be left, once confirmed. */
    data class OnLeaveGroupRequest(val group: Group)

    private val disposables = CompositeDisposable()
    private val mutableHeader = MutableLiveData<Result<GroupFeedHeaderAdapter.Data>>()
    private val mutableErrors = MutableLiveData<SingleUseEvent<Throwable>>()
    private val mutableFriends = MutableLiveData<FriendsWithTotalCount>()
    private val mutableRequestText = MutableLiveData<String?>()
    private val mutableScheduled = MutableLiveData<Result<Boolean>>()
    private val mutableJoinRequests = MutableLiveData<SingleUseEvent<OnJoinGroupRequest>>()
    private val mutableCancelRequests = MutableLiveData<SingleUseEvent<OnCancelJoinGroupRequest>>()
    private val mutableLeaveRequests = MutableLiveData<SingleUseEvent<OnLeaveGroupRequest>>()
    private val mutableActionResults = MutableLiveData<SingleUseEvent<Result<Group>>>()
    private val mutableWallTypes = MutableLiveData<SingleUseEvent<WallType>>()
    private val mutablePostsReloads = MutableLiveData<SingleUseEvent<SortType>>()

    /** The group; a failure when it could not be loaded. */
    val header: LiveData<Result<GroupFeedHeaderAdapter.Data>> = mutableHeader
    /** A step that failed; the group stays shown as it was. */
    val errors: LiveData<SingleUseEvent<Throwable>> = mutableErrors
    /** The group's first members and how many there are. */
    val friends: LiveData<FriendsWithTotalCount> = mutableFriends
    /** The text the account's pending request was sent with; null without one. */
    val requestText: LiveData<String?> = mutableRequestText
    /** Whether the account has posts waiting for their time on this wall. */
    val scheduled: LiveData<Result<Boolean>> = mutableScheduled
    val joinRequests: LiveData<SingleUseEvent<OnJoinGroupRequest>> = mutableJoinRequests
    val cancelRequests: LiveData<SingleUseEvent<OnCancelJoinGroupRequest>> = mutableCancelRequests
    val leaveRequests: LiveData<SingleUseEvent<OnLeaveGroupRequest>> = mutableLeaveRequests
    /** The answer to a join, leave or cancel: the group as it now is, or the failure. */
    val actionResults: LiveData<SingleUseEvent<Result<Group>>> = mutableActionResults
    /** The way of showing the wall the member chose other than this list. */
    val wallTypes: LiveData<SingleUseEvent<WallType>> = mutableWallTypes
    /** The posts are to load again from the first page, in the sort given. */
    val postsReloads: LiveData<SingleUseEvent<SortType>> = mutablePostsReloads

    /** The failures of the cards' steps. */
    val message = MutableLiveData<SingleUseEvent<Throwable>>()

    private val groupKey: String? = savedStateHandle.get<String>(WallFeedViewModel.ARG_WALL)

    var sortType: SortType = SortType.RECENT
        private set

    /** The wall's posts, the first page under the group's cards. */
    @Suppress("UNCHECKED_CAST")
    val posts: LiveData<PagingData<WallItem>> =
        WallPostPagingSource.pages(getPosts, viewModelScope, { page -> BoundLambda(1, groupKey.orEmpty(), this).invoke(page.items) as List<WallItem> }, ::cards) {
            Single.just(GetPosts.Source.Wall(groupKey.orEmpty(), sortType))
        }

    /** The new members' card and, for the group's admins (the others are refused), the requests' card. */
    private fun cards(): Single<List<WallItem>> {
        val key = groupKey ?: return Single.just(emptyList())
        val members = groupsRepository.getGroupNewMembers(key)
            .map<List<WallItem>> { list -> if (list.totalCount > 0) listOf(WallItem.Members(memberGroupFactory.create(MemberGroup.Type.NEW_MEMBERS, list))) else emptyList() }
            .onErrorReturnItem(emptyList())
        val requests = groupsRepository.getMembershipRequests(key)
            .map<List<WallItem>> { response ->
                if (response.totalCount == 0) emptyList()
                else listOf(WallItem.RequestMembership(memberGroupFactory.create(MemberGroup.Type.REQUESTS, ValueLambda(20).invoke(response) as FriendsWithTotalCount)))
            }
            .onErrorReturnItem(emptyList())
        return Single.zip(members, requests) { a, b -> a + b }
    }

    /** Loads [groupKey] unless it is already shown. */
    fun load(groupKey: String) {
        if (mutableHeader.value?.getOrNull()?.group?.key == groupKey) return
        fetch(groupKey)
    }

    private fun fetch(groupKey: String) {
        disposables += getGroup.execute(groupKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { ViewModelCallbackDispatcher(this, 8).invoke(it) },
                onError = { mutableHeader.value = ValueLambda(18).invoke(it) as Result<GroupFeedHeaderAdapter.Data> },
            )
    }

    /** The membership button: a public group is joined at once; joining a private one, leaving and cancelling ask first. */
    fun onMembershipClicked() {
        val data = mutableHeader.value?.getOrNull() ?: return
        if (data.inProgress) return
        val group = data.group
        when (group.userMembership) {
            UserMembership.NOT_MEMBER ->
                if (group.visibility == MembershipType.PUBLIC) change(membersRepository.joinGroup(group.key), 7, 3)
                else mutableJoinRequests.value = SingleUseEvent(OnJoinGroupRequest(group))
            UserMembership.MEMBER -> mutableLeaveRequests.value = SingleUseEvent(OnLeaveGroupRequest(group))
            UserMembership.REQUESTED -> mutableCancelRequests.value = SingleUseEvent(OnCancelJoinGroupRequest(group))
        }
    }

    /** The confirmed leave, or taking back the request. */
    fun confirmMembershipChange() {
        val group = mutableHeader.value?.getOrNull()?.group ?: return
        when (group.userMembership) {
            UserMembership.MEMBER -> change(membersRepository.leaveGroup(group.key), 7, 3)
            UserMembership.REQUESTED -> change(membersRepository.leaveGroup(group.key), 6, 1)
            UserMembership.NOT_MEMBER -> Unit
        }
    }

    /** The pending request's new text. */
    fun updateRequestText(text: String) {
        val key = mutableHeader.value?.getOrNull()?.group?.key ?: return
        busy()
        disposables += membersRepository.updateRequestMessage(key, text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { ViewModelSupplier(this, 0).invoke() }
            .subscribeBy(
                onSuccess = { ViewModelCallbackDispatcher(this, 10).invoke(it) },
                onError = { ViewModelCallbackDispatcher(this, 11).invoke(it) },
            )
    }

    /**
     * [step] changes the account's membership; the group is then read again. A failure goes to the
     * handler [errorMode] of [ViewModelCallbackDispatcher]; [completedMode] of [ViewModelSupplier]
     * ends the step.
     */
    private fun change(step: Completable, errorMode: Int, completedMode: Int) {
        val key = mutableHeader.value?.getOrNull()?.group?.key ?: return
        busy()
        disposables += step.andThen(Single.defer { getGroup.execute(key) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { ViewModelSupplier(this, completedMode).invoke() }
            .subscribeBy(
                onSuccess = { ViewModelCallbackDispatcher(this, 9).invoke(it) },
                onError = { ViewModelCallbackDispatcher(this, errorMode).invoke(it) },
            )
    }

    private fun busy() {
        mutableHeader.value?.getOrNull()?.let { mutableHeader.value = Result.success(it.copy(inProgress = true)) }
    }

    private fun idle() {
        mutableHeader.value?.getOrNull()?.let { mutableHeader.value = Result.success(it.copy(inProgress = false)) }
    }

    /** The group's members, the account's scheduled posts on its wall and its pending request's text. */
    private fun loadDetails(group: Group) {
        disposables += groupsRepository.getGroupMembers(group.key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { ViewModelCallbackDispatcher(this, 1).invoke(it) }, onError = { Timber.w(it, "members of %s", group.key) })
        disposables += hasScheduledPosts.check(group)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { ViewModelCallbackDispatcher(this, 12).invoke(it) }, onError = { mutableScheduled.value = Result.failure(it) })
        if (group.userMembership != UserMembership.REQUESTED) {
            mutableRequestText.value = null
            return
        }
        disposables += membersRepository.loadRequestMessage(group.key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { ViewModelCallbackDispatcher(this, 2).invoke(it) }, onError = { ViewModelCallbackDispatcher(this, 3).invoke(it) })
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /** The value mapped by the wrapped function (PredicateMapper 4). */
        @JvmStatic
        fun mapFeed(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The value mapped by the wrapped function (PredicateMapper 5). */
        @JvmStatic
        fun mapFeedItems(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The value mapped by the wrapped function (PredicateMapper 6). */
        @JvmStatic
        fun mapGroupResult(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The value mapped by the wrapped function (PredicateMapper 7). */
        @JvmStatic
        fun mapFolderChildren(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The value mapped by the wrapped function (PredicateMapper 8). */
        @JvmStatic
        fun mapPostsResult(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The value mapped by the wrapped function (PredicateMapper 9). */
        @JvmStatic
        fun mapPagingData(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The value mapped by the wrapped function (PredicateMapper 10). */
        @JvmStatic
        fun mapSnapshot(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The value mapped by the wrapped function (PredicateMapper 11). */
        @JvmStatic
        fun mapPage(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The value mapped by the wrapped function (PredicateMapper 12). */
        @JvmStatic
        fun mapRefreshResult(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The group could not be loaded: the header tells the error. */
        @JvmStatic
        fun onLoadError(error: Throwable): Any = Result.failure<GroupFeedHeaderAdapter.Data>(error)

        // ValueLambda 19: nothing creates it.
        /** The wall that the home screen's navigation item names. */
        @JvmStatic
        fun mapHomeScreen(homeScreen: Configuration.HomeScreen): Any = homeScreen.navigationItem.wallId.orEmpty()

        /** The requests' card's members and how many ask in all. */
        @JvmStatic
        fun onMembershipRequests(response: GroupMembershipRequestsResponse): Any = FriendsWithTotalCount(response.totalCount, response.requests)

        /** [posts] of the wall of [groupKey] as cards: the group's admins may change them, whichever group a post names. */
        @JvmStatic
        fun onListLoaded(groupKey: String, viewModel: GroupFeedViewModel, posts: List<*>): List<WallItem> =
            posts.filterIsInstance<Post>().map { viewModel.wallItemFactory.card(it, viewModel.message, groupKey) }

        @JvmStatic
        fun onGroupLoaded(viewModel: GroupFeedViewModel, group: Group): Any {
            viewModel.mutableHeader.value = Result.success(GroupFeedHeaderAdapter.Data(group))
            viewModel.loadDetails(group)
            return Unit
        }

        /** The group after a join, leave or cancel. */
        @JvmStatic
        fun onGroupUpdated(viewModel: GroupFeedViewModel, group: Group): Any {
            onGroupLoaded(viewModel, group)
            viewModel.mutableActionResults.value = SingleUseEvent(Result.success(group))
            return Unit
        }

        @JvmStatic
        fun onFriendsWithTotalCount(viewModel: GroupFeedViewModel, friends: FriendsWithTotalCount): Any {
            viewModel.mutableFriends.value = friends
            return Unit
        }

        @JvmStatic
        fun onFlagChanged(viewModel: GroupFeedViewModel, hasScheduled: Boolean): Any {
            viewModel.mutableScheduled.value = Result.success(hasScheduled)
            return Unit
        }

        /** The text of a request to join: the request is sent with it. */
        @JvmStatic
        fun onTextReceived(viewModel: GroupFeedViewModel, text: String): Any {
            val key = viewModel.mutableHeader.value?.getOrNull()?.group?.key ?: return Unit
            viewModel.busy()
            viewModel.disposables += viewModel.membersRepository.requestMembership(key, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { ViewModelSupplier(viewModel, 4).invoke() }
                .subscribeBy(
                    onComplete = { ViewModelCallbackDispatcher(viewModel, 4).invoke(text) },
                    onError = { ViewModelCallbackDispatcher(viewModel, 5).invoke(it) },
                )
            return Unit
        }

        /** The request is sent: the group is read again, now asked to join. */
        @JvmStatic
        fun onTextSubmitted(viewModel: GroupFeedViewModel, text: String): Any {
            val key = viewModel.mutableHeader.value?.getOrNull()?.group?.key ?: return Unit
            viewModel.disposables += viewModel.getGroup.execute(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = { ViewModelCallbackDispatcher(viewModel, 9).invoke(it) }, onError = { ViewModelCallbackDispatcher(viewModel, 5).invoke(it) })
            return Unit
        }

        @JvmStatic
        fun onTextLoaded(viewModel: GroupFeedViewModel, text: String): Any {
            viewModel.mutableRequestText.value = text
            return Unit
        }

        /** Without its text the request still shows; only logged. */
        @JvmStatic
        fun onTextLoadError(viewModel: GroupFeedViewModel, error: Throwable): Any {
            Timber.w(error, "text of the request to join")
            viewModel.mutableRequestText.value = null
            return Unit
        }

        @JvmStatic
        fun onTextUpdated(viewModel: GroupFeedViewModel, text: String): Any = onTextLoaded(viewModel, text)

        @JvmStatic
        fun onTextUpdateError(viewModel: GroupFeedViewModel, error: Throwable): Any = fail(viewModel, error)

        @JvmStatic
        fun onSubmitError(viewModel: GroupFeedViewModel, error: Throwable): Any = onUpdateError(viewModel, error)

        @JvmStatic
        fun onRequestError(viewModel: GroupFeedViewModel, error: Throwable): Any = onUpdateError(viewModel, error)

        /** A membership change that failed: the group shows as it was, and the failure is told. */
        @JvmStatic
        fun onUpdateError(viewModel: GroupFeedViewModel, error: Throwable): Any {
            viewModel.mutableActionResults.value = SingleUseEvent(Result.failure(error))
            return Unit
        }

        private fun fail(viewModel: GroupFeedViewModel, error: Throwable): Any {
            viewModel.mutableErrors.value = SingleUseEvent(error)
            return Unit
        }

        @JvmStatic
        fun onActionCompleted(viewModel: GroupFeedViewModel): Any = viewModel.idle()

        @JvmStatic
        fun onRequestCompleted(viewModel: GroupFeedViewModel): Any = viewModel.idle()

        @JvmStatic
        fun onUpdateCompleted(viewModel: GroupFeedViewModel): Any = viewModel.idle()

        @JvmStatic
        fun onSubmitCompleted(viewModel: GroupFeedViewModel): Any = viewModel.idle()

        /** A pull: the group and its details are read again. */
        @JvmStatic
        fun onRefreshRequested(viewModel: GroupFeedViewModel): Any {
            val key = viewModel.mutableHeader.value?.getOrNull()?.group?.key ?: viewModel.groupKey ?: return Unit
            viewModel.fetch(key)
            return Unit
        }

        /** The group could not be loaded: it is asked for again. */
        @JvmStatic
        fun onReloadRequested(viewModel: GroupFeedViewModel): Any = onRefreshRequested(viewModel)

        /** The posts load again in [sortType]. */
        @JvmStatic
        fun onSortTypeSelected(viewModel: GroupFeedViewModel, group: Group, sortType: SortType): Any {
            if (sortType == SortType.HOTTEST && !group.hottestSortEnabled) return Unit
            viewModel.sortType = sortType
            viewModel.mutablePostsReloads.value = SingleUseEvent(sortType)
            return Unit
        }

        /** Another way of showing [group]'s wall: the screen opens it. */
        @JvmStatic
        fun onWallTypeSelected(group: Group, viewModel: GroupFeedViewModel, wallType: WallType): Any {
            if (wallType != WallType.WALL) viewModel.mutableWallTypes.value = SingleUseEvent(wallType)
            return Unit
        }

        /**
         * A further page of a list arrived: [loaded] is the key it was asked with and the page. It
         * follows [shown] only when asked with [shown]'s next key; an answer for another key is
         * stale and dropped. [target] then holds both pages' items, with the new page's meta.
         */
        @JvmStatic
        fun onPagesLoaded(viewModel: GroupFeedViewModel, shown: Page<*>, target: MutableLiveData<*>, loaded: Pair<*, *>) {
            val (key, page) = loaded
            if (key != shown.meta.nextKey || page !is Page<*>) return
            @Suppress("UNCHECKED_CAST")
            (target as MutableLiveData<Page<Any?>>).value = Page(shown.items + page.items, page.meta)
        }

        /**
         * The first page of [group]'s scheduled posts: [target] is true, showing the "scheduled
         * posts" button, when the group has some and the account is one of its admins.
         */
        @JvmStatic
        fun onPageLoaded(viewModel: GroupFeedViewModel, target: MutableLiveData<*>, group: Group, page: Page<*>) {
            @Suppress("UNCHECKED_CAST")
            (target as MutableLiveData<Boolean>).value = group.userRole == UserRole.ADMIN && page.items.isNotEmpty()
        }
    }
}
