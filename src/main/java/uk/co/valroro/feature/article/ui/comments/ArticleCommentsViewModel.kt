package uk.co.valroro.feature.article.ui.comments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.article.domain.ArticleAsset
import uk.co.valroro.feature.article.domain.ArticleRepository
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction
import timber.log.Timber

/**
 * The comment thread of one article's file (argument [ARG_FILE_ID]): the article (for its comment
 * and paywall gates), the signed-in account (e-mail gate, "who else" summary) and the thread as list
 * rows. Actions on comments go through the shared comments view model.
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
        disposables.add(
            commentsRepository.observe(commentsKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ thread ->
                    mutableCommentList.value = listDataFactory.create(thread)
                    mutableWhoElse.value = whoElse(thread, accountId)
                }, IndexedFunction(9) as (Throwable) -> Unit)
        )
        reload()
    }

    /** Loads the article, the account and the first page of the thread again. */
    fun reload() {
        mutableLoading.value = true
        disposables.add(
            Observable.zip(repository.getArticleOfFile(fileId).toObservable(), observeAccount().take(1)) { asset, account -> onAccountLoaded(asset, account) }
                .firstOrError()
                .flatMap { state -> commentsRepository.load(commentsKey).map { state } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mutableLoading.value = false }
                .subscribe({ state ->
                    accountId = state.account.id
                    mutableState.value = Result.success(state)
                }, { error -> mutableState.value = Result.failure(error) })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        const val ARG_FILE_ID = "ARTICLE_FILE_ID"
        const val COMMENTABLE_TYPE = "articles"

        /** The article and the account it was loaded with become the screen's state. */
        @JvmStatic
        fun onAccountLoaded(asset: ArticleAsset, account: Account): State = State(asset, account)

        /** The thread could not be followed: the rows shown stay (IndexedFunction 9). */
        @JvmStatic
        fun onError(error: Throwable): Any {
            Timber.w(error, "Article comments could not be followed")
            return Unit
        }

        /** Authors of the thread other than [accountId], in order of first comment. */
        @JvmStatic
        fun whoElse(thread: CommentsRepository.Thread, accountId: String?): WhoElse? {
            val others = thread.comments.map { it.author }.filter { it.id != accountId }.distinctBy { it.id }
            if (others.isEmpty()) return null
            val names = others.take(2).map { it.name }
            return WhoElse(names, others.size - names.size)
        }
    }
}
