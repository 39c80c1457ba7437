/*
 * Holds the followings and followers lists, friend-request outcomes and the id of the member whose
 * lists are shown on the friends pager screen. That member comes from a user id and username in
 * the saved state or, when no id is there, from the first account observeAccount emits. The load
 * and sync calls ask the repository to fetch data, and observeFriendLists subscribes to the
 * followings and followers streams that deliver it. Every subscription goes into one
 * CompositeDisposable, so clearDisposables stops them all and observeFriendLists must then be
 * called again.
 */
package uk.co.valroro.feature.member.ui.follower

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository
import uk.co.valroro.feature.lms.ui.courses.IntBoundFunction

@HiltViewModel
class FriendsPagerActivityVM @Inject internal constructor(
    private val savedStateHandle: SavedStateHandle,
    private val friendsRepository: FriendsAndFollowingsRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    observeAccount: ObserveAccount
) : ViewModel() {
    private val followingList = MutableLiveData<EndlessList<FriendContext>>()
    private val followersList = MutableLiveData<EndlessList<FriendContext>>()
    private val friendResult = MutableLiveData<Result<Friend>>()
    private val userIdResult = MutableLiveData<Result<Long>>()
    private val disposables = CompositeDisposable()
    private val accountIdLiveData = MutableLiveData<Long>()
    /**
     * Id of the member whose lists are loaded. It is null until set from the saved state or the
     * account, and while it is null loadFollowing and loadFollowers do nothing.
     */
    private var accountId: Long? = null
    var username: String? = null
        private set

    fun clearDisposables() {
        // clear() is used rather than dispose(), so later calls can still add to the same
        // CompositeDisposable. A disposed one would dispose anything added afterwards at once.
        disposables.clear()
    }

    init {
        // Both lists start as EndlessList.NotReady with no items, so observers have a value before
        // any load finishes.
        followingList.value = EndlessList.NotReady(emptyList())
        followersList.value = EndlessList.NotReady(emptyList())
        // This stream is subscribed only here, at construction, and clearDisposables ends it along
        // with the rest.
        disposables.add(friendsRepository.observeFriends().subscribeBy(onError = IntBoundFunction(9)::invoke))
        val userId = savedStateHandle.get<Long>(userIdKey)
        if (userId == null) {
            // take(1) ends the account stream after its first value, and firstOrError turns it
            // into a Single. That Single fails with NoSuchElementException if the stream completes
            // with no account.
            disposables.add(observeAccount().take(1).firstOrError()
                .subscribeBy(onSuccess = FriendsPagerCallback(this, 0)::invoke, onError = IntBoundFunction(10)::invoke))
        } else {
            accountId = userId
            // The username is read only when an id is present; a saved username without an id is
            // ignored.
            username = savedStateHandle.get<String>(usernameKey)
        }
    }

    private fun logFriendsError(it: Throwable) {
        Timber.e(it, "Error loading friends")
    }

    private fun applyAccount(it: Account) {
        // postValue can be called from any thread. Observers of accountIdUpdates get the id on a
        // later main-thread pass, and a newer post before then replaces it.
        accountIdLiveData.postValue(it.id.toLong())
        accountId = it.id.toLong()
        username = it.username
    }

    fun syncFollowings() {
        disposables.add(friendsRepository.syncFollowings())
    }

    fun syncFollowers() {
        disposables.add(friendsRepository.syncFollowers())
    }

    /** Follows or unfollows a member of the lists, then loads both lists again. */
    fun setFollowing(userId: String, follow: Boolean) {
        val request = if (follow) friendRequestsRepository.followUser(userId) else friendRequestsRepository.unfollowUser(userId)
        // Failures are only logged, and both lists are reloaded only when the request completes.
        disposables.add(request.subscribeBy(onError = ::logFriendsError, onComplete = ::refresh))
    }

    /** Sends a member of the lists a friend request; the answer comes as friendResultLiveData. */
    fun sendFriendRequest(userId: Long) {
        disposables.add(friendRequestsRepository.sendFriendRequest(userId).subscribeBy(
            onError = FriendsPagerCallback(this, 5)::invoke, onSuccess = FriendsPagerCallback(this, 4)::invoke))
    }

    fun refresh() {
        loadFollowers()
        loadFollowing()
    }

    fun loadFollowing() {
        // Example: before the account arrives, accountId is null and this returns without loading.
        // Once it is 42, the disposable from loadFollowings(42) is added.
        val accountId = accountId ?: return
        disposables.add(
            friendsRepository.loadFollowings(accountId)
        )
    }

    fun loadFollowers() {
        val accountId = accountId ?: return
        disposables.add(
            friendsRepository.loadFollowers(accountId)
        )
    }

    fun loadFriendRequest(userId: Long? = null) {
        // An explicit id wins over accountId. For example, loadFriendRequest() with accountId 42
        // calls cancelFriendRequest(42) and, on completion, posts Result.success(42) to
        // userIdResultLiveData.
        val userId = userId ?: accountId
        if (userId == null) return
        disposables.add(friendRequestsRepository.cancelFriendRequest(userId).subscribeBy(
            onError = FriendsPagerCallback(this, 3)::invoke, onComplete = { postUserId(userId) }))
    }

    fun loadFriendRequestStatus() {
        // Uses only accountId, with the same request and callbacks as sendFriendRequest.
        val userId = accountId ?: return

        disposables.add(friendRequestsRepository.sendFriendRequest(userId).subscribeBy(
            onError = FriendsPagerCallback(this, 5)::invoke, onSuccess = FriendsPagerCallback(this, 4)::invoke))
    }

    private fun postFriend(it: Friend) {
        // Success and failure share one LiveData as a Result, so an observer must handle both
        // branches.
        friendResult.postValue(Result.success(it))
    }

    private fun postFriendError(it: Throwable) {
        friendResult.postValue(Result.failure(it))
    }

    fun observeFriendLists() {
        // Each call adds two more subscriptions. The fragment calls this in onResume after onPause
        // has cleared the previous ones; calling it again without clearDisposables would stack
        // subscriptions.
        disposables.add(friendsRepository.observeFollowings().subscribeBy(
            onNext = FriendsPagerCallback(this, 1)::invoke, onError = IntBoundFunction(7)::invoke
        ))
        disposables.add(friendsRepository.observeFollowers().subscribeBy(
            onNext = FriendsPagerCallback(this, 2)::invoke, onError = IntBoundFunction(8)::invoke
        ))
    }


    private fun postFollowers(it: EndlessList<FriendContext>) {
        followersList.postValue(it)
    }


    private fun postFollowings(it: EndlessList<FriendContext>) {
        followingList.postValue(it)
    }

    private fun postUserId(userId: Long) {
        userIdResult.postValue(Result.success(userId))
    }


    companion object {
        /** IntBoundFunction 7. */
        @JvmStatic
        fun onFollowingsError(error: Throwable): Any {
            Timber.e(error, "failed to load followings")
            return Unit
        }

        /** IntBoundFunction 8. */
        @JvmStatic
        fun onFollowedError(error: Throwable): Any {
            Timber.e(error, "failed to load followed")
            return Unit
        }

        /** IntBoundFunction 9. */
        @JvmStatic
        fun onFriendsError(error: Throwable): Any {
            Timber.e(error, "Error loading friends")
            return Unit
        }

        /** The signed-in account could not be read (IntBoundFunction 10). */
        @JvmStatic
        fun onAccountError(error: Throwable): Any {
            Timber.e(error, "Error loading account")
            return Unit
        }

        /**
         * Passes the first account to applyAccount, which posts its id and sets accountId and
         * username.
         */
        @JvmStatic
        fun onAccountLoaded(viewModel: FriendsPagerActivityVM, account: Account): Any = viewModel.applyAccount(account)

        /** The followings list. */
        @JvmStatic
        fun onListLoaded(viewModel: FriendsPagerActivityVM, list: EndlessList<FriendContext>): Any = viewModel.postFollowings(list)

        /** The followers list. */
        @JvmStatic
        fun onListUpdated(viewModel: FriendsPagerActivityVM, list: EndlessList<FriendContext>): Any = viewModel.postFollowers(list)

        /** A friend request that could not be withdrawn. */
        @JvmStatic
        fun onLoadFailed(viewModel: FriendsPagerActivityVM, error: Throwable): Any = viewModel.userIdResult.postValue(Result.failure(error))

        /** The member a friend request went to, as the server returns them. */
        @JvmStatic
        fun onFriendChanged(viewModel: FriendsPagerActivityVM, friend: Friend): Any = viewModel.postFriend(friend)

        /** A friend request that could not be sent. */
        @JvmStatic
        fun onUpdateFailed(viewModel: FriendsPagerActivityVM, error: Throwable): Any = viewModel.postFriendError(error)

        /**
         * These keys equal the literal keys that FriendsPagerFragment.buildArguments writes,
         * because the fragment's arguments seed this SavedStateHandle. Changing one side alone
         * loses the id or the username.
         */
        const val userIdKey = "USER_ID"
        const val usernameKey = "USERNAME"
    }

    val accountIdUpdates get() = accountIdLiveData
    /**
     * friendsListLiveData carries the followings list, not a separate friends list.
     */
    val friendsListLiveData get() = followingList
    val followersListLiveData get() = followersList
    val friendResultLiveData get() = friendResult
    val userIdResultLiveData get() = userIdResult
}
