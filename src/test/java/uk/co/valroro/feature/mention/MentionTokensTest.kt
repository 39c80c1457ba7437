package uk.co.valroro.feature.mention

import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.feature.hashtag.data.NetworkSearchHashtags
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.mention.ui.replaceText
import uk.co.valroro.feature.mention.ui.tokenObservable

/**
 * What the mention watcher (P19) searches for as text is typed, what a chosen suggestion replaces,
 * and the hashtags it suggests (backend stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MentionTokensTest {

    @Test
    fun theTokenBeforeTheCursorIsSearchedAndReplacedWithItsPrefix() {
        val field = EditText(ApplicationProvider.getApplicationContext())
        val tokens = mutableListOf<AutoCompletionToken?>()
        field.tokenObservable(charArrayOf('@', '#')).subscribe { tokens.add(it) }

        field.append("Hi @al")
        assertEquals(AutoCompletionToken('@', "al"), tokens.last())

        field.replaceText("@Alice")
        assertEquals("Hi @Alice ", field.text.toString())

        // A word without a prefix gives no token; a hashtag does.
        tokens.clear()
        field.append("and")
        assertEquals(emptyList<AutoCompletionToken>(), tokens)
        field.append(" #meet")
        assertEquals(AutoCompletionToken('#', "meet"), tokens.last())
    }

    @Test
    fun hashtagSuggestionsHoldTheQueryMostUsedFirst() {
        val server = BackendServer.start(0)
        try {
            val json = """{"email":"alice@example.com","password":"alice-pass-1"}""".toRequestBody("application/json".toMediaType())
            val token = OkHttpClient().newCall(Request.Builder().url(server.url() + "api/v1/sessions").post(json).build()).execute()
                .use { JsonParser.parseString(it.body!!.string()).asJsonObject["authentication"].asJsonObject["accessToken"].asString }
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build()
            val retrofit = Retrofit.Builder().baseUrl(server.url()).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            val search = NetworkSearchHashtags { retrofit }
            assertEquals(listOf("meetup"), search.search(HashtagFilter.TRENDING, "MEET").blockingGet().map { it.tag })

            // A second post with #welcome puts it before the tags used once.
            val post = """{"body":"Hello again #welcome"}""".toRequestBody("application/json".toMediaType())
            client.newCall(Request.Builder().url(server.url() + "api/v1/walls/general/posts").post(post).build()).execute().close()
            assertEquals(listOf("welcome", "backstage", "meetup"), search.search(HashtagFilter.TRENDING, "").blockingGet().map { it.tag })
        } finally {
            server.stop()
        }
    }
}
