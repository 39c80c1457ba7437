package uk.co.valroro.feature.post.ui.details

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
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
import uk.co.valroro.feature.folder.data.ChildrenMapper
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData

/**
 * The post of the "POST_ID" argument with its comment thread. The post and the signed-in account's
 * e-mail state are loaded together; the thread is loaded next and followed as it changes, with the
 * "COMMENT_ID" comment (if any) selected and scrolled to, the next pages loaded until it is found.
 * Each step's outcome comes back through [PostDetailsCallback].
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

    private val stateData by lazy(PostDetailsViewModelSupplier(this, 0) as () -> MutableLiveData<Result<State>>)
    val state: LiveData<Result<State>> get() = stateData
    private val loadingData by lazy(PostDetailsViewModelSupplier(this, 1) as () -> SingleLiveData<OnLoading>)
    val loading: LiveData<OnLoading> get() = loadingData
    private val pageLoadingErrorData by lazy(PostDetailsViewModelSupplier(this, 2) as () -> SingleLiveData<OnPageLoadingError>)
    val pageLoadingError: LiveData<OnPageLoadingError> get() = pageLoadingErrorData
    private val commentListData = MutableLiveData<UIReadyListData>()
    val commentList: LiveData<UIReadyListData> = commentListData

    /** The post last loaded. Read only once [state] has a post. */
    val post: Post get() = requireNotNull(stateData.value?.getOrNull()).post

    val groupKey: String? get() = stateData.value?.getOrNull()?.post?.groupKey

    /** The post whose thread is loading after a [refresh]; null once the screen shows them. */
    private var loadedPost: Post? = null
    private var threadPending = false

    init {
        commentsRepository.observe(commentsArgs)
            .map(factory::create)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { PostDetailsCallback(this, 9).invoke(it) }
            .subscribe { PostDetailsCallback(this, 8).invoke(it) }
        refresh()
    }

    /** Loads the post, then the first page of its thread, then whether the account may write in it. */
    fun refresh() {
        threadPending = true
        loadPost()
    }

    /** Loads the post again, for what changed on it since (its comment count). */
    fun reloadPost() = loadPost()

    private fun loadPost() {
        postsRepositoryV2.getPost(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { PostDetailsCallback(this, 0).invoke(it) }
            .subscribeBy(onSuccess = PostDetailsCallback(this, 1) as (Post) -> Unit, onError = PostDetailsCallback(this, 2) as (Throwable) -> Unit)
    }

    private fun loadComments(page: Single<CommentsElementsResponse>, onPage: Int) {
        page.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { PostDetailsCallback(this, 4).invoke(it) }
            .subscribeBy(onSuccess = PostDetailsCallback(this, onPage) as (CommentsElementsResponse) -> Unit, onError = PostDetailsCallback(this, 7) as (Throwable) -> Unit)
    }

    private fun onLoadError(error: Throwable) {
        loadingData.value = OnLoading(false)
        pageLoadingErrorData.value = OnPageLoadingError(error)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        /** The Rx mapper of PostFeedDispatcher 28 hands each value to the ChildrenMapper it wraps; nothing creates it. */
        @JvmStatic
        fun mapChildren(function: ChildrenMapper, value: Any?): Any? = function.invoke(value)

        /** The Rx mapper of PostFeedDispatcher (its other kinds) hands each value to the PostDetailsCallback it wraps; nothing creates it. */
        @JvmStatic
        fun mapDetails(function: PostDetailsCallback, value: Any?): Any? = function.invoke(value)

        /** The value handed to the wrapped view model callback (PredicateMapper 0). */
        @JvmStatic
        fun applyCallback(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The value mapped by the wrapped dispatcher (PredicateMapper 1). */
        @JvmStatic
        fun applyDispatcher(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The value mapped by the wrapped page function (PredicateMapper 2). */
        @JvmStatic
        fun applyPageFunction(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        // The steps PostDetailsCallback runs, by its kinds; each subscription is held until the view model is cleared.
        @JvmStatic
        fun onPostSubscribe(viewModel: PostDetailsViewModel, disposable: Disposable): Any = viewModel.disposables.add(disposable)

        /** The post is in: after a refresh its thread loads next, else the screen shows it as it now is. */
        @JvmStatic
        fun onPostLoaded(viewModel: PostDetailsViewModel, post: Post): Any {
            if (viewModel.threadPending) {
                viewModel.threadPending = false
                viewModel.loadedPost = post
                return viewModel.loadComments(viewModel.commentsRepository.load(viewModel.commentsArgs), 5)
            }
            val confirmed = viewModel.stateData.value?.getOrNull()?.isEmailConfirmed ?: return Unit
            viewModel.stateData.value = Result.success(State(post, confirmed))
            return Unit
        }

        @JvmStatic
        fun onPostError(viewModel: PostDetailsViewModel, error: Throwable): Any = viewModel.onLoadError(error)

        /** The post with whether the account may write in its thread: the screen shows it. */
        @JvmStatic
        fun onPairLoaded(viewModel: PostDetailsViewModel, loaded: Pair<Post, Boolean>): Any {
            viewModel.loadedPost = null
            viewModel.stateData.value = Result.success(State(loaded.first, loaded.second))
            viewModel.loadingData.value = OnLoading(false)
            return Unit
        }

        @JvmStatic
        fun onCommentsSubscribe(viewModel: PostDetailsViewModel, disposable: Disposable): Any = viewModel.disposables.add(disposable)

        /**
         * The thread's first page is in: the comment the screen was opened on is looked for, and
         * the account is read with the configuration, for the e-mail gate.
         */
        @JvmStatic
        fun onCommentsLoaded(viewModel: PostDetailsViewModel, comments: CommentsElementsResponse): Any {
            val post = viewModel.loadedPost ?: return Unit
            viewModel.commentId?.let { ChildrenMapper(viewModel, viewModel.postId, it, 24).invoke(comments) }
            Single.zip(viewModel.getConfiguration().firstOrError(), viewModel.observeAccount().firstOrError()) { configuration, account ->
                Pair(post, ChildrenMapper(viewModel, configuration, comments, 25).invoke(account) as Boolean)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { PostDetailsCallback(viewModel, 0).invoke(it) }
                .subscribeBy(onSuccess = PostDetailsCallback(viewModel, 3) as (Pair<Post, Boolean>) -> Unit, onError = PostDetailsCallback(viewModel, 2) as (Throwable) -> Unit)
            return Unit
        }

        /** A further page is in: the comment the screen was opened on is looked for there. */
        @JvmStatic
        fun onMoreCommentsLoaded(viewModel: PostDetailsViewModel, comments: CommentsElementsResponse): Any =
            viewModel.commentId?.let { ChildrenMapper(viewModel, viewModel.postId, it, 24).invoke(comments) } ?: Unit

        @JvmStatic
        fun onCommentsError(viewModel: PostDetailsViewModel, error: Throwable): Any = viewModel.onLoadError(error)

        @JvmStatic
        fun onListDataReady(viewModel: PostDetailsViewModel, data: UIReadyListData): Any {
            viewModel.commentListData.value = data
            return Unit
        }

        @JvmStatic
        fun onListDataSubscribe(viewModel: PostDetailsViewModel, disposable: Disposable): Any = viewModel.disposables.add(disposable)

        /**
         * A page of the post [postId]'s comments is in: the comment [commentId] the screen was
         * opened on is selected and scrolled to when it is among them, else looked for in the
         * thread's next page while there is one.
         */
        @JvmStatic
        fun onCommentsLoaded(viewModel: PostDetailsViewModel, postId: String, commentId: String, comments: CommentsElementsResponse) {
            when {
                comments.comments.any { it.id == commentId } -> {
                    viewModel.commentId = null
                    viewModel.commentsRepository.select(CommentsRepository.Key(COMMENTABLE_TYPE, postId), commentId, true)
                }
                comments.nextPageUrl != null -> viewModel.loadComments(viewModel.commentsRepository.loadMore(viewModel.commentsArgs), 6)
                else -> viewModel.commentId = null
            }
        }

        // PageFunction 25 and 26: nothing creates them.
        /** Whether the account may write comments on the post, once [comments] and [configuration] are in. */
        @JvmStatic
        fun onConfigurationLoaded(viewModel: PostDetailsViewModel, comments: CommentsElementsResponse, configuration: Configuration): Single<Boolean> =
            viewModel.observeAccount().firstOrError().map { account -> ChildrenMapper(viewModel, configuration, comments, 25).invoke(account) as Boolean }

        /** A page of the post's comments is in: the comment [commentId] is looked for there. */
        @JvmStatic
        fun onCommentsLoaded(viewModel: PostDetailsViewModel, commentId: String, comments: CommentsElementsResponse): Any {
            onCommentsLoaded(viewModel, viewModel.postId, commentId, comments)
            return Unit
        }

        /** Whether [account] may write comments on the post; asked once [comments] and [configuration] are in. */
        @JvmStatic
        fun onAccountLoaded(
            viewModel: PostDetailsViewModel,
            configuration: Configuration,
            comments: CommentsElementsResponse,
            account: Account,
        ): Boolean = account.isEmailConfirmed

        // The screen's event data, made when first read (PostDetailsViewModelSupplier).
        @JvmStatic
        fun buildDefaultValue(viewModel: PostDetailsViewModel) = MutableLiveData<Result<State>>()

        @JvmStatic
        fun buildLazyValue(viewModel: PostDetailsViewModel) = SingleLiveData<OnLoading>()

        @JvmStatic
        fun buildFallbackValue(viewModel: PostDetailsViewModel) = SingleLiveData<OnPageLoadingError>()

        /** The screen's state for [post] as [account] sees it. */
        @JvmStatic
        fun visibleFor(post: Post, account: Account) = State(post, account.isEmailConfirmed)

        const val COMMENTABLE_TYPE = "posts"
    }
}
