/*
 * Drives FriendRequestsRepository against a BackendServer and switches the signed-in member by
 * rebuilding the Retrofit that the repository reads through its lambda. The single test walks a
 * request from alice to account 2 through refusals, acceptance by the admin account, a follow, a
 * report, an unfriend and a block. Each refusal is checked by its reason or its HTTP status code.
 * Raw OkHttp calls on the current client read the received-request and follower lists directly.
 */
package uk.co.valroro.feature.account

import android.app.Application
import com.google.gson.JsonParser
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import stubs.backend.BackendServer
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.ReportUserRequest
import uk.co.valroro.feature.account.domain.SendRequestError
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.start.signedInRetrofit

/** Friends, follow, block and report (A22): the app's calls against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendsRulesTest {
    private val server = BackendServer.start(0)
    /**
     * lateinit: the repository's lambda reads this field on every call, so a repository call made
     * before signIn throws UninitializedPropertyAccessException.
     */
    private lateinit var retrofit: Retrofit
    private val friends = FriendRequestsRepository({ retrofit }, FriendMapper(ImageMapper()), SendRequestError.Factory())

    @After
    fun stop() = server.stop()

    private fun signIn(email: String, password: String) {
        retrofit = signedInRetrofit(server.url(), email, password)
    }

    /**
     * Turns a failure into text: SendRequestError gives its reason and HttpException gives its
     * status code. A block that succeeds, or fails in any other way, throws AssertionError. Only
     * an exact RuntimeException is unwrapped, not its subclasses.
     */
    private fun refusal(block: () -> Unit): String =
        // Rx wraps checked exceptions in a plain RuntimeException.
        when (val error = runCatching(block).exceptionOrNull().let { if (it?.javaClass == RuntimeException::class.java) it.cause else it }) {
            is SendRequestError -> error.reason
            is HttpException -> error.code().toString()
            else -> throw AssertionError("not refused: $error")
        }

    /**
     * Goes through the current client's call factory, so the request carries whoever is signed in
     * at that moment, then maps the id of each entry in the requests array.
     */
    private fun receivedRequestIds(): List<Long> = retrofit.callFactory().newCall(
        Request.Builder().url(server.url() + "api/v1/friend_requests/received").build()
    ).execute().use { response ->
        JsonParser.parseString(response.body!!.string()).asJsonObject.getAsJsonArray("requests").map { it.asJsonObject.get("id").asLong }
    }

    @Test
    fun aRequestIsAnsweredByItsReceiverAndABlockStopsNewOnes() {
        signIn("alice@example.com", "alice-pass-1")
        assertEquals("2", friends.sendFriendRequest(2).blockingGet()!!.id)
        assertEquals("already_sent", refusal { friends.sendFriendRequest(2).blockingGet() })
        assertEquals("invalid", refusal { friends.sendFriendRequest(1).blockingGet() })
        assertTrue(receivedRequestIds().isEmpty())

        signIn("admin@example.com", "admin-pass-2")
        // single() fails unless exactly one request is waiting, which is the one alice sent above.
        val id = receivedRequestIds().single()
        friends.acceptFriendRequest(id).blockingAwait()
        assertTrue(receivedRequestIds().isEmpty())

        signIn("alice@example.com", "alice-pass-1")
        assertEquals("already_friends", refusal { friends.sendFriendRequest(2).blockingGet() })
        friends.followUser("2").blockingAwait()
        assertEquals(listOf("1"), retrofit.callFactory().newCall(Request.Builder().url(server.url() + "api/v1/accounts/2/followers").build())
            .execute().use { r -> JsonParser.parseString(r.body!!.string()).asJsonObject.getAsJsonArray("members").map { it.asJsonObject["id"].asString } })
        friends.reportUser(ReportUserRequest("2", "spam", false)).blockingAwait()
        friends.unfriendUser("2").blockingAwait()
        // A second unfriend finds no friendship, and the server answers 404.
        assertEquals("404", refusal { friends.unfriendUser("2").blockingAwait() })

        signIn("admin@example.com", "admin-pass-2")
        friends.ignoreUser("1").blockingAwait()
        signIn("alice@example.com", "alice-pass-1")
        assertEquals("blocked", refusal { friends.sendFriendRequest(2).blockingGet() })
    }
}
