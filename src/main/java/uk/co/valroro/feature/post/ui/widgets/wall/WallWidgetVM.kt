package uk.co.valroro.feature.post.ui.widgets.wall

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * One post card's view model: the card's [post] as it now is, and what the card does with it (like,
 * bookmark, vote), each answered with the post as the server now has it and shown by the card bound
 * to it ([onPostChanged]); a failure goes to [message], which the screen shows.
 */
class WallWidgetVM(
    val groupKey: String?,
    application: Application,
    private val postsRepository: PostsRepositoryV2,
    observeAccountGroups: ObserveAccountGroups,
    observeAccount: ObserveAccount,
    private val message: MutableLiveData<SingleUseEvent<Throwable>>,
) {
    var post: Post? = null
        private set

    /** The card now showing this view model's post; it is given each new post. */
    var onPostChanged: (Post) -> Unit = {}

    /** [post] is the card's post from now on; [show] passes it on to the card at once. */
    fun setPost(post: Post, show: Boolean) {
        this.post = post
        if (show) onPostChanged(post)
    }

    fun toggleLike() = post?.let { run(postsRepository.toggleLike(it)) }

    fun toggleBookmark() = post?.let { run(postsRepository.toggleBookmark(it)) }

    fun vote(questionId: String, optionId: String) = post?.let { run(postsRepository.vote(it, questionId, optionId)) }

    private fun run(command: Single<Post>) {
        command
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { onPostUpdated(this, it) }, onError = { onPostUpdateFailed(this, it) })
    }

    companion object {
        @JvmStatic
        fun onPostUpdated(viewModel: WallWidgetVM, post: Post) = viewModel.setPost(post, true)

        @JvmStatic
        fun onPostUpdateFailed(viewModel: WallWidgetVM, error: Throwable) = onError(viewModel, error)

        @JvmStatic
        fun onError(viewModel: WallWidgetVM, error: Throwable) {
            viewModel.message.value = SingleUseEvent(error)
        }
    }
}
