package uk.co.valroro.feature.article.ui.comments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.article.domain.ArticleAsset
import uk.co.valroro.feature.article.domain.ArticleRepository
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.ui.CommentItem
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction
import timber.log.Timber

/**
 * The comment thread of one article's file (argument [ARG_FILE_ID]): the article (for its comment
 * and paywall gates), the signed-in account (e-mail gate, "who else" summary) and the thread as list
 * rows, loaded page by page. Actions on comments go through the shared comments view model. Each
 * step's outcome comes back through [ArticleCommentsRouter].
 */
class ArticleCommentsViewModel(
    private val getConfiguration: GetConfiguration,
    private val observeAccount: ObserveAccount,
    private val repository: ArticleRepository,
    savedStateHandle: SavedStateHandle,
    private val commentsRepository: CommentsRepository,
    private val listDataFactory: UIReadyListData.Factory,
) : ViewModel() {

    data class State(val asset: ArticleAsset, val account: Account) {
        val canComment: Boolean get() = asset.commentsEnabled && !asset.isLocked
    }

    /** Who else commented: up to two names, and how many other people besides. */
    data class WhoElse(val names: List<String>, val others: Int)

    val fileId: String = checkNotNull(savedStateHandle.get<String>(ARG_FILE_ID))
    val commentsKey = CommentsRepository.Key(COMMENTABLE_TYPE, fileId)

    private val mutableState = MutableLiveData<Result<State>>()
    val state: LiveData<Result<State>> = mutableState
    private val mutableCommentList = MutableLiveData<UIReadyListData>()
    val commentList: LiveData<UIReadyListData> = mutableCommentList
    private val mutableWhoElse = MutableLiveData<WhoElse?>()
    val whoElse: LiveData<WhoElse?> = mutableWhoElse
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val disposables = CompositeDisposable()
    private var accountId: String? = null

    init {
        commentsRepository.observe(commentsKey)
            .map(listDataFactory::create)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ArticleCommentsRouter(this, 0).invoke(it) }
            .subscribe({ ArticleCommentsRouter(this, 6).invoke(it) }, IndexedFunction(9) as (Throwable) -> Unit)
        reload()
    }

    /** Loads the article, the account and the first page of the thread again. */
    fun reload() {
        mutableLoading.value = true
        repository.getArticleOfFile(fileId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ArticleCommentsRouter(this, 0).invoke(it) }
            .subscribeBy(onSuccess = ArticleCommentsRouter(this, 2) as (ArticleAsset) -> Unit, onError = ArticleCommentsRouter(this, 3) as (Throwable) -> Unit)
    }

    private fun comments(page: Single<CommentsElementsResponse>, onPage: Int) {
        page.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ArticleCommentsRouter(this, 0).invoke(it) }
            .subscribeBy(onSuccess = ArticleCommentsRouter(this, onPage) as (CommentsElementsResponse) -> Unit, onError = ArticleCommentsRouter(this, 3) as (Throwable) -> Unit)
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        const val ARG_FILE_ID = "ARTICLE_FILE_ID"
        const val COMMENTABLE_TYPE = "articles"

        // The steps ArticleCommentsRouter runs, by its codes; each subscription is held until the view model is cleared.
        @JvmStatic
        fun onSubscribe(viewModel: ArticleCommentsViewModel, disposable: Disposable): Any = viewModel.disposables.add(disposable)

        /** The article is in: the account it is shown to is read with it. */
        @JvmStatic
        fun onArticleAssetLoaded(viewModel: ArticleCommentsViewModel, asset: ArticleAsset): Any {
            viewModel.observeAccount().firstOrError()
                .map { account -> Pair(asset, account) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ArticleCommentsRouter(viewModel, 0).invoke(it) }
                .subscribeBy(onSuccess = ArticleCommentsRouter(viewModel, 4) as (Pair<ArticleAsset, Account>) -> Unit, onError = ArticleCommentsRouter(viewModel, 3) as (Throwable) -> Unit)
            return Unit
        }

        /** The article and the account it was loaded with become the screen's state; the thread's first page loads. */
        @JvmStatic
        fun onPairReceived(viewModel: ArticleCommentsViewModel, loaded: Pair<ArticleAsset, Account>): Any {
            viewModel.accountId = loaded.second.id
            viewModel.mutableState.value = Result.success(onAccountLoaded(loaded.first, loaded.second))
            return loadInitial(viewModel)
        }

        @JvmStatic
        fun onCommentsLoaded(viewModel: ArticleCommentsViewModel, comments: CommentsElementsResponse): Any {
            viewModel.mutableLoading.value = false
            return Unit
        }

        @JvmStatic
        fun onMoreCommentsLoaded(viewModel: ArticleCommentsViewModel, comments: CommentsElementsResponse): Any {
            viewModel.mutableLoading.value = false
            return Unit
        }

        /** The thread could not be followed: the rows shown stay (IndexedFunction 9). */
        @JvmStatic
        fun onError(error: Throwable): Any {
            Timber.w(error, "Article comments could not be followed")
            return Unit
        }

        @JvmStatic
        fun onError(viewModel: ArticleCommentsViewModel, error: Throwable): Any {
            viewModel.mutableLoading.value = false
            viewModel.mutableState.value = Result.failure(error)
            return Unit
        }

        /** The thread's rows, and who else is in it. */
        @JvmStatic
        fun onListDataReady(viewModel: ArticleCommentsViewModel, data: UIReadyListData): Any {
            viewModel.mutableCommentList.value = data
            viewModel.mutableWhoElse.value = whoElse(data, viewModel.accountId)
            return Unit
        }

        // The loads ArticleCommentsSupplier runs, by its indexes.
        /** The thread's first page. */
        @JvmStatic
        fun loadInitial(viewModel: ArticleCommentsViewModel): Any =
            viewModel.comments(viewModel.commentsRepository.load(viewModel.commentsKey), 1)

        /** The thread's next page, when it has one. */
        @JvmStatic
        fun loadMore(viewModel: ArticleCommentsViewModel): Any =
            viewModel.comments(viewModel.commentsRepository.loadMore(viewModel.commentsKey), 5)

        @JvmStatic
        fun reload(viewModel: ArticleCommentsViewModel): Any = viewModel.reload()

        /** The article and the account it was loaded with become the screen's state. */
        @JvmStatic
        fun onAccountLoaded(asset: ArticleAsset, account: Account): State = State(asset, account)

        /** Authors of the thread's rows other than [accountId], in order of first comment. */
        @JvmStatic
        fun whoElse(data: UIReadyListData, accountId: String?): WhoElse? {
            val others = data.items.filterIsInstance<CommentItem.Comment>().map { it.comment.author }
                .filter { it.id != accountId }.distinctBy { it.id }
            if (others.isEmpty()) return null
            val names = others.take(2).map { it.name }
            return WhoElse(names, others.size - names.size)
        }
    }
}
