package uk.co.valroro.feature.livestream

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.domain.UpdateViewerCount
import uk.co.valroro.feature.livestream.ui.compose.AudienceState
import uk.co.valroro.feature.livestream.ui.compose.Component
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDisplayState
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.paywall.ui.PaywallActivity
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows
import uk.co.valroro.start.signedInRetrofit

/**
 * A member watches a live stream from the running app: menu -> Events -> the event of the group on
 * air -> "Live now" (L23 presence check) -> the stream screen live (L16) on the status feed the
 * host's heartbeat feeds (L22), counting its audience (L20); its chat (L18) and raised hand (L19).
 */
@RunWith(RobolectricTestRunner::class)
class LivestreamViewerTest {

    /** Publishes [json] on [channel] of the PubNub stand-in, as the host's app does. */
    private fun publish(servers: AppHarness.Servers, channel: String, json: String) {
        val url = "http://${servers.pubnub.origin()}/publish/pub-c/sub-c/0/$channel/0/" +
            URLEncoder.encode(json, Charsets.UTF_8).replace("+", "%20")
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
    }

    /** The admin's stream for the general group, live, with the host's heartbeat every half second. */
    private fun hostGoesLive(servers: AppHarness.Servers): Pair<Long, AutoCloseable> {
        val api = signedInRetrofit(servers.backend.url(), "admin@example.com", "admin-pass-2").create(LiveStreamApi::class.java)
        val id = api.createLiveStream("general", "portrait", "agora").blockingGet().livestream!!.id!!
        api.goLive(id, true, "portrait").blockingAwait()
        val heartbeat = Executors.newSingleThreadScheduledExecutor()
        heartbeat.scheduleAtFixedRate({
            publish(servers, "control_v2", """{"action":"Streaming","group_key":"general","stream_id":$id}""")
        }, 0, 500, TimeUnit.MILLISECONDS)
        return id to AutoCloseable { heartbeat.shutdownNow() }
    }

    private fun configurePubNub(servers: AppHarness.Servers) {
        servers.backend.set("pubNub.prefix", "community").set("pubNub.subscribeKey", "sub-c").set("pubNub.publishKey", "pub-c")
            .set("pubNub.channelControlV2", "control_v2").set("pubNub.channelLivestream", "livestream")
    }

    /** Alice, signed in, goes menu -> Events -> Spring Meetup -> "Live now"; answers the stream screen, live. */
    private fun watchTheEventsStream(watchingElsewhere: Boolean = false): Activity {
        val screen = openTheEventsStream(watchingElsewhere)
        assertTrue(AppHarness.screenTexts(screen).toString(), AppHarness.settleUntil(15) { "W4" in AppHarness.screenTexts(screen) })
        return screen
    }

    /**
     * Alice, signed in, goes menu -> Events -> Spring Meetup -> "Live now"; answers the stream screen.
     * [watchingElsewhere]: she is on the stream's channel from another device, so she is asked first.
     */
    private fun openTheEventsStream(watchingElsewhere: Boolean = false): Activity {
        val home = openTheEvent()
        AppHarness.click(home, "Live now")
        if (watchingElsewhere) {
            assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            val dialog = ShadowDialog.getLatestDialog()!!.window!!.decorView
            dialog.shows("Already watching")
            AppHarness.click(dialog, "Watch here")
        }
        var viewer: Activity? = null
        assertTrue(AppHarness.settleUntil { runCatching { viewer = AppHarness.follow(home) }.isSuccess })
        return viewer!!
    }

    /**
     * Alice, signed in, goes menu -> Events -> Spring Meetup, which shows "Live now".
     * [heartbeat]: the host's, stopped once the feed's banner shows the stream live.
     */
    private fun openTheEvent(heartbeat: AutoCloseable? = null): Activity {
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val home = AppHarness.follow(AppHarness.launch().get())
        heartbeat?.use { home.shows("W4") }
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menu
        home.shows("Events")
        AppHarness.click(home, "Events")
        AppHarness.settleUntil { "Spring Meetup" in AppHarness.screenTexts(home) }
        AppHarness.click(home, "Spring Meetup")
        assertTrue(AppHarness.screenTexts(home).toString(), AppHarness.settleUntil { "Live now" in AppHarness.screenTexts(home) })
        return home
    }

    /** Alice's other device: present on [channel] of the PubNub stand-in for the next five minutes. */
    private fun presentElsewhere(servers: AppHarness.Servers, channel: String) {
        val url = "http://${servers.pubnub.origin()}/v2/presence/sub-key/sub-c/channel/$channel/heartbeat?uuid=community-1&heartbeat=300"
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
    }

    /** What has been published on [channel] of the PubNub stand-in, as one subscribe answer. */
    private fun published(servers: AppHarness.Servers, channel: String): String {
        val url = "http://${servers.pubnub.origin()}/v2/subscribe/sub-c/$channel/0?tt=1&uuid=test"
        return OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
    }

    /** How many are present on [channel] of the PubNub stand-in. */
    private fun occupancy(servers: AppHarness.Servers, channel: String): Int {
        val url = "http://${servers.pubnub.origin()}/v2/presence/sub-key/sub-c/channel/$channel"
        val json = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        return JsonParser.parseString(json).asJsonObject["occupancy"].asInt
    }

    /** L16, L23, L20: on the stream's channel from another device too, she is asked before it opens here; then its count, which she leaves. */
    @Test
    fun memberOpensTheLiveStreamOfAnEventAndSeesItLive() {
        AppHarness.startServers().use { servers ->
            configurePubNub(servers)
            val (streamId, host) = hostGoesLive(servers)
            host.use {
                presentElsewhere(servers, "livestream")
                val screen = watchTheEventsStream(watchingElsewhere = true)

                // She counts in the audience; another member joins: the viewer's count follows.
                val viewModel = ViewModelProvider(screen as ComponentActivity)[LivestreamViewModel::class.java]
                screen.shows("1 watching")
                UpdateViewerCount { signedInRetrofit(servers.backend.url(), "admin@example.com", "admin-pass-2").create(LiveStreamApi::class.java) }(streamId, true).blockingAwait()
                screen.shows("2 watching")

                // A count PubNub delivers late, older than the one shown, is dropped; the next one counts.
                publish(servers, "control_v2", """{"action":"AudienceUpdated","total_audience":7,"event_name":"joined","stream_id":$streamId,"user":{"uid":3,"name":"Late"},"ts":1}""")
                UpdateViewerCount { signedInRetrofit(servers.backend.url(), "admin@example.com", "admin-pass-2").create(LiveStreamApi::class.java) }(streamId, true).blockingAwait()
                assertTrue(AppHarness.settleUntil { viewModel.screenStateFlow.value.totalAudience == 3 })
                assertFalse(viewModel.screenStateFlow.value.participantList.participants.any { it.id == 3 })

                // She closes the screen: she has left the audience.
                var close: SemanticsNode? = AppHarness.semanticsNodes(screen).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(screen.getString(R.string.close_content_description)) }
                while (close!!.config.getOrNull(SemanticsActions.OnClick) == null) close = close.parent
                close.config[SemanticsActions.OnClick].action!!.invoke()
                assertTrue(AppHarness.settleUntil { "\"total_audience\":2,\"event_name\":\"left\"" in published(servers, "control_v2") })
            }
        }
    }

    /** L18, L19 and L16 on the viewer's screen: a comment sent shows in the chat; the raised hand holds; made co-host (not before), the viewer goes on air with her own camera. */
    @Test
    fun viewerChatsAndRaisesAHand() {
        AppHarness.startServers().use { servers ->
            RtcEngine.destroy()   // the engines of earlier tests' screens leave stream 100's channel
            configurePubNub(servers)
            val (streamId, host) = hostGoesLive(servers)
            host.use {
                val screen = watchTheEventsStream()
                val field = { AppHarness.semanticsNodes(screen).first { it.config.getOrNull(SemanticsProperties.EditableText) != null } }
                assertTrue(AppHarness.settleUntil { field().config.getOrNull(SemanticsProperties.Disabled) == null })
                // The chat listens on its stream's channel before the comment goes out.
                assertTrue(AppHarness.settleUntil { occupancy(servers, "livestreams.$streamId") > 0 })
                field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hello from the audience"))
                AppHarness.settle()
                var send: SemanticsNode? = AppHarness.semanticsNodes(screen).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("font_6933") }
                while (send != null && send.config.getOrNull(SemanticsActions.OnClick) == null) send = send.parent
                send!!.config[SemanticsActions.OnClick].action!!.invoke()
                assertTrue(AppHarness.settleUntil { AppHarness.frame(screen.window.decorView); "Alice Member" in AppHarness.screenTexts(screen) })
                // The chat shows the comment under its author's name, right above the emptied field.
                val texts = AppHarness.screenTexts(screen)
                val comment = texts.indexOf("Hello from the audience")
                assertEquals(texts.toString(), listOf("Alice Member", "Hello from the audience", ""), texts.subList(comment - 1, comment + 2))

                AppHarness.click(screen, "Raise hand")
                val viewModel = ViewModelProvider(screen as ComponentActivity)[LivestreamViewModel::class.java]
                assertTrue(AppHarness.settleUntil { viewModel.screenStateFlow.value.components[Component.Type.RAISE_HAND].isSelected })
                // The server has it, and tells the host on the control channel.
                assertTrue(AppHarness.settleUntil { "\"action\":\"ParticipantHandRaise\",\"raised\":true" in published(servers, "control_v2") })

                // The host makes alice (uid 1) co-host: her engine rejoins the channel as a broadcaster, whom the audience sees join.
                val broadcasters = CopyOnWriteArrayList<Int>()
                val audience = RtcEngine.create(RtcEngineConfig().apply {
                    mContext = screen; mAppId = "stub-agora-app-id"
                    mEventHandler = object : IRtcEngineEventHandler() { override fun onUserJoined(uid: Int, elapsed: Int) { broadcasters += uid } }
                })
                audience.joinChannel("t", "stream-$streamId", 99, ChannelMediaOptions().apply { clientRoleType = Constants.CLIENT_ROLE_AUDIENCE })
                signedInRetrofit(servers.backend.url(), "admin@example.com", "admin-pass-2").create(LiveStreamApi::class.java)
                    .changeParticipantRole(streamId, mapOf("role" to "co-host", "user_id" to "1")).blockingAwait()
                assertTrue(AppHarness.settleUntil { 1 in broadcasters })
                // The screen tells her of her new role.
                screen.shows(screen.getString(R.string.livestream_made_co_host))
                // On air, she sees her own camera among the stream's videos.
                assertTrue(AppHarness.settleUntil { viewModel.screenStateFlow.value.streams.localHosts.any { it.id == 1 } })
                // Until then she watched as audience: she joined the broadcasters once, when made co-host.
                assertEquals(listOf(1), broadcasters.toList())
                audience.leaveChannel()
            }
        }
    }

    /**
     * L16: the host's stream comes without its sound on this device; a tap on it turns the sound on.
     * The soft keyboard opening over the screen is seen too (the comment field over it).
     */
    @Test
    fun aTapOnTheHostsStreamTurnsItsSoundOn() {
        AppHarness.startServers().use { servers ->
            RtcEngine.destroy()
            configurePubNub(servers)
            val (_, host) = hostGoesLive(servers)
            host.use {
                val screen = watchTheEventsStream()
                val viewModel = ViewModelProvider(screen as ComponentActivity)[LivestreamViewModel::class.java]
                val broadcast = ((viewModel.screenStateFlow.value.displayState as LivestreamDisplayState.Loaded).role as AudienceState.Live).broadcast
                RtcEngine.create(RtcEngineConfig().apply { mContext = screen; mAppId = "stub-agora-app-id" })
                    .joinChannel("t", broadcast.channelName, broadcast.creator.id, ChannelMediaOptions().apply { clientRoleType = Constants.CLIENT_ROLE_BROADCASTER })
                val hostStream = { viewModel.screenStateFlow.value.streams.remoteHosts.singleOrNull() }
                assertTrue(AppHarness.settleUntil { hostStream()?.muted == true })
                // The stream's own click target: a clickable leaf with neither text nor description.
                val target = {
                    AppHarness.frame(screen.window.decorView)
                    AppHarness.semanticsNodes(screen).filter { n ->
                        n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.isEmpty() &&
                            listOf(SemanticsProperties.Text, SemanticsProperties.ContentDescription, SemanticsProperties.EditableText).all { n.config.getOrNull(it) == null }
                    }.maxByOrNull { it.boundsInRoot.width * it.boundsInRoot.height }
                }
                assertTrue(AppHarness.settleUntil { target() != null })
                target()!!.config[SemanticsActions.OnClick].action!!.invoke()
                assertTrue(AppHarness.settleUntil { hostStream()?.muted == false })

                // The soft keyboard opens over the screen (the window's insets show it): the comment field goes over it.
                ViewCompat.dispatchApplyWindowInsets(screen.findViewById(android.R.id.content), WindowInsetsCompat.Builder()
                    .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300)).setVisible(WindowInsetsCompat.Type.ime(), true).build())
                assertTrue(viewModel.screenStateFlow.value.keyboardVisible)
                RtcEngine.destroy()
            }
        }
    }

    /** L22, L23: the event's page reads the app-wide status feed, which keeps the state it saw though no heartbeat follows. */
    @Test
    fun theEventsPageShowsTheStreamTheStatusFeedSawLive() {
        AppHarness.startServers().use { servers ->
            configurePubNub(servers)
            openTheEvent(heartbeat = hostGoesLive(servers).second)
        }
    }

    /** L22: the app-wide status feed ends the stream a viewer watches when the host's end goes out on the control channel. */
    @Test
    fun theStatusFeedEndsTheViewersStream() {
        AppHarness.startServers().use { servers ->
            configurePubNub(servers)
            val (streamId, host) = hostGoesLive(servers)
            val screen = host.use { watchTheEventsStream() }
            publish(servers, "control_v2", """{"action":"EndStream","group_key":"general","stream_id":$streamId}""")
            val viewModel = ViewModelProvider(screen as ComponentActivity)[LivestreamViewModel::class.java]
            assertTrue(AppHarness.settleUntil { (viewModel.screenStateFlow.value.displayState as? LivestreamDisplayState.Loaded)?.role == AudienceState.Ended })
            assertFalse("W4" in AppHarness.screenTexts(screen))
        }
    }

    /** L24, L18, L20: where streams need a plan (configuration subscriptionScope), a viewer without it is offered the paywall, uncounted in the audience; the chat is closed to them. */
    @Test
    fun viewerWithoutThePlanIsOfferedThePaywall() {
        AppHarness.startServers().use { servers ->
            configurePubNub(servers)
            servers.backend.set("subscriptionScope", JsonParser.parseString(
                """{"subscription_plan_restrictions":[{"subscription_plan":{"id":"supporter","name":"Supporter","intro":"Supporters watch live"}}]}""",
            ))
            val (_, host) = hostGoesLive(servers)
            host.use {
                val screen = openTheEventsStream()
                assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
                val dialog = ShadowDialog.getLatestDialog()!!.window!!.decorView
                dialog.shows("Supporters watch live")
                assertFalse("W4" in AppHarness.screenTexts(screen))
                // The server keeps its chat to subscribers too, and the screen says so.
                screen.shows(screen.getString(R.string.chat_premium_required))
                AppHarness.click(dialog, "Gb")
                val paywall = AppHarness.follow(screen)
                assertTrue(paywall is PaywallActivity)
                paywall.shows("Subscribe")
                // Held at the gate, she never joined the stream's audience.
                assertFalse(published(servers, "control_v2").contains("AudienceUpdated"))
            }
        }
    }

    /** L16: with the host and a co-host on air, each cell shows the name of whoever broadcasts there, the co-host's again when she rejoins. */
    @Test
    fun eachStreamShowsItsBroadcastersName() {
        AppHarness.startServers().use { servers ->
            RtcEngine.destroy()
            configurePubNub(servers)
            val (streamId, host) = hostGoesLive(servers)
            host.use {
                val screen = watchTheEventsStream()
                val viewModel = ViewModelProvider(screen as ComponentActivity)[LivestreamViewModel::class.java]
                val channel = viewModel.screenStateFlow.value.channel!!
                val broadcaster = { uid: Int ->
                    RtcEngine.create(RtcEngineConfig().apply { mContext = screen; mAppId = "stub-agora-app-id" })
                        .apply { joinChannel("t", channel, uid, ChannelMediaOptions().apply { clientRoleType = Constants.CLIENT_ROLE_BROADCASTER }) }
                }
                broadcaster(2)
                // The host makes the locked member (uid 3) co-host, who goes on air once told.
                signedInRetrofit(servers.backend.url(), "admin@example.com", "admin-pass-2").create(LiveStreamApi::class.java)
                    .changeParticipantRole(streamId, mapOf("role" to "co-host", "user_id" to "3")).blockingAwait()
                assertTrue(AppHarness.settleUntil { viewModel.screenStateFlow.value.participantList.participants.any { it.id == 3 } })
                val named = {
                    AppHarness.settleUntil {
                        AppHarness.frame(screen.window.decorView)
                        AppHarness.screenTexts(screen).containsAll(listOf("Community Admin", "Locked Member"))
                    }
                }
                val coHost = broadcaster(3)
                assertTrue(AppHarness.screenTexts(screen).toString(), named())
                // Her connection drops and comes back: her cell names her again.
                coHost.leaveChannel()
                assertTrue(AppHarness.settleUntil { viewModel.screenStateFlow.value.streams.remoteHosts.none { it.id == 3 } })
                broadcaster(3)
                assertTrue(AppHarness.screenTexts(screen).toString(), named())
                RtcEngine.destroy()
            }
        }
    }
}
