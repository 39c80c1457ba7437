package uk.co.valroro.feature.post.ui.widgets.wall

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.pagination.domain.Page

/**
 * One post card's view model: the card's [post] as it now is, and what the card does with it (like,
 * bookmark, vote), each answered with the post as the server now has it and shown by the card bound
 * to it ([onPostChanged]); a failure goes to [message], which the screen shows. [load] learns
 * whether the account may edit and delete the post ([mayChange]); a card opened from the feed
 * reloads its post when shown again ([refreshIfOpened]).
 */
class WallWidgetVM(
    val groupKey: String?,
    application: Application,
    private val postsRepository: PostsRepositoryV2,
    private val observeAccountGroups: ObserveAccountGroups,
    private val observeAccount: ObserveAccount,
    private val message: MutableLiveData<SingleUseEvent<Throwable>>,
) {
    var post: Post? = null
        private set

    /** The card now showing this view model's post; it is given each new post. */
    var onPostChanged: (Post) -> Unit = {}

    /** The card's screen shares a post's link it is given ([share]). */
    var onShareLink: (Post, ShareLink) -> Unit = { _, _ -> }

    private var accountId: String? = null
    private var communityAdmin = false
    private var groupAdmin = false
    @Volatile
    private var loading = false
    @Volatile
    private var loaded = false
    private var opened = false
    private var refreshing = false
    private var acting = false

    /** The post's author, the community's admins and the admins of the post's group may edit and delete it. */
    val mayChange: Boolean
        get() = loaded && (communityAdmin || groupAdmin || (accountId != null && accountId == post?.author?.id))


    /** [post] is the card's post from now on; [show] passes it on to the card at once. The account's rights start loading with the first post. */
    fun setPost(post: Post, show: Boolean) {
        this.post = post
        load()
        if (show) onPostChanged(post)
    }

    /** Learns, once, who the account is and which groups it administers. */
    fun load() {
        if (loading || loaded) return
        loading = true
        observeAccount().firstOrError()
            .doOnSuccess { account ->
                accountId = account.id
                communityAdmin = account.role == UserRole.ADMIN
            }
            .flatMap { observeAccountGroups().firstOrError() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { WallWidgetVMAction(this, 0).invoke() }
            .subscribeBy(onSuccess = { WallWidgetVMResultHandler(this, 1).invoke(it.items) }, onError = { WallWidgetVMResultHandler(this, 0).invoke(it) })
    }

    /** The card was opened: its post may change there (comments, likes), so it is read again when shown. */
    fun markOpened() {
        opened = true
    }

    fun refreshIfOpened() {
        val id = post?.id ?: return
        if (!opened || refreshing) return
        opened = false
        refreshing = true
        postsRepository.getPost(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { WallWidgetVMAction(this, 1).invoke() }
            .subscribeBy(onSuccess = { WallWidgetVMResultHandler(this, 3).invoke(it) }, onError = { WallWidgetVMResultHandler(this, 2).invoke(it) })
    }

    /** The post's share link, for [onShareLink]; a failure goes to [message]. */
    @Suppress("UNCHECKED_CAST")
    fun share() = post?.let { post ->
        postsRepository.getShareLink(post.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = BoundLambda(15, post, this) as (ShareLink) -> Unit, onError = { WallWidgetVMResultHandler(this, 8).invoke(it) })
    }

    fun toggleLike() = post?.let { run(postsRepository.toggleLike(it)) }

    fun toggleBookmark() = post?.let { run(postsRepository.toggleBookmark(it)) }

    /** The vote answers the post with its poll as counted now; the card shows that poll. */
    fun vote(questionId: String, optionId: String) = post?.let { post ->
        if (acting) return@let
        acting = true
        postsRepository.vote(post, questionId, optionId)
            .map { it.poll ?: post.poll!! }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { WallWidgetVMAction(this, 2).invoke() }
            .subscribeBy(onSuccess = { WallWidgetVMResultHandler(this, 7).invoke(it) }, onError = { WallWidgetVMResultHandler(this, 6).invoke(it) })
    }

    /** One step at a time: a second tap while the first is answered is not sent. */
    private fun run(command: Single<Post>) {
        if (acting) return
        acting = true
        command
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { WallWidgetVMAction(this, 2).invoke() }
            .subscribeBy(onSuccess = { WallWidgetVMResultHandler(this, 5).invoke(it) }, onError = { WallWidgetVMResultHandler(this, 4).invoke(it) })
    }

    companion object {
        /** The account's groups: whether it administers the post's group or the card's [groupKey]. */
        @JvmStatic
        fun onListLoaded(viewModel: WallWidgetVM, groups: List<*>): Any {
            viewModel.groupAdmin = groups.filterIsInstance<Group>().any { (it.key == viewModel.groupKey || it.key == viewModel.post?.groupKey) && it.userRole == UserRole.ADMIN }
            return Unit
        }

        /** Without the groups only the author's and the community admins' rights are known. */
        @JvmStatic
        fun onListLoadFailed(viewModel: WallWidgetVM, error: Throwable): Any {
            Timber.w(error, "groups of the card's account")
            return Unit
        }

        @JvmStatic
        fun onLoadCompleted(viewModel: WallWidgetVM): Any {
            viewModel.loading = false
            viewModel.loaded = viewModel.accountId != null
            return Unit
        }

        @JvmStatic
        fun onShareLinkCreated(post: Post, viewModel: WallWidgetVM, link: ShareLink): Any = viewModel.onShareLink(post, link)

        /** The posts of a page of cards. */
        @JvmStatic
        fun mapPage(page: Page<*>): List<*> = page.items

        @JvmStatic
        fun onPostLoaded(viewModel: WallWidgetVM, post: Post): Any = viewModel.setPost(post, true)

        @JvmStatic
        fun onPostLoadFailed(viewModel: WallWidgetVM, error: Throwable): Any = onError(viewModel, error)

        @JvmStatic
        fun onRefreshCompleted(viewModel: WallWidgetVM): Any {
            viewModel.refreshing = false
            return Unit
        }

        @JvmStatic
        fun onPollLoaded(viewModel: WallWidgetVM, poll: Poll): Any = viewModel.post?.let { viewModel.setPost(it.copy(poll = poll), true) } ?: Unit

        @JvmStatic
        fun onPollLoadFailed(viewModel: WallWidgetVM, error: Throwable): Any = onError(viewModel, error)

        @JvmStatic
        fun onActionCompleted(viewModel: WallWidgetVM): Any {
            viewModel.acting = false
            return Unit
        }

        @JvmStatic
        fun onPostUpdated(viewModel: WallWidgetVM, post: Post): Any = viewModel.setPost(post, true)

        @JvmStatic
        fun onPostUpdateFailed(viewModel: WallWidgetVM, error: Throwable): Any = onError(viewModel, error)

        @JvmStatic
        fun onError(viewModel: WallWidgetVM, error: Throwable): Any {
            viewModel.message.value = SingleUseEvent(error)
            return Unit
        }
    }
}
