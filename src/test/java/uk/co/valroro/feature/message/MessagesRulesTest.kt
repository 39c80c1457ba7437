package uk.co.valroro.feature.message

import com.google.gson.Gson
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import stubs.pubnub.PubNubServer
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.SendRequestError
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.message.data.ConversationMessageMapper
import uk.co.valroro.feature.message.data.ConversationsConverter
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.message.data.ObserveUpdatesChannelImpl
import uk.co.valroro.feature.message.domain.ObserveMessagesNotifications
import uk.co.valroro.lib.pubnub.FetchPubNubKey
import uk.co.valroro.lib.pubnub.PubNubClientImpl
import uk.co.valroro.lib.pubnub.PubNubContext
import uk.co.valroro.lib.pubnub.UserIdFactory

/** Conversations against the backend stand-in, with live updates over the PubNub stand-in. */
class MessagesRulesTest {
    private val backend = BackendServer.start(0)
    private val pubNubServer = PubNubServer.start(0)
    private val friendMapper = FriendMapper(ImageMapper())

    @After
    fun stop() {
        pubNubServer.stop()
        backend.stop()
    }

    private fun retrofitFor(email: String, password: String): Retrofit {
        val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val json = OkHttpClient().newCall(Request.Builder().url(backend.url() + "api/v1/sessions").post(body).build())
            .execute().use { it.body!!.string() }
        val token = (Gson().fromJson(json, Map::class.java)["authentication"] as Map<*, *>)["accessToken"]
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        return Retrofit.Builder().baseUrl(backend.url()).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private fun repository(retrofit: Retrofit) =
        ConversationsRepository(ConversationsConverter(ImageMapper(), friendMapper)) { retrofit }

    /** The admin's client for the updates channel its startup names, as the app builds it. */
    private fun adminNotifications(retrofit: Retrofit): ObserveMessagesNotifications {
        val configuration = Configuration(
            pubNub = Configuration.PubNub(subscribeKey = "sub-key", prefix = "stub", origin = pubNubServer.origin())
        )
        val getConfiguration = object : GetConfiguration {
            override fun invoke() = Observable.just(configuration)
        }
        val observeAccount = object : ObserveAccount {
            override fun invoke() = Observable.just(Account(id = "2", email = "admin@example.com"))
            override fun cacheInMemory() = Unit
            override fun clearInMemoryCache() = Unit
        }
        val client = PubNubClientImpl(
            PubNubContext.Factory(getConfiguration, FetchPubNubKey { retrofit }, UserIdFactory(observeAccount, getConfiguration))
        )
        val startup = object : ObserveStartup {
            override fun invoke() = Observable.just(Startup(updatesChannel = "updates-2"))
        }
        return ObserveMessagesNotifications(ObserveUpdatesChannelImpl(startup, client), ConversationMessageMapper(friendMapper), Gson())
    }

    @Test
    fun aSentMessageIsUnreadForTheOtherMemberAndArrivesOnTheirUpdatesChannel() {
        backend.set("pubNub.origin", pubNubServer.origin())
        backend.set("pubNub.subscribeKey", "sub-key")
        val alice = repository(retrofitFor("alice@example.com", "alice-pass-1"))
        val adminRetrofit = retrofitFor("admin@example.com", "admin-pass-2")
        val admin = repository(adminRetrofit)
        val received = adminNotifications(adminRetrofit)().take(1).replay().autoConnect(1) { }
        received.test()
        Thread.sleep(1000)

        val adminFriend = Friend("2", null, null, null)
        val conversation = alice.createConversation(listOf(adminFriend)).blockingGet()
        // The same members give the same conversation.
        assertEquals(conversation.id, alice.createConversation(listOf(adminFriend)).blockingGet().id)
        assertEquals(listOf("Community Admin"), conversation.members.map { it.name })

        alice.sendMessage(conversation.id, " Hello admin ").blockingGet()

        val live = received.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals("Hello admin", live.body)
        assertEquals(conversation.id, live.conversationId)
        assertEquals("Alice Member", live.author?.name)
        val inbox = admin.loadConversations(1).blockingGet().items.single()
        assertEquals(1, inbox.unreadCount)
        assertEquals("Hello admin", inbox.lastMessage?.body)
        admin.markConversationAsSeen(conversation.id).blockingAwait()
        assertEquals(0, admin.loadConversations(1).blockingGet().items.single().unreadCount)

        // A blank message is refused and nothing is added.
        val error = alice.sendMessage(conversation.id, "  ").test().apply { await() }.errors().single()
        assertEquals(422, (error as HttpException).code())
        assertEquals(listOf("Hello admin"), alice.loadMessages(conversation.id, 1).blockingGet().items.map { it.body })
    }

    @Test
    fun receivedFriendRequestsAreListedUntilAnsweredByTheirReceiver() {
        val first = backend.addFriendRequest("alice@example.com", "admin@example.com")
        backend.addFriendRequest("admin@example.com", "alice@example.com")
        val adminRetrofit = retrofitFor("admin@example.com", "admin-pass-2")
        val admin = repository(adminRetrofit)
        val requests = FriendRequestsRepository(
            { adminRetrofit }, friendMapper, SendRequestError.Factory()
        )

        assertEquals(listOf("Alice Member"), admin.loadRequests().blockingGet().map { it.friend.name })
        requests.acceptFriendRequest(first).blockingAwait()
        assertEquals(emptyList<String>(), admin.loadRequests().blockingGet().map { it.friend.name })
        // The request sent by the admin is not theirs to answer.
        val error = requests.ignoreFriendRequest(first + 1).blockingGet()
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun friendsToMessageAreSearchedByNameAndLeaveOutTheCallerAndLockedMembers() {
        val alice = repository(retrofitFor("alice@example.com", "alice-pass-1"))

        assertEquals(listOf("2"), alice.loadFriends(null, 1).blockingGet().items.map { it.id })
        assertEquals(emptyList<String>(), alice.loadFriends("ali", 1).blockingGet().items.map { it.id })
        assertEquals(listOf("2"), alice.loadFriends("ADM", 1).blockingGet().items.map { it.id })
    }
}
