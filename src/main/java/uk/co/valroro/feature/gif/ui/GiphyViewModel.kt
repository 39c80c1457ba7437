/*
 * Keeps GIF search and trending results for a screen. One subscription made at construction sets
 * results from every list the repository emits. search and loadTrending start a first-page request
 * and point retryAction at the next page of the same kind. All subscriptions share one
 * CompositeDisposable, which is disposed in onCleared.
 */
package uk.co.valroro.feature.gif.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.gif.data.GifResult
import uk.co.valroro.feature.gif.data.GiphyRepository

@HiltViewModel
class GiphyViewModel @Inject constructor(
    private val repository: GiphyRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val results = MutableLiveData<EndlessList<GifResult>>()
    /**
     * This stays a no-op until search or loadTrending runs. Each later call replaces it.
     */
    var retryAction: () -> Unit = ::noOp

    init {
        disposables.add(
            repository.observeResults()
                .subscribeBy(onError = ::handleError, onNext = { publishResults(this, it) })
        )
    }

    fun search(query: String?) {
        // The lambda captures the query, so retry fetches the next page of the most recent search.
        retryAction = {
            disposables.add(repository.searchNextPage(query))
        }
        disposables.add(repository.searchGifs(query))
    }

    fun loadTrending() {
        retryAction = {
            disposables.add(repository.loadTrendingNextPage())
        }
        disposables.add(repository.loadTrending())
    }

    override fun onCleared() {
        // Disposing also ends the results subscription. Any disposable added afterwards is
        // disposed at once.
        disposables.dispose()
    }

    fun retry() {
        // Each call adds another next-page request. Repeated calls do not reuse an earlier one.
        retryAction()
    }

    companion object {
        /** The results stream's failure (ErrorConsumer 19): only logged. */
        @JvmStatic
        fun handleError(error: Throwable) {
            Timber.e(error, "GiphyViewModel#init")
        }

        /** Each list event of the results stream becomes the shown list. */
        @JvmStatic
        fun publishResults(viewModel: GiphyViewModel, list: EndlessList<*>) {
            // This is a direct value assignment, not a post, so it must run on the main thread.
            // The cast is unchecked, so element types are not verified here.
            @Suppress("UNCHECKED_CAST")
            viewModel.results.value = list as EndlessList<GifResult>
        }

        /** retryAction's default (DefaultSupplier 10). */
        @JvmStatic
        fun noOp() {
            // intentional no-op
        }
    }
}
