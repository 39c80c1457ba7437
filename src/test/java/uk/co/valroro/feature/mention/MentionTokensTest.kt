package uk.co.valroro.feature.mention

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.backend.BackendServer
import uk.co.valroro.feature.hashtag.data.NetworkSearchHashtags
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.mention.ui.replaceText
import uk.co.valroro.view.EditTextSelectable
import uk.co.valroro.start.signedInRetrofit

/**
 * What the mention watcher (P19) searches for as text is typed, what a chosen suggestion replaces,
 * and the hashtags it suggests (backend stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MentionTokensTest {

    @Test
    fun theTokenBeforeTheCursorIsSearchedAndReplacedWithItsPrefix() {
        val field = EditTextSelectable(ApplicationProvider.getApplicationContext())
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
            val retrofit = signedInRetrofit(server.url())
            val search = NetworkSearchHashtags { retrofit }
            assertEquals(listOf("meetup"), search.search(HashtagFilter.TRENDING, "MEET").blockingGet().map { it.tag })

            // A second post with #welcome puts it before the tags used once.
            val post = """{"body":"Hello again #welcome"}""".toRequestBody("application/json".toMediaType())
            retrofit.callFactory().newCall(Request.Builder().url(server.url() + "api/v1/walls/general/posts").post(post).build()).execute().close()
            // A scheduled post's tag is not offered before the post is out.
            val later = """{"body":"Soon #later","publishAt":"2099-01-01T00:00:00Z"}""".toRequestBody("application/json".toMediaType())
            retrofit.callFactory().newCall(Request.Builder().url(server.url() + "api/v1/walls/general/posts").post(later).build()).execute().close()
            assertEquals(listOf("welcome", "backstage", "meetup"), search.search(HashtagFilter.TRENDING, "").blockingGet().map { it.tag })
        } finally {
            server.stop()
        }
    }
}
