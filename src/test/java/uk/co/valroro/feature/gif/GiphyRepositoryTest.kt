/*
 * Runs the GIF repository against a locally started server. An OkHttp interceptor rewrites each
 * request's scheme, host and port, so Retrofit keeps its real base URL and paths. The repository
 * publishes each new list on observeResults, which the test collects from construction on. Search
 * and trending calls return nothing, so settle idles the main looper for about a second and reads
 * the latest list. The subscription and the server are closed after each test.
 */
package uk.co.valroro.feature.gif

import android.app.Application
import android.os.Looper
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.giphy.GiphyServer
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.gif.data.GifResult
import uk.co.valroro.feature.gif.data.GiphyConverter
import uk.co.valroro.feature.gif.data.GiphyRepository

/** The GIF picker's search and trending pages against the Giphy stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiphyRepositoryTest {
    private val giphy = GiphyServer.start(0)
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val stub = giphy.url().toHttpUrl()
        // Only scheme, host and port change; path and query pass through as the repository built
        // them.
        val url = chain.request().url.newBuilder().scheme(stub.scheme).host(stub.host).port(stub.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build()
    private val retrofit = Retrofit.Builder().baseUrl("https://api.giphy.com/").client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    /**
     * The key supplier returns a fixed test key.
     */
    private val repository = GiphyRepository(retrofit, { "test-key" }, GiphyConverter())
    private val lists = mutableListOf<EndlessList<GifResult>>()
    private val subscription = repository.observeResults().subscribe { lists.add(it) }

    @After
    fun stop() {
        subscription.dispose()
        giphy.stop()
    }

    /**
     * Fifty rounds of idling the main looper with 20 ms sleeps give the network threads time to
     * answer; lists.last() throws if nothing has been published yet.
     */
    private fun settle(): List<GifResult> {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return lists.last().records
    }

    @Test
    fun searchReplacesTheListAndTrendingPagesAppend() {
        repository.searchGifs("happy CAT")
        val found = settle()
        assertEquals(listOf("stubcat01"), found.map { it.id })
        assertTrue(found.single().bestUrl!!.endsWith("/media/stubcat01/original.png"))

        repository.loadTrending()
        // Trending replaces the search result with 6 records, and the next-page request adds none
        // to them.
        assertEquals(6, settle().size)
        repository.loadTrendingNextPage()
        assertEquals("the next page starts at the held count, past the end", 6, settle().size)
        // A new search replaces the trending list rather than appending to it.
        repository.searchGifs("happy")
        assertEquals(listOf("stubcat01", "stubparty04"), settle().map { it.id })
    }
}
