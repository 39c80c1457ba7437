package uk.co.valroro.feature.post.ui.command

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.comment.ui.ParticipantSelectLambda
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.feature.paywall.ui.PageFunction
import uk.co.valroro.feature.folder.data.ChildrenMapper

/**
 * What a screen does with a card's post: delete, share, report. The server's answers come out of
 * [deleted], [shareLinks] and [reported]; a failure comes out of [errors].
 */
@HiltViewModel
class PostCommandViewModel @Inject constructor(
    private val postsRepository: PostsRepositoryV2,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutableDeleted = MutableLiveData<SingleUseEvent<String>>()
    private val mutableErrors = MutableLiveData<SingleUseEvent<Throwable>>()

    val deleted: LiveData<SingleUseEvent<String>> = mutableDeleted
    val errors: LiveData<SingleUseEvent<Throwable>> = mutableErrors
    private val mutableShareLinks = MutableLiveData<SingleUseEvent<ShareLink>>()
    val shareLinks: LiveData<SingleUseEvent<ShareLink>> = mutableShareLinks
    private val mutableReported = MutableLiveData<SingleUseEvent<Boolean>>()
    /** The server took a report of a post; whether its author was blocked as well. */
    val reported: LiveData<SingleUseEvent<Boolean>> = mutableReported

    fun delete(post: Post) {
        disposables += postsRepository.deletePost(post.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = { mutableDeleted.value = SingleUseEvent(post.id) },
                onError = { mutableErrors.value = SingleUseEvent(it) },
            )
    }

    fun share(post: Post) = deliver(postsRepository.getShareLink(post.id), mutableShareLinks)

    @Suppress("UNCHECKED_CAST")
    fun report(post: Post, reason: String, blockAuthor: Boolean) {
        disposables += postsRepository.reportPost(post, reason, blockAuthor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ParticipantSelectLambda(this, blockAuthor, 3) as (Report) -> Unit,
                onError = { mutableErrors.value = SingleUseEvent(it) },
            )
    }

    private fun <T : Any> deliver(command: Single<T>, into: MutableLiveData<SingleUseEvent<T>>) {
        disposables += command
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { into.value = SingleUseEvent(it) },
                onError = { mutableErrors.value = SingleUseEvent(it) },
            )
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /** The Rx mapper of PostFeedDispatcher 4 hands each value to the ChildrenMapper it wraps; nothing creates it. */
        @JvmStatic
        fun mapChildren(function: ChildrenMapper, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 5, as 4; nothing creates it. */
        @JvmStatic
        fun convertChildren(function: ChildrenMapper, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 6 hands each value to the PageFunction it wraps; nothing creates it. */
        @JvmStatic
        fun mapPage(function: PageFunction, value: Any?): Any? = function.invoke(value)

        /** A command on the post [postId] answered: [done], the post is gone from the screens (PageFunction 19; nothing creates it). */
        @JvmStatic
        fun onCommandResult(viewModel: PostCommandViewModel, postId: String, done: Boolean): Any {
            if (done) viewModel.mutableDeleted.value = SingleUseEvent(postId)
            return Unit
        }

        /** The server took [report]; the screen tells it, and whether the author is blocked too ([authorBlocked]). */
        @JvmStatic
        fun onReportResult(viewModel: PostCommandViewModel, authorBlocked: Boolean, report: Report): Any {
            viewModel.mutableReported.value = SingleUseEvent(authorBlocked)
            return Unit
        }

        /** [post] ([postId]) as it is with the [count] of likes the server holds for it. */
        @JvmStatic
        fun onCountLoaded(viewModel: PostCommandViewModel, postId: String, post: Post, count: Int): Post =
            post.copy(likesCount = count)

        /** Once [post] ([postId]) is loaded, [count] (a Single of Int) gives the likes it then carries. */
        @JvmStatic
        fun onPostLoaded(viewModel: PostCommandViewModel, postId: String, count: Single<*>, post: Post): Single<Post> =
            count.map { onCountLoaded(viewModel, postId, post, it as Int) }
    }
}
