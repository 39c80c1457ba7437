/*
 * Runs PubNubClientImpl end to end against a local PubNub server, with a second local HTTP server
 * answering the publish-key request. The client is built from a PubNubContext.Factory fed by a
 * fixed Configuration, a FetchPubNubKey over Retrofit pointed at the key server, and a
 * UserIdFactory over a fixed account. The tests cover four cases. A message published on
 * control-v2 must reach only subscribers of that channel. One subscriber leaving must not cut off
 * another on the same channel. Presence must list a subscribed user. Publishing to a channel the
 * configuration does not name must fail with IllegalStateException.
 */
package uk.co.valroro.lib.pubnub

import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpServer
import io.reactivex.Observable
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.pubnub.PubNubServer
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

/** Publish and subscribe through PubNubClientImpl and the real PubNub SDK against the PubNub stand-in. */
class PubNubRoundTripTest {
    private val pubNubServer = PubNubServer.start(0)
    /**
     * Binds a free port on loopback and answers every request on the key path with a fixed JSON
     * body holding the publish key; apply starts the server as soon as the test instance is
     * created.
     */
    private val keyServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/v1/pubnub/key") { exchange ->
            val body = """{"publishKey":"pub-key"}""".toByteArray()
            // The exact body length is sent as Content-Length before the write; closing the
            // response body ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * The base URL uses the port actually bound, which is known only because the key server has
     * already started.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${keyServer.address.port}/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    /**
     * Only the PubNub part of Configuration is filled in; origin points the SDK at the local
     * server.
     */
    private val configuration = Configuration(
        pubNub = Configuration.PubNub(
            channelControlV2 = "control-v2", channelLivestream = "live", subscribeKey = "sub-key", prefix = "stub",
            origin = pubNubServer.origin()
        )
    )
    private val getConfiguration = object : GetConfiguration {
        override fun invoke() = Observable.just(configuration)
    }
    /**
     * The cache methods do nothing, since the account is fixed.
     */
    private val observeAccount = object : ObserveAccount {
        override fun invoke() = Observable.just(Account(id = "1", email = "alice@example.com"))
        override fun cacheInMemory() = Unit
        override fun clearInMemoryCache() = Unit
    }
    private val client = PubNubClientImpl(
        PubNubContext.Factory(getConfiguration, FetchPubNubKey { retrofit }, UserIdFactory(observeAccount, getConfiguration))
    )

    @After
    fun stop() {
        pubNubServer.stop()
        keyServer.stop(0)
    }

    @Test
    fun publishedMessageReachesTheSubscriberOfItsChannel() {
        // A livestream subscriber is kept open to check that the control-v2 message does not reach
        // it.
        val otherChannel = client.subscribe(listOf(PubNubClient.ChannelName.Livestream))
            .ofType(PubNubClient.Event.Message::class.java).test()
        // replay().autoConnect(1) connects upstream when the first observer subscribes and keeps
        // the first message for later readers, so blockingFirst below still sees a message that
        // arrived before it was called; take(1) then completes the stream.
        val received = client.subscribe(listOf(PubNubClient.ChannelName.ControlV2))
            .ofType(PubNubClient.Event.Message::class.java)
            .take(1)
            .replay().autoConnect(1) { }
        received.test()
        // The sleep gives the subscription time to reach the server before anything is published.
        Thread.sleep(1000)

        // blockingAwait with a timeout returns false rather than throwing if publishing is slow; a
        // missing message is caught by the timeout on the read below.
        client.publish(PubNubClient.ChannelName.ControlV2, "hello").blockingAwait(10, TimeUnit.SECONDS)

        // Returns the kept message, or fails with a timeout error if none arrives within 10
        // seconds.
        val message = received.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals("control-v2", message.channel)
        assertEquals(JsonPrimitive("hello"), message.message)
        // stub-1 is the publisher id expected for the configured prefix stub and the account id 1.
        assertEquals("stub-1", message.publisher)
        otherChannel.assertNoValues()
    }

    @Test
    fun aSubscriberLeavingKeepsTheChannelForTheOtherSubscriber() {
        // A bare subscriber on control-v2, disposed below; the second subscriber on the same
        // channel must still receive messages after it leaves.
        val leaving = client.subscribe(listOf(PubNubClient.ChannelName.ControlV2)).subscribe()
        val received = client.subscribe(listOf(PubNubClient.ChannelName.ControlV2))
            .ofType(PubNubClient.Event.Message::class.java)
            .take(1)
            .replay().autoConnect(1) { }
        received.test()
        Thread.sleep(1000)
        // The sleeps before and after dispose let the subscription and then the leave take effect
        // on the server before publishing.
        leaving.dispose()
        Thread.sleep(1000)

        client.publish(PubNubClient.ChannelName.ControlV2, "still here").blockingAwait(10, TimeUnit.SECONDS)

        assertEquals(JsonPrimitive("still here"), received.timeout(10, TimeUnit.SECONDS).blockingFirst().message)
    }

    @Test
    fun presenceListsTheSubscribedMemberAsPresent() {
        val presence = PubNubGetChannelPresence(client, UserIdFactory(observeAccount, getConfiguration))
        // Before any subscription the channel has no occupants and the user is not present.
        assertEquals(ChannelPresence(emptyList(), isUserPresent = false),
            presence(PubNubClient.ChannelName.Livestream).blockingGet())

        val subscription = client.subscribe(listOf(PubNubClient.ChannelName.Livestream)).subscribe()
        Thread.sleep(1000)

        assertEquals(ChannelPresence(listOf("stub-1"), isUserPresent = true),
            presence(PubNubClient.ChannelName.Livestream).blockingGet())
        subscription.dispose()
    }

    @Test
    fun channelTheConfigurationDoesNotNameCannotBePublishedTo() {
        // Completable.blockingGet returns the error instead of throwing it, or null on completion;
        // the configuration sets only the control-v2 and livestream channels, so Presence has
        // none.
        val error = client.publish(PubNubClient.ChannelName.Presence, "x").blockingGet()
        assertEquals(IllegalStateException::class.java, error?.javaClass)
    }
}
