/*
 * Fetches GIFs from the Giphy search and trending endpoints in pages of 100 and feeds the
 * converted results into one shared endless list. Each public load builds a URL, runs the request
 * on the io scheduler, and converts the DTO and updates listManager on the main thread. First-page
 * loads go through loadRecords and next-page loads through appendRecords. Results reach callers
 * only through observeResults, and each load returns a Disposable that cancels it.
 */
package uk.co.valroro.feature.gif.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.gif.domain.GiphyKey

class GiphyRepository
@Inject constructor(
  retrofit: Retrofit,
  private val giphyKeyProvider: GiphyKey.Provider,
  private val giphyConverter: GiphyConverter
) {

  // Api uses @Url, so each call gets a full absolute URL and the Retrofit base URL is not applied.
  private val api: Api = retrofit.create(Api::class.java)
  // Search and trending share this list, so the next-page offset is the record count no matter
  // which kind of load filled it.
  private val listManager: EndlessListManager<GifResult> = EndlessListManagerImpl()

  private fun getApiKey() = giphyKeyProvider()

  private fun buildSearchRequest(query: String?, offset: Int): Single<GiphySearchResultDto> {
    val url = "https://api.giphy.com/v1/gifs/search".toHttpUrl().newBuilder()
      .addQueryParameter("limit", "100")
      .addQueryParameter("offset", offset.toString())
      .addQueryParameter("api_key", getApiKey())
      .apply {
        // A null query leaves out q entirely rather than sending an empty value.
        if (query != null) {
          addQueryParameter("q", query)
        }
      }

    return api.search(url.toString())
  }

  private fun buildTrendingRequest(offset: Int): Single<GiphySearchResultDto> {
    val url = "https://api.giphy.com/v1/gifs/trending?limit=100" +
        "&offset=${offset}&api_key=${getApiKey()}"
    return api.search(url)
  }

  fun searchGifs(query: String?): Disposable {
      return buildSearchRequest(query, 0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(giphyConverter::convert)
        .subscribeBy(::reportThrowableAlt, { listManager.loadRecords(it) })
    }

  fun searchNextPage(query: String?): Disposable {
    // Offset equals the records already held, so after one full page of 100 it asks for records
    // 100 to 199; it is 0 if there is no state yet.
    val offset = listManager.stateSubject.value?.records?.size ?: 0
    return buildSearchRequest(query, offset)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .map(giphyConverter::convert)
      .subscribeBy(::reportFailureAlt, { listManager.appendRecords(it) })
  }

  fun loadTrendingNextPage(): Disposable {
    val offset = listManager.stateSubject.value?.records?.size ?: 0
    return buildTrendingRequest(offset)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .map(giphyConverter::convert)
      .subscribeBy(::reportFailure, { listManager.appendRecords(it) })
  }

  fun loadTrending(): Disposable {
    // Unlike the other loads, a request or conversion failure here becomes an empty list passed to
    // loadRecords, so reportThrowable does not see those errors.
    return buildTrendingRequest(0)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .map(giphyConverter::convert)
      .onErrorReturn { emptyList() }
      .subscribeBy(::reportThrowable, { listManager.loadRecords(it) })
  }

  fun observeResults(): Observable<EndlessList<GifResult>> {
    return listManager.eventSubject
  }

  interface Api {

    @GET
    fun search(@Url url: String): Single<GiphySearchResultDto>

  }

  companion object {
    // The failures of the four loads above (ErrorConsumer 15 to 18): each is only logged.
    @JvmStatic fun reportThrowableAlt(error: Throwable) = Timber.e(error)
    @JvmStatic fun reportFailureAlt(error: Throwable) = Timber.e(error)
    @JvmStatic fun reportFailure(error: Throwable) = Timber.e(error)
    @JvmStatic fun reportThrowable(error: Throwable) = Timber.e(error)
  }
}
