/*
 * Loads one member, using the id from its saved state, and runs the account's actions on them.
 * reload starts three independent fetches, for the member, their badges and their custom fields,
 * and each one sets its own LiveData on the main thread; the paged posts use the same id. Each
 * action is a Completable passed through run, which on success posts a formatted text and on
 * failure hands the error to fail. Header holds the follow and request state, and each action
 * copies the latest header instead of rebuilding it, so a reload does not reset either flag. All
 * subscriptions share one CompositeDisposable, which onCleared clears.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Application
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
import timber.log.Timber
import uk.co.valroro.feature.paywall.data.PostsFunction
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendAccountRepository
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.ReportUserRequest
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.feature.paywall.ui.PageFunction

/**
 * Another member's profile: the member named by the fragment's [FriendFeedFragment.ARG_USER_ID],
 * their badges and custom fields, and what the account does with them: a friend request, a follow or
 * unfollow, a report (with a block), ending the friendship. Each step that succeeds says so in
 * [texts]; a failure goes to [errors].
 */
@HiltViewModel
class FriendFeedViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    private val application: Application,
    private val accountRepository: AccountRepository,
    private val friendAccountRepository: FriendAccountRepository,
    private val conversationsRepository: ConversationsRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val getConfiguration: GetConfiguration,
    private val widgetCustomFieldFactory: WidgetCustomField.Factory,
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
) : ViewModel() {

    /** What the profile's buttons show: whether the account follows the member, and a request it sent. */
    data class Header(val friend: Friend, val following: Boolean, val requestSent: Boolean)

    /** The badge whose dialog is open; [badge] null while none is. */
    data class OnShowBadge(val badge: Badge?) {
        companion object {
            @JvmStatic
            fun defaultValue(): OnShowBadge = OnShowBadge(null)
        }
    }

    /**
     * Holds every fetch and action subscription so that onCleared can stop them all together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set by a successful fetch and by onConfigurationLoaded; report needs it to be set.
     */
    private val mutableFriend = MutableLiveData<Friend>()
    /**
     * Null until the member first loads, so sendFriendRequest, toggleFollow and the menu do
     * nothing before then.
     */
    private val mutableHeader = MutableLiveData<Header>()
    /**
     * Starts with no badge, so the fragment's first observation closes nothing and opens nothing.
     */
    private val mutableShowBadge = MutableLiveData(OnShowBadge.defaultValue())
    private val mutableBadges = MutableLiveData<List<Badge>>()
    private val mutableFields = MutableLiveData<List<WidgetCustomField.Data>>()
    private val mutableTexts = MutableLiveData<SingleUseEvent<String>>()
    private val mutableErrors = MutableLiveData<SingleUseEvent<Throwable>>()
    private val mutableLoadFailure = MutableLiveData<SingleUseEvent<Throwable>>()

    /** The member, once loaded. */
    val friend: LiveData<Friend> = mutableFriend
    val header: LiveData<Header> = mutableHeader
    val showBadge: LiveData<OnShowBadge> = mutableShowBadge
    val badges: LiveData<List<Badge>> = mutableBadges
    val customFields: LiveData<List<WidgetCustomField.Data>> = mutableFields
    val texts: LiveData<SingleUseEvent<String>> = mutableTexts
    val errors: LiveData<SingleUseEvent<Throwable>> = mutableErrors
    /** The member could not be loaded ([reload] tries again). */
    val loadFailure: LiveData<SingleUseEvent<Throwable>> = mutableLoadFailure

    /**
     * A missing argument becomes empty rather than null; toLongOrNull returns null for it, so the
     * steps that need a number return early.
     */
    val userId = savedStateHandle.get<String>(FriendFeedFragment.ARG_USER_ID).orEmpty()
    /**
     * Read only when the first header is built; after that, the header's own following value wins.
     */
    private val followingAtStart = savedStateHandle.get<Boolean>(FriendFeedFragment.ARG_FOLLOWING) ?: false

    /** The failures of the cards' steps. */
    val message = MutableLiveData<SingleUseEvent<Throwable>>()

    /** The posts the member wrote. */
    @Suppress("UNCHECKED_CAST")
    val posts: LiveData<PagingData<WallItem>> =
        WallPostPagingSource.pages(getPosts, viewModelScope, BoundLambda(13, wallItemFactory, message) as (Page<Post>) -> List<WallItem>) { Single.just(GetPosts.Source.Author(userId)) }

    /**
     * The first load passes PostsFunction(26) as the badge and fields error handler, while later
     * reloads default to 27.
     */
    init {
        reload(PostsFunction(26))
    }

    /** The member, their badges and their custom fields, from the server; [onError] logs a failed badges or fields load. */
    fun reload(onError: PostsFunction = PostsFunction(27)) {
        // If the fetch completes empty, toSingle fails with NoSuchElementException, which reaches
        // loadFailure. On success, only the header's friend is replaced, and following and
        // requestSent carry over; for example, after a follow, a reload keeps following true
        // instead of going back to the argument.
        disposables += friendAccountRepository.fetchFriend(userId)
            .toSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { friend ->
                mutableFriend.value = friend
                val shown = mutableHeader.value
                mutableHeader.value = Header(friend, shown?.following ?: followingAtStart, shown?.requestSent ?: false)
            }, onError = { mutableLoadFailure.value = SingleUseEvent(it) })
        // Badges without a name are dropped, and a null list becomes empty, which hides the
        // fragment's badges button.
        disposables += accountRepository.loadBadges(userId)
            .map { response -> response.badges.orEmpty().mapNotNull { dto -> dto.name?.let { Badge(it, null) } } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { mutableBadges.value = it }, onError = { onError.invoke(it) })
        // The factory builds the field data on the IO thread, before observeOn.
        disposables += friendAccountRepository.fetchCustomFields(userId)
            .map(widgetCustomFieldFactory::create)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { mutableFields.value = it }, onError = { onError.invoke(it) })
    }

    /**
     * Returns early when there is no header yet or when the id is not numeric.
     */
    fun sendFriendRequest() {
        val header = mutableHeader.value ?: return
        val id = userId.toLongOrNull() ?: return
        // ignoreElement keeps only completion. On success, requestSent is set on the latest
        // header, falling back to the header captured at the tap, and the text names that captured
        // header's member.
        disposables += friendRequestsRepository.sendFriendRequest(id)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = {
                mutableHeader.value = (mutableHeader.value ?: header).copy(requestSent = true)
                say(R.string.friend_feed_request_sent_text, header.friend)
            }, onError = ::fail)
    }

    /**
     * The new state is the opposite of the header at the tap. For example, following false calls
     * followUser and, once that succeeds, sets following true.
     */
    fun toggleFollow() {
        val header = mutableHeader.value ?: return
        val follow = !header.following
        val request = if (follow) friendRequestsRepository.followUser(userId) else friendRequestsRepository.unfollowUser(userId)
        // The header changes only after the server step succeeds, so a failure leaves the button's
        // state as it was.
        run(request) {
            mutableHeader.value = (mutableHeader.value ?: header).copy(following = follow)
            say(if (follow) R.string.friend_feed_followed_text else R.string.friend_feed_unfollowed_text, header.friend)
        }
    }

    /** Reports the member for [reason]; [block] also blocks them. */
    fun report(reason: String, block: Boolean) {
        // Needs the loaded member for the success text; before it loads, nothing is sent.
        val friend = mutableFriend.value ?: return
        // doOnError logs a failed report before fail turns it into an error event.
        val report = friendRequestsRepository.reportUser(ReportUserRequest(userId, reason, block)).doOnError { PostsFunction(29).invoke(it) }
        // With block set, ignoreUser starts only after the report completes, so a failed report
        // skips the block. The success text appears only when both steps have finished.
        run(if (block) report.andThen(friendRequestsRepository.ignoreUser(userId).doOnError { PostsFunction(28).invoke(it) }) else report) {
            say(R.string.friend_feed_reported_text, friend)
        }
    }

    /**
     * Uses the friend handed over by the dialog. The header and friend stay unchanged afterwards;
     * only the text reports the result.
     */
    fun unfriend(friend: Friend) = run(friendRequestsRepository.unfriendUser(friend.id)) {
        say(R.string.friend_feed_unfriended_text, friend)
    }

    /** The dialog of [badge]; null closes it. */
    fun showBadge(badge: Badge?) {
        // setValue notifies observers every time, so even the same badge set twice reaches the
        // fragment again.
        mutableShowBadge.value = OnShowBadge(badge)
    }

    /**
     * Every action runs through here, so its work happens on IO while onDone and fail run on the
     * main thread where LiveData is set.
     */
    private fun run(step: Completable, onDone: () -> Unit) {
        disposables += step
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = onDone, onError = ::fail)
    }

    /**
     * text must be a string resource that takes one format argument, the member's display name.
     */
    private fun say(text: Int, friend: Friend) {
        mutableTexts.value = SingleUseEvent(application.getString(text, friend.getNameForDisplay()))
    }

    private fun fail(error: Throwable) {
        mutableErrors.value = SingleUseEvent(error)
    }

    /**
     * Clearing disposes any action still in flight, so its onDone or fail never runs.
     */
    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /** The Rx mapper of PostFeedDispatcher 1 hands each value to the function it wraps; nothing creates it. */
        @JvmStatic
        fun mapFeed(function: FriendFeedFunction, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 2, as 1; nothing creates it. */
        @JvmStatic
        fun convertFeed(function: FriendFeedFunction, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 3 hands each value to the PageFunction it wraps; nothing creates it. */
        @JvmStatic
        fun mapPage(function: PageFunction, value: Any?): Any? = function.invoke(value)

        /** The member is shown once the configuration is in (PageFunction 16; nothing creates it). */
        @JvmStatic
        fun onConfigurationLoaded(viewModel: FriendFeedViewModel, friend: Friend, configuration: Configuration): Any {
            // Replaces only the member; the header keeps its previous friend.
            viewModel.mutableFriend.value = friend
            return Unit
        }

        // The failures of the member's steps, logged before they show (PostsFunction 26 to 29).
        @JvmStatic
        fun onLoadError(error: Throwable): Any {
            // Load failures are logged as warnings, while the block and report failures below are
            // logged as errors.
            Timber.w(error, "Member's badges or fields")
            return Unit
        }

        @JvmStatic
        fun onRefreshError(error: Throwable): Any {
            Timber.w(error, "Member's badges or fields refresh")
            return Unit
        }

        @JvmStatic
        fun onBlockError(error: Throwable): Any {
            Timber.e(error, "Block member")
            return Unit
        }

        @JvmStatic
        fun onReportError(error: Throwable): Any {
            Timber.e(error, "Report member")
            return Unit
        }
    }
}
