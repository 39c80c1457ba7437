package uk.co.valroro.feature.post.ui.details

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData

/**
 * The post of the "POST_ID" argument with its comment thread. The post and the signed-in account's
 * e-mail state are loaded together; the thread is loaded next and followed as it changes, with the
 * "COMMENT_ID" comment (if any) selected and scrolled to.
 */
class PostDetailsViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val getConfiguration: GetConfiguration,
    private val postsRepositoryV2: PostsRepositoryV2,
    private val analyticsClient: AnalyticsClient,
    private val commentsRepository: CommentsRepository,
    private val observeAccount: ObserveAccount,
    private val factory: UIReadyListData.Factory,
) : AndroidViewModel(application) {

    data class State(val post: Post, val isEmailConfirmed: Boolean)
    data class OnLoading(val isRefreshing: Boolean?, val onHandled: (() -> Unit)? = null)
    data class OnPageLoadingError(val error: Throwable?, val onHandled: (() -> Unit)? = null)

    val postId: String = savedStateHandle.get<String>("POST_ID").orEmpty()
    private var commentId: String? = savedStateHandle.get<String>("COMMENT_ID")

    val commentsArgs = CommentsRepository.Key(COMMENTABLE_TYPE, postId)

    private val disposables = CompositeDisposable()

    private val stateData = MutableLiveData<Result<State>>()
    val state: LiveData<Result<State>> = stateData
    private val loadingData = SingleLiveData<OnLoading>()
    val loading: LiveData<OnLoading> = loadingData
    private val pageLoadingErrorData = SingleLiveData<OnPageLoadingError>()
    val pageLoadingError: LiveData<OnPageLoadingError> = pageLoadingErrorData
    private val commentListData = MutableLiveData<UIReadyListData>()
    val commentList: LiveData<UIReadyListData> = commentListData

    /** The post last loaded. Read only once [state] has a post. */
    val post: Post get() = requireNotNull(stateData.value?.getOrNull()).post

    val groupKey: String? get() = stateData.value?.getOrNull()?.post?.groupKey

    init {
        disposables += commentsRepository.observe(commentsArgs)
            .map(factory::create)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(commentListData::setValue)
        refresh()
    }

    fun refresh() {
        val selected = commentId
        disposables += postsRepositoryV2.getPost(postId)
            .flatMap { post ->
                commentsRepository.load(commentsArgs)
                    .doOnSuccess { comments -> if (selected != null) onCommentsLoaded(this, postId, selected, comments) }
                    .flatMap { comments ->
                        Single.zip(getConfiguration().firstOrError(), observeAccount().firstOrError()) { configuration, account ->
                            State(post, onAccountLoaded(this, configuration, comments, account))
                        }
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { state ->
                    stateData.value = Result.success(state)
                    commentId = null
                    loadingData.value = OnLoading(false)
                },
                onError = { error ->
                    loadingData.value = OnLoading(false)
                    pageLoadingErrorData.value = OnPageLoadingError(error)
                },
            )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        /**
         * The first comments of the post [postId] are in: the comment [commentId] the screen was
         * opened on is selected and scrolled to when it is among them.
         */
        @JvmStatic
        fun onCommentsLoaded(viewModel: PostDetailsViewModel, postId: String, commentId: String, comments: CommentsElementsResponse) {
            if (comments.comments.any { it.id == commentId }) {
                viewModel.commentsRepository.select(CommentsRepository.Key(COMMENTABLE_TYPE, postId), commentId, true)
            }
        }

        /** Whether [account] may write comments on the post; asked once [comments] and [configuration] are in. */
        @JvmStatic
        fun onAccountLoaded(
            viewModel: PostDetailsViewModel,
            configuration: Configuration,
            comments: CommentsElementsResponse,
            account: Account,
        ): Boolean = account.isEmailConfirmed

        /** The screen's state for [post] as [account] sees it. */
        @JvmStatic
        fun visibleFor(post: Post, account: Account) = State(post, account.isEmailConfirmed)

        const val COMMENTABLE_TYPE = "posts"
    }
}
