package uk.co.valroro.feature.article.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.article.domain.ArticleAsset
import uk.co.valroro.feature.article.domain.ArticleRepository

/** One article: loads it, reloads it (after a purchase or on retry) and toggles its like. */
class ArticleVM(private val repository: ArticleRepository) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Loaded(val asset: ArticleAsset) : State()
        data class Error(val error: Throwable) : State()
    }

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    private val disposables = CompositeDisposable()
    private var articleId: String? = null

    /** Loads [id]; a second call for the same article keeps what is shown while it loads again (its counts). */
    fun load(id: String) {
        if (articleId == id && mutableState.value != null) return reload()
        articleId = id
        mutableState.value = State.Loading
        subscribe(repository.getArticle(id), ArticleAssetFunction(this, id, 0))
    }

    fun reload() {
        val id = articleId ?: return
        subscribe(repository.getArticle(id), ArticleAssetFunction(this, id, 1))
    }

    fun toggleLike() {
        val asset = (mutableState.value as? State.Loaded)?.asset ?: return
        subscribe(repository.toggleLike(asset), ArticleAssetFunction(this, asset.id, 1))
    }

    private fun subscribe(single: Single<ArticleAsset>, onAsset: ArticleAssetFunction) {
        disposables.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAsset.invoke(it) }, { onArticleError(this, it) })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /**
         * The first answer for [article]; an answer for an article no longer shown is dropped.
         * Answers the state now shown.
         */
        @JvmStatic
        fun loadAsset(viewModel: ArticleVM, article: String, asset: ArticleAsset?): State? {
            if (viewModel.articleId == article && asset != null) onArticleLoaded(viewModel, asset)
            return viewModel.mutableState.value
        }

        /** A later answer (reload, like): replaces the shown asset. Answers the state now shown. */
        @JvmStatic
        fun reloadAsset(viewModel: ArticleVM, article: String, asset: ArticleAsset?): State? {
            if (viewModel.articleId == article && asset != null) onArticleLoaded(viewModel, asset)
            return viewModel.mutableState.value
        }

        @JvmStatic
        fun onArticleLoaded(viewModel: ArticleVM, asset: ArticleAsset) {
            viewModel.mutableState.value = State.Loaded(asset)
        }

        @JvmStatic
        fun onArticleError(article: String, error: Throwable) {
            Timber.e(error, "Failed to load article $article")
        }

        /** A failed load shows the error; a failed like or reload keeps the article shown. */
        @JvmStatic
        fun onArticleError(viewModel: ArticleVM, error: Throwable) {
            if (viewModel.mutableState.value !is State.Loaded) viewModel.mutableState.value = State.Error(error)
        }
    }
}
