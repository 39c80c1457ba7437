/*
 * Robolectric tests of the messages tab with Alice in the app and the admin, and a REST session of
 * Alice's own, acting on the backend through Member. Each test opens its own AppHarness servers in
 * use, so they are closed however the test ends. Backend state (PubNub keys, friend requests,
 * conversations, messages) is set up before home() signs in and opens the tab. The tests then wait
 * on screen texts, and check read state or last messages through Member's inbox.
 */
package uk.co.valroro.feature.message

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.message.ui.ChatFragment
import uk.co.valroro.feature.message.ui.ConversationMembersFragment
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness

/** C29-C33: the messages tab as Alice uses it, with the community admin on the other side over REST. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    /** The admin's side: signed in over REST, answering JSON. */
    private class Member(private val backend: BackendServer, email: String, password: String) {
        /**
         * Declared before token because property initializers run in order and the token's
         * initializer already calls call, which uses http.
         */
        private val http = OkHttpClient()
        /**
         * Signs in while the object is constructed; the token comes from
         * authentication.accessToken in the sessions reply.
         */
        private val token = (call("POST", "api/v1/sessions", """{"email":"$email","password":"$password"}""")
            .getAsJsonObject("authentication"))["accessToken"].asString

        /**
         * A null body gives a request without a body, as for GET. The reply is parsed as a JSON
         * object whatever its status.
         */
        fun call(method: String, path: String, body: String? = null): JsonObject {
            val request = Request.Builder().url(backend.url() + path)
                .method(method, body?.toRequestBody("application/json".toMediaType()))
            // The sessions path is sent without a header, which also keeps the sign-in inside the
            // token's own initializer from reading token before it is set.
            if (path != "api/v1/sessions") request.header("Authorization", "Bearer $token")
            return http.newCall(request.build()).execute().use {
                // An empty reply body is parsed as "{}", so a call whose reply has no content
                // still returns an object.
                Gson().fromJson(it.body!!.string().ifEmpty { "{}" }, JsonObject::class.java)
            }
        }

        /**
         * Only the first page of conversations is read.
         */
        fun inbox() = call("GET", "api/v1/conversations?page=1").getAsJsonArray("conversations").map { it.asJsonObject }
    }

    private fun home(): FragmentActivity {
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
        // Selecting the messages item opens the inbox; settle lets it load.
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.messages
        AppHarness.settle()
        return home
    }

    private fun tapMenu(toolbar: Toolbar, title: String) {
        // first throws if no item has this title.
        val item = toolbar.menu.children.first { it.title == title }
        // A disabled item would not act, so it is checked first.
        assertTrue(item.isEnabled)
        (toolbar.menu as MenuBuilder).performItemAction(item, 0)
        AppHarness.settle()
    }

    /**
     * Checks the inbox's friend request and conversation, that opening a thread marks it seen,
     * sending a message, and a reply arriving live while the thread is open.
     */
    @Test
    fun inboxListsRequestsAndConversationsAndAThreadSendsAndReceivesLive() {
        AppHarness.startServers().use { servers ->
            val admin = Member(servers.backend, "admin@example.com", "admin-pass-2")
            val alice = "1"
            // The community's PubNub: the app sets it up only with a subscribe key and a prefix.
            servers.backend.set("pubNub.subscribeKey", "sub-key").set("pubNub.prefix", "community")
            servers.backend.addFriendRequest("admin@example.com", "alice@example.com")
            // The admin starts a conversation with account 1, Alice, and writes in it before she
            // signs in.
            val id = admin.call("POST", "api/v1/conversations", """{"user_ids":["$alice"]}""")["conversation"].asJsonObject["id"].asString
            admin.call("POST", "api/v1/conversations/$id/messages", """{"body":"Hi Alice"}""")

            val home = home()
            // C29: the request and the conversation with its last message; an answered request leaves.
            assertTrue(AppHarness.settleUntil { "Hi Alice" in AppHarness.screenTexts(home) })
            assertTrue("Community Admin wants to be friends" in AppHarness.screenTexts(home))
            // Accepting removes the request row, which the next wait checks.
            AppHarness.click(home, "Accept")
            assertTrue(AppHarness.settleUntil { "Community Admin wants to be friends" !in AppHarness.screenTexts(home) })

            // C30: the thread shows the message and is marked seen.
            AppHarness.click(home, "Hi Alice")
            assertTrue(AppHarness.homeScreen(home) is ChatFragment)
            assertTrue(AppHarness.settleUntil { "Hi Alice" in AppHarness.screenTexts(home) })
            // A separate REST session for Alice, used to read her unread count as the backend
            // holds it.
            val aliceSide = Member(servers.backend, "alice@example.com", "alice-pass-1")
            // Opening the thread must bring her unread count down to 0 on the backend.
            assertTrue(AppHarness.settleUntil { aliceSide.inbox().single()["unread_count"].asInt == 0 })
            val input = home.findViewById<EditText>(R.id.chat_input)
            input.setText("Hello admin")
            AppHarness.click(home, "Send")
            // The field clears and the sent text shows in the thread.
            assertTrue(AppHarness.settleUntil { input.text.isEmpty() && "Hello admin" in AppHarness.screenTexts(home) })
            // single() fails unless the admin has exactly one conversation; it must carry Alice's
            // message as the last, unread once.
            val inbox = admin.inbox().single()
            assertEquals("Hello admin", inbox["last_message"].asJsonObject["body"].asString)
            assertEquals(1, inbox["unread_count"].asInt)

            // C33: the admin's reply arrives over PubNub while the thread is open, and is seen at once.
            admin.call("POST", "api/v1/conversations/$id/messages", """{"body":"Welcome!"}""")
            assertTrue(AppHarness.settleUntil { "Welcome!" in AppHarness.screenTexts(home) })
            // The live reply must be marked seen as well, since the thread is open.
            assertTrue(AppHarness.settleUntil { aliceSide.inbox().single()["unread_count"].asInt == 0 })
        }
    }

    /**
     * Checks the new-conversation search, starting a chat with a friend, the conversation's
     * members and a member's profile link.
     */
    @Test
    fun aNewConversationWithAFriendOpensItsThreadAndListsItsMembers() {
        AppHarness.startServers().use { servers ->
            val request = servers.backend.addFriendRequest("admin@example.com", "alice@example.com")
            // Alice accepts over REST, which makes the admin her friend before the app starts.
            Member(servers.backend, "alice@example.com", "alice-pass-1").call("POST", "api/v1/friend_requests/$request/accept", "{}")
            val home = home()
            // The fab id comes from the message module's R.
            home.findViewById<android.view.View>(uk.co.valroro.feature.message.R.id.fab).performClick()
            AppHarness.settle()
            // C31: a search runs from two characters (one leaves the results); the admin, a friend, is picked and started with.
            val search = home.findViewById<EditText>(R.id.fm_search_box)
            assertTrue(AppHarness.settleUntil { "Community Admin" in AppHarness.screenTexts(home) })
            search.setText("zz")
            assertTrue(AppHarness.settleUntil { "Community Admin" !in AppHarness.screenTexts(home) })
            search.setText("z")
            // Checking that nothing changes cannot use settleUntil, so there is a fixed wait and
            // one settle; a one-character query must not bring the admin back.
            Thread.sleep(500)
            AppHarness.settle()
            assertFalse("Community Admin" in AppHarness.screenTexts(home))
            search.setText("adm")
            assertTrue(AppHarness.settleUntil { "Community Admin" in AppHarness.screenTexts(home) })
            AppHarness.click(home, "Community Admin")
            // Next starts the conversation with the picked member and opens its thread.
            tapMenu(home.findViewById(R.id.new_conversation_toolbar), "Next")
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) is ChatFragment })

            // C32: the thread's members.
            tapMenu(home.findViewById(R.id.chat_toolbar), "Members")
            assertTrue(AppHarness.homeScreen(home) is ConversationMembersFragment)
            assertTrue(AppHarness.settleUntil { "Community Admin" in AppHarness.screenTexts(home) })
            // The members list leaves out the signed-in member.
            assertFalse("Alice Member" in AppHarness.screenTexts(home))
            // A member opens their profile.
            AppHarness.click(home, "Community Admin")
            assertTrue(AppHarness.settleUntil { NavigationExt.getNavController(home)?.currentDestination?.id == R.id.friendFeedFragment })
        }
    }

    /**
     * Checks inbox paging, the badge for an unread message, an inbox reload when a message arrives
     * for a conversation that is not open, and that blank or failed sends are not added to the
     * thread.
     */
    @Test
    fun theInboxFollowsNewMessagesLiveAndAThreadKeepsTextItCouldNotSend() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("pubNub.subscribeKey", "sub-key").set("pubNub.prefix", "community")
            val admin = Member(servers.backend, "admin@example.com", "admin-pass-2")
            // 20 older conversations of Alice's with others: the inbox's second page holds the last.
            val others = (1..5).map {
                admin.call("POST", "api/v1/accounts", """{"email":"m$it@example.com","password":"member-pass-$it"}""")["account"].asJsonObject["id"].asString
            }
            (1..20).forEach { bits ->
                val ids = listOf("1") + others.filterIndexed { i, _ -> bits shr i and 1 == 1 }
                admin.call("POST", "api/v1/conversations", Gson().toJson(mapOf("user_ids" to ids)))
            }
            // Made last, so it is the newest conversation and tops the inbox.
            val id = admin.call("POST", "api/v1/conversations", """{"user_ids":["1"]}""")["conversation"].asJsonObject["id"].asString
            admin.call("POST", "api/v1/conversations/$id/messages", """{"body":"First"}""")
            val home = home()
            assertTrue(AppHarness.settleUntil { "First" in AppHarness.screenTexts(home) })
            // Its row, the latest, counts the unread message.
            assertEquals("1", home.findViewById<TextView>(R.id.conversation_badge).text.toString())
            val inbox = home.findViewById<RecyclerView>(uk.co.valroro.feature.message.R.id.recyclerView)
            // The first page holds 20 of the 21 conversations.
            assertEquals(20, inbox.adapter!!.itemCount)
            // Scrolling far past the end makes the inbox load its second page, which brings the
            // count to 21.
            inbox.scrollBy(0, 100_000)
            assertTrue(AppHarness.settleUntil { inbox.adapter!!.itemCount == 21 })
            // A message for a conversation not open reloads the inbox.
            admin.call("POST", "api/v1/conversations/$id/messages", """{"body":"Second"}""")
            // The conversation is not open, so the new text can only appear through an inbox
            // reload.
            assertTrue(AppHarness.settleUntil { "Second" in AppHarness.screenTexts(home) })

            AppHarness.click(home, "Second")
            assertTrue(AppHarness.settleUntil { "Second" in AppHarness.screenTexts(home) })
            val input = home.findViewById<EditText>(R.id.chat_input)
            // Blank text is not sent.
            input.setText("   ")
            AppHarness.click(home, "Send")
            // A fixed wait again, since nothing is expected to happen.
            Thread.sleep(500)
            AppHarness.settle()
            // The admin's newest conversation still ends with Second, so the blank text never
            // reached the backend.
            assertEquals("Second", admin.inbox().first()["last_message"].asJsonObject["body"].asString)
            assertFalse("The message could not be sent" in AppHarness.screenTexts(home))
            // A message that cannot be sent stays in the field, and the user is told.
            servers.backend.stop()
            input.setText("Lost")
            AppHarness.click(home, "Send")
            assertTrue(AppHarness.settleUntil { "The message could not be sent" in AppHarness.screenTexts(home) })
            assertEquals("Lost", input.text.toString())
            // The thread still holds its two messages, First and Second; the failed text was not
            // added.
            assertEquals(2, home.findViewById<RecyclerView>(R.id.chat_messages).adapter!!.itemCount)
        }
    }
}
