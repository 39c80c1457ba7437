/*
 * Checks the livestream session, chat-free viewer and host paths against stub backend and PubNub
 * servers, with real session classes wired to hand-made collaborators under Robolectric. Each test
 * instance starts its own servers, and the init block seeds the backend with the same PubNub
 * settings that `pubNubConfig` holds; `stop` tears both down after every test. One test joins two
 * RTC sessions to one channel. Another drives `AudienceStream` with a fake status feed, once open
 * and once behind a plan. The last walks a host `LivestreamViewModel` from idle to live while a
 * viewer's status feed listens on the control channel.
 */
package uk.co.valroro.feature.livestream

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import uk.co.valroro.feature.configuration.domain.AppLimits
import uk.co.valroro.feature.configuration.domain.GetAppLimits
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.group.domain.GroupsStream
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.LiveStreamMessageParser
import uk.co.valroro.feature.livestream.data.ObserveLiveStreamStatusImpl
import uk.co.valroro.feature.livestream.data.ParticipantApi
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation
import uk.co.valroro.feature.livestream.domain.StopLiveStream
import uk.co.valroro.feature.livestream.domain.StreamGoLive
import uk.co.valroro.feature.livestream.domain.UpdateLiveStreamStatus
import uk.co.valroro.feature.livestream.ui.viewmodel.HostStream
import uk.co.valroro.feature.livestream.ui.compose.HostState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDisplayState
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.livestream.ui.viewmodel.PubNubInterop
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import io.agora.rtc2.Constants
import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.Single
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl
import uk.co.valroro.feature.livestream.domain.FetchScreenSharingUid
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.livestream.ui.viewmodel.AudienceStream
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDto
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import javax.inject.Provider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.backend.BackendServer
import stubs.pubnub.PubNubServer
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.data.ChatMessageConverter
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.data.LiveStreamChatApi
import uk.co.valroro.feature.livestream.data.ObserveAudienceUpdate
import uk.co.valroro.feature.livestream.ui.agora.OnJoinChannelSuccess
import uk.co.valroro.feature.livestream.ui.agora.OnUserJoined
import uk.co.valroro.feature.livestream.ui.agora.RtcEvent
import uk.co.valroro.feature.livestream.ui.streamer.AudioMode
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamChatSession
import uk.co.valroro.feature.livestream.ui.viewmodel.RtcEngineSession
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pubnub.FetchPubNubKey
import uk.co.valroro.lib.pubnub.PubNubClientImpl
import uk.co.valroro.lib.pubnub.PubNubContext
import uk.co.valroro.lib.pubnub.UserIdFactory
import uk.co.valroro.start.signedInRetrofit

/**
 * The parts a viewer's stream screen rests on, against the backend, PubNub and Agora stand-ins: the
 * video session joins the host's channel (L16), the chat (L18) and the audience count (L20).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivestreamSessionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit creates a fresh instance for each test method, so every test gets its own backend and
     * PubNub stub. URLs are always read back through `url()` and `origin()` rather than assumed.
     */
    private val backend = BackendServer.start(0)
    private val pubnub = PubNubServer.start(0)
    /**
     * `channelControlV2` must match the value the init block stores on the backend and the channel
     * that the viewer status feed in the host test listens on.
     */
    private val pubNubConfig = Configuration.PubNub(
        channelControlV2 = "control_v2", subscribeKey = "sub-c", prefix = "", origin = pubnub.origin(),
    )
    /**
     * Emits one `Configuration` and is shared by the RTC sessions, the PubNub context and the
     * stream use cases. The `agoraAppId` "app-1" is the `applicationId` the open-stream assertion
     * expects.
     */
    private val configuration = object : GetConfiguration {
        override fun invoke() = Observable.just(
            Configuration(pubNub = pubNubConfig, livestream = Configuration.Livestream(agoraAppId = "app-1")),
        )
    }

    /**
     * Runs after the property initializers above, so both servers already exist here. It stores
     * the PubNub keys on the backend, mirroring `pubNubConfig`.
     */
    init {
        backend.set("pubNub.origin", pubnub.origin()).set("pubNub.subscribeKey", "sub-c")
            .set("pubNub.publishKey", "pub-c").set("pubNub.channelControlV2", "control_v2")
    }

    /**
     * Stops PubNub before the backend, once per test, because each instance owns its two servers.
     */
    @After
    fun stop() {
        pubnub.stop()
        backend.stop()
    }

    /**
     * Builds a PubNub client whose user id comes from a fixed account with `accountId`. The cache
     * hooks do nothing because the account never changes.
     */
    private fun pubNubClient(retrofit: Retrofit, accountId: String) = PubNubClientImpl(
        PubNubContext.Factory(
            configuration,
            FetchPubNubKey { retrofit },
            UserIdFactory(object : ObserveAccount {
                override fun invoke() = Observable.just(Account(accountId, "$accountId@example.com"))
                override fun cacheInMemory() = Unit
                override fun clearInMemoryCache() = Unit
            }, configuration),
        ),
    )

    /** The admin's stream, live; answers its id. */
    private fun liveStream(): Long {
        val api = signedInRetrofit(backend.url(), "admin@example.com", "admin-pass-2").create(LiveStreamApi::class.java)
        val id = api.createLiveStream("g1", "landscape", "agora").blockingGet().livestream!!.id!!
        api.goLive(id, true, "landscape").blockingAwait()
        return id
    }

    /**
     * Polls up to 200 times, draining the main looper before each check and sleeping 25 ms between
     * checks, which is about 200 × 25 ms = 5 s plus idle time. On timeout it returns silently, so
     * the caller's following cast or assertion is what fails.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun viewerJoinsTheHostsChannelAsAudience() = runBlocking {
        // Both sessions share one configuration and must be initialized before `joinChannel`.
        val host = RtcEngineSession(AudioMode.Provider(app), configuration)
        val viewer = RtcEngineSession(AudioMode.Provider(app), configuration)
        host.initialize(app)
        viewer.initialize(app)
        val seen = CopyOnWriteArrayList<RtcEvent>()
        // `UNDISPATCHED` starts the collector on this thread until its first suspension, so it is
        // collecting before the joins below. `Dispatchers.Default` keeps it off the `runBlocking`
        // thread.
        val collecting = launch(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) { viewer.events.collect { seen += it } }
        // Same channel, different uids: 11 broadcasts and 22 listens as audience.
        host.joinChannel("t1", "stream-7", 11, Constants.CLIENT_ROLE_BROADCASTER)
        viewer.joinChannel("t2", "stream-7", 22, Constants.CLIENT_ROLE_AUDIENCE)
        // Throws a timeout after 5 s if the viewer never hears the host join.
        withTimeout(5_000) { while (seen.none { it is OnUserJoined }) delay(20) }

        // Only the first event of each kind is compared. The join success carries the viewer's own
        // uid 22, and the user-joined event carries the host's uid 11.
        assertEquals(OnJoinChannelSuccess("stream-7", 22, 0), seen.first { it is OnJoinChannelSuccess })
        assertEquals(OnUserJoined("stream-7", 11, 0), seen.first { it is OnUserJoined })
        // `runBlocking` waits for its child coroutines, so the collector is cancelled before
        // closing to let the test return.
        collecting.cancel()
        viewer.close()
        host.close()
    }

    /**
     * Derives the plan gate from `plans`. For `[gold]`, the configuration gets one restriction
     * whose DTO id and name are "gold", and the paywall lists a plan whose subscription, name and
     * product are all "gold". An empty list gives no restrictions.
     */
    private fun audienceStream(retrofit: Retrofit, status: Observable<LiveStreamState>, plans: List<SubscriptionPlan>): AudienceStream {
        // The provider creates a new `LiveStreamApi` on each `get`.
        val api = Provider { retrofit.create(LiveStreamApi::class.java) }
        val account = object : ObserveAccount {
            override fun invoke() = Observable.just(Account("1", "alice@example.com"))
            override fun cacheInMemory() = Unit
            override fun clearInMemoryCache() = Unit
        }
        val requiredPlans = GetLiveStreamRequiredSubscription(
            object : GetConfiguration {
                override fun invoke() = Observable.just(Configuration(livestream = Configuration.Livestream(
                    subscriptionScope = object : SubscriptionScope {
                        override val subscriptionPlanRestrictions =
                            plans.map { SubscriptionScope.PlanRestrictionDto(SubscriptionPlanDto(id = it.planId, name = it.planId)) }
                    },
                )))
            },
            GetPaywall { Single.just(Paywall(plans = plans.map { Paywall.Plan(subscriptionId = it.planId, name = it.planId, productId = it.planId) })) },
            GetRequiredSubscription(SubscriptionPlanDtoMapper()),
        )
        // Restoring owned subscriptions completes at once without doing anything, and the stream's
        // status is whatever observable the caller passes.
        return AudienceStream(
            requiredPlans, RestoreOwnedSubscriptions { Completable.complete() },
            FetchLiveStreamUrl(configuration, account, ImageMapper(), api), FetchScreenSharingUid(api),
            object : ObserveLiveStreamStatus { override fun observeStatus() = status },
        )
    }

    @Test
    fun viewerOfALiveStreamGetsItsBroadcastUnlessAPlanIsNeeded() {
        // The admin creates the stream and Alice watches it, each with a separately signed-in
        // Retrofit.
        val streamId = liveStream()
        val retrofit = signedInRetrofit(backend.url(), "alice@example.com", "alice-pass-1")
        // The host's heartbeat on the control channel: LIVE, again and again.
        val live = Observable.interval(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            .map { LiveStreamState(LiveStreamStatus.LIVE, "g1", streamId) }

        // With no plans, the gate is open and the first LIVE heartbeat should lead to `Live`.
        val open = audienceStream(retrofit, live, emptyList())
        open.startStream(streamId)
        idleUntil { open.state.value is AudienceStream.State.Initialized.Live }
        val broadcast = (open.state.value as AudienceStream.State.Initialized.Live).broadcast
        // The channel name is built as "stream-" plus the id, and the app id comes from the
        // configuration.
        assertEquals("stream-$streamId" to "app-1", broadcast.channelName to broadcast.applicationId)

        // Same feed, but "gold" is now required, so the expected state is `BehindPaywall`, listing
        // just that plan.
        val gated = audienceStream(retrofit, live, listOf(SubscriptionPlan(planId = "gold")))
        gated.startStream(streamId)
        idleUntil { gated.state.value is AudienceStream.State.Initialized.BehindPaywall }
        assertEquals(listOf("gold"), (gated.state.value as AudienceStream.State.Initialized.BehindPaywall).requiredSubscriptions.map { it.planId })
        // Closes both streams, since the interval feed never completes on its own.
        open.close()
        gated.close()
    }

    @Test
    fun hostGoesFromStandByToLiveInTheDevicesOrientation() {
        val retrofit = signedInRetrofit(backend.url(), "admin@example.com", "admin-pass-2")
        val api = Provider { retrofit.create(LiveStreamApi::class.java) }
        // The host's PubNub client uses the admin's id, while the viewer feed below uses a
        // separate client for Alice.
        val pubNub = pubNubClient(retrofit, "admin")
        // `HostStream` sends through the PubNub interop and calls the create, stop, status and
        // go-live use cases on the same API provider.
        val host = HostStream(PubNubInterop(pubNub), CreateLiveStream(configuration, api), StopLiveStream(api), UpdateLiveStreamStatus(api), StreamGoLive(api))
        val rtc = RtcEngineSession(AudioMode.Provider(app), configuration)
        // `is_host` selects the host role and `GROUP_KEY` "g1" is the group the LIVE state must
        // name. Groups, event and audience status use never-emitting sources, so only the host
        // path moves the screen.
        val viewModel = LivestreamViewModel(
            app, SavedStateHandle(mapOf("is_host" to true, "GROUP_KEY" to "g1")), configuration,
            object : ObserveAccount {
                override fun invoke() = Observable.just(Account("2", "admin@example.com"))
                override fun cacheInMemory() = Unit
                override fun clearInMemoryCache() = Unit
            },
            ObserveAccountGroups { GroupsStream { Single.never() } }, GetEvent { Single.never() },
            audienceStream(retrofit, Observable.never(), emptyList()), host, ObserveAudienceUpdate(pubNub),
            object : GetAppLimits { override fun invoke() = Single.just(AppLimits()) },
            LivestreamChatSession.Factory(LiveStreamChatApi(Provider { retrofit }, ChatMessageConverter(), Gson(), pubNub), ErrorMapper(app), app),
            ErrorMapper(app), object : ObserveLiveStreamStatus { override fun observeStatus() = Observable.never<LiveStreamState>() },
            ParticipantApi(api, pubNub, Gson()), rtc,
        )
        val viewerRetrofit = signedInRetrofit(backend.url(), "alice@example.com", "alice-pass-1")
        // A test observer records every state the viewer's status feed emits.
        val viewers = ObserveLiveStreamStatusImpl(pubNubClient(viewerRetrofit, "alice"), configuration, LiveStreamMessageParser())
            .observeStatus().test()
        // Gives the subscription time to settle so the LIVE message sent on go-live is not
        // published before anyone listens.
        Thread.sleep(500)   // the PubNub subscription settles
        // Yields null whenever the display state is not `Loaded`.
        val role = { (viewModel.screenStateFlow.value.displayState as? LivestreamDisplayState.Loaded)?.role }

        // The role steps must run in order, Idle, then `onStart`, then StandBy, then `onGoLive`,
        // then Live, each awaited before the next.
        idleUntil { role() is HostState.Idle }
        (role() as HostState.Idle).onStart(app)
        idleUntil { role() is HostState.StandBy }
        val standBy = role() as HostState.StandBy
        standBy.onGoLive(app)
        idleUntil { role() is HostState.Live }

        // The Live role must carry the livestream from StandBy, unchanged, with portrait
        // orientation.
        assertEquals(HostState.Live(standBy.livestream, LiveStreamOrientation.PORTRAIT), role())
        // The host's own join as broadcaster, and the members' status feed hears of the stream.
        assertEquals(listOf(standBy.livestream.uid), viewModel.screenStateFlow.value.channelState.hosts)
        // `values()` keeps every emission, so the wait looks for any LIVE state for this stream
        // id.
        idleUntil { viewers.values().any { it.status == LiveStreamStatus.LIVE && it.streamId == standBy.livestream.id } }
        // The last state is compared with `streamUrl` cleared, so its URL does not affect the
        // check.
        assertEquals(LiveStreamState(LiveStreamStatus.LIVE, "g1", standBy.livestream.id), viewers.values().last().copy(streamUrl = null))
        // Disposes the feed, then closes the host and the RTC session.
        viewers.dispose()
        host.close()
        rtc.close()
    }
}
