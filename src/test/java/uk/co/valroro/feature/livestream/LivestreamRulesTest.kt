/*
 * Feeds JSON messages through one PublishSubject that the PubNubClient fake returns for any
 * subscribe, so the status observer and the chat API both read the same hand-driven stream. In the
 * fake, publish completes at once and hereNow reports nobody. The tests check four things: how
 * control actions map to LiveStreamState with the configured livestreaming url, that the parser
 * returns null for anything that is not a control message, that chat entries without an author or
 * display name are dropped, and when a viewer needs a livestream-scope plan.
 */
package uk.co.valroro.feature.livestream

import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.data.ChatMessageConverter
import uk.co.valroro.feature.livestream.data.ControlChannelDto
import uk.co.valroro.feature.livestream.data.LiveStreamChatApi
import uk.co.valroro.feature.livestream.data.LiveStreamMessageParser
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.data.ObserveLiveStreamStatusImpl
import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDto
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.pubnub.PubNubClient

class LivestreamRulesTest {
    private val gson = Gson()
    /**
     * Shared by both consumers; send wraps each payload as a Message on "control_v2" from "host".
     */
    private val channel = PublishSubject.create<PubNubClient.Event>()
    private val pubNub = object : PubNubClient {
        override fun subscribe(channels: List<PubNubClient.ChannelName>): Observable<PubNubClient.Event> = channel
        override fun publish(channelName: PubNubClient.ChannelName, message: Any): Completable = Completable.complete()
        override fun hereNow(channelName: PubNubClient.ChannelName): Single<List<String>> = Single.just(emptyList())
    }
    private val configuration = object : GetConfiguration {
        override fun invoke(): Observable<Configuration> = Observable.just(Configuration(livestreamingUrl = "https://live"))
    }

    /**
     * Parses the text into a JsonElement, so a test can send objects, bare strings or arrays.
     */
    private fun send(message: String) =
        channel.onNext(PubNubClient.Event.Message("control_v2", JsonParser.parseString(message), "host"))

    /**
     * Serialises the factory-built DTO with Gson, so the JSON shape is whatever ControlChannelDto
     * defines.
     */
    private fun sendDto(dto: ControlChannelDto) = send(gson.toJson(dto))

    @Test
    fun controlMessagesMapToLiveStatus() {
        // test() subscribes at once, so the initial default state is recorded before any message
        // arrives.
        val states = ObserveLiveStreamStatusImpl(pubNub, configuration, LiveStreamMessageParser())
            .observeStatus().test()

        // Preparing maps to STANDBY.
        sendDto(ControlChannelDto.preparingStream("g1", 7, null))
        // Both begin-streaming and streaming map to LIVE, which is why LIVE appears twice in the
        // expected list.
        sendDto(ControlChannelDto.beginStreaming("g1", 7, null))
        sendDto(ControlChannelDto.streaming("g1", 7, null))
        send("""{"action":"AudienceUpdated","stream_id":7}""")   // another action: no state
        send(""""PreparingStream"""")                            // plain Control text: no state
        // Finished maps to OFF, and ending a stream on g2 also maps to OFF, with the new group and
        // id.
        sendDto(ControlChannelDto.finishedStreaming("g1", 7, null))
        sendDto(ControlChannelDto.endStream("g2", 8, null))
        // Raw JSON restarting stream 8 maps to STANDBY and carries event id e9.
        send("""{"action":"RestartedStream","group_key":"g2","stream_id":8,"event_id":"e9"}""")

        // Eight messages were sent and two of them produce no state, so the six mapped states plus
        // the initial default give seven values.
        assertEquals(
            listOf(
                LiveStreamState(),
                LiveStreamState(LiveStreamStatus.STANDBY, "g1", 7, "https://live"),
                LiveStreamState(LiveStreamStatus.LIVE, "g1", 7, "https://live"),
                LiveStreamState(LiveStreamStatus.LIVE, "g1", 7, "https://live"),
                LiveStreamState(LiveStreamStatus.OFF, "g1", 7, "https://live"),
                LiveStreamState(LiveStreamStatus.OFF, "g2", 8, "https://live"),
                LiveStreamState(LiveStreamStatus.STANDBY, "g2", 8, "https://live", "e9"),
            ),
            states.values(),
        )
    }

    @Test
    fun controlMessageParserRefusesWhatIsNoControlMessage() {
        val parser = LiveStreamMessageParser()
        // Even a bare string that names an action is not a control message.
        assertNull(parser(JsonParser.parseString("\"EndStream\"")))
        assertNull(parser(JsonParser.parseString("[1,2]")))
        // A non-numeric stream_id makes the whole message null, rather than a state with a missing
        // id.
        assertNull(parser(JsonParser.parseString("""{"action":"Streaming","stream_id":"not a number"}""")))
        // A well-formed object yields its stream_id as a Long.
        assertEquals(8L, parser(JsonParser.parseString("""{"action":"EndStream","stream_id":8}"""))?.streamId)
    }

    @Test
    fun chatMessagesOnTheStreamChannelAreParsedAndIncompleteOnesDropped() {
        // The Provider throws if it is ever asked for a Retrofit, so any REST call from
        // observeMessages fails the test.
        val retrofit = Provider<Retrofit> { error("no REST call expected") }
        // The fake ignores channel names, so the chat payload sent on "control_v2" still reaches
        // stream 42's observer.
        val received = LiveStreamChatApi(retrofit, ChatMessageConverter(), gson, pubNub).observeMessages(42).test()

        send(
            """{"messages":[
                {"id":"m1","content":"hello","timetoken":5,"author":{"id":"3","display_name":"Ann","verified":true,"avatar_url":"https://a/3.png"}},
                {"id":"m2","content":"no author"},
                {"id":"m3","content":"nameless","author":{"id":"4"}},
                {"id":"m4","content":"hi","author":{"id":"5","display_name":"Bob"}}]}"""
        )

        // single() asserts that the whole batch arrives as one list emission.
        val messages = received.values().single()
        // m2 has no author and m3's author has no display_name, so both are dropped.
        assertEquals(listOf("m1", "m4"), messages.map { it.id })
        assertEquals("hello", messages[0].message)
        assertEquals(5L, messages[0].timeToken)
        assertEquals(true, messages[0].author.verified)
        assertEquals("https://a/3.png", messages[0].author.avatarUrl)
        // A missing verified flag becomes false and a missing timetoken becomes 0.
        assertEquals(false, messages[1].author.verified)
        assertEquals(0L, messages[1].timeToken)
    }

    @Test
    fun viewerNeedsAPlanOfTheLivestreamScopeUnlessTheBackendSaysOneIsHeld() {
        // A scope restricted to the plan "gold".
        val premiumScope = object : SubscriptionScope {
            override val subscriptionPlanRestrictions = listOf(
                SubscriptionScope.PlanRestrictionDto(SubscriptionPlanDto(id = "gold", name = "Gold")),
            )
        }
        // Builds the use case from a configuration carrying the given scope, a fixed paywall and
        // the real mapper, then runs it blocking and returns the required plan ids.
        fun required(scope: SubscriptionScope, paywall: Paywall) = GetLiveStreamRequiredSubscription(
            object : GetConfiguration {
                override fun invoke(): Observable<Configuration> =
                    Observable.just(Configuration(livestream = Configuration.Livestream(subscriptionScope = scope)))
            },
            GetPaywall { io.reactivex.Single.just(paywall) },
            GetRequiredSubscription(SubscriptionPlanDtoMapper()),
        )().blockingGet().map { it.planId }

        val gold = Paywall.Plan(subscriptionId = "gold", name = "Gold", productId = "gold_monthly")
        // Gold is restricted and not subscribed, so it is required.
        assertEquals(listOf("gold"), required(premiumScope, Paywall(plans = listOf(gold))))
        // The same plan marked isSubscribed leaves nothing required.
        assertEquals(emptyList<String>(), required(premiumScope, Paywall(plans = listOf(gold.copy(isSubscribed = true)))))
        // With the ChannelList scope nothing is required, even though Gold is not subscribed.
        assertEquals(emptyList<String>(), required(SubscriptionScope.ChannelList, Paywall(plans = listOf(gold))))
    }
}
