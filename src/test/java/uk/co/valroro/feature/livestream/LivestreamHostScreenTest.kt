package uk.co.valroro.feature.livestream

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.ComposeUiDispatcher
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.ui.LivestreamActivity
import uk.co.valroro.feature.livestream.ui.compose.Component
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows
import uk.co.valroro.start.signedInRetrofit

/** L17 through the host's live stream screen, opened from an event: notify the members (stand-by), then go live; L25 its permission wall. */
@RunWith(RobolectricTestRunner::class)
class LivestreamHostScreenTest {

    /** Taps what shows [text] as a user would: the nearest clickable node holding it. */
    /** Taps the node showing [text] (or described by it), through its nearest clickable ancestor. */
    private fun tap(activity: Activity, text: String) {
        var node: SemanticsNode? = AppHarness.semanticsNodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node) { "$text is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun settle() = repeat(30) { AppHarness.settle(); Thread.sleep(100) }

    @Test
    fun hostNotifiesTheMembersThenGoesLive() {
        AppHarness.startServers().use { servers ->
            AppHarness.signIn("admin@example.com", "admin-pass-2")
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            val activity = hostScreen(app)
            settle()

            tap(activity, activity.getString(R.string.notify_members_button))
            assertTrue(AppHarness.screenTexts(activity).toString(), activity.getString(R.string.go_live_button) in AppHarness.screenTexts(activity))
            tap(activity, activity.getString(R.string.go_live_button))
            assertTrue(AppHarness.screenTexts(activity).toString(), "W4" in AppHarness.screenTexts(activity))
            // The grid lays out its cells in a frame: the host's own camera shows under their name.
            assertTrue(AppHarness.screenTexts(activity).toString(), AppHarness.settleUntil { AppHarness.frame(activity.window.decorView); "Community Admin" in AppHarness.screenTexts(activity) })

            // Closing asks first; ending stops the stream at the backend, reports it finished and closes the screen.
            val streamId = ViewModelProvider(activity)[LivestreamViewModel::class.java].broadcastId.get()!!
            tap(activity, activity.getString(R.string.close_content_description))
            AppHarness.click(ShadowDialog.getLatestDialog()!!.window!!.decorView, "End stream")
            settle()
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertEquals("general", shadowOf(activity).resultIntent.getStringExtra("GROUP_KEY"))
            val alice = signedInRetrofit(servers.backend.url(), "alice@example.com", "alice-pass-1").create(LiveStreamApi::class.java)
            assertTrue(AppHarness.settleUntil { runCatching { alice.fetchLiveStream(streamId).blockingGet() }.isFailure })
        }
    }

    /** The admin, signed in with camera and microphone granted, live on the event's stream. */
    private fun hostGoesLive(): LivestreamActivity {
        AppHarness.signIn("admin@example.com", "admin-pass-2")
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = hostScreen(app)
        settle()
        tap(activity, activity.getString(R.string.notify_members_button))
        tap(activity, activity.getString(R.string.go_live_button))
        return activity
    }

    /** L17: with two co-hosts on air the grid has two columns, and the third stream takes the whole last line. */
    @Test
    fun theLastOfThreeStreamsTakesTheWholeLine() {
        AppHarness.startServers().use {
            RtcEngine.destroy()
            val activity = hostGoesLive()
            val viewModel = ViewModelProvider(activity)[LivestreamViewModel::class.java]
            val channel = viewModel.screenStateFlow.value.channel!!
            listOf(21, 22).forEach { uid ->
                RtcEngine.create(RtcEngineConfig().apply { mContext = activity; mAppId = "stub-agora-app-id" })
                    .joinChannel("t", channel, uid, ChannelMediaOptions().apply { clientRoleType = Constants.CLIENT_ROLE_BROADCASTER })
            }
            assertTrue(AppHarness.settleUntil { viewModel.screenStateFlow.value.streams.streamList.size == 3 })
            // Each cell's name line spans its cell: the lowest one is as wide as the first line.
            val names = {
                AppHarness.frame(activity.window.decorView)
                AppHarness.semanticsNodes(activity).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.let { it == listOf("") || it == listOf("Community Admin") } }
            }
            assertTrue(AppHarness.settleUntil { names().size == 3 })
            val lowest = names().maxBy { it.boundsInRoot.top }
            val first = names().minBy { it.boundsInRoot.top }
            assertTrue("${lowest.boundsInRoot} ${first.boundsInRoot}", lowest.boundsInRoot.width > 1.5f * first.boundsInRoot.width)
            RtcEngine.destroy()
        }
    }

    /** L17 in landscape: the chat beside the streams gives way to the members list; the host's camera control. */
    @Test
    @Config(qualifiers = "land")
    fun inLandscapeTheMembersListTakesTheChatsPlace() {
        AppHarness.startServers().use {
            val activity = hostGoesLive()
            tap(activity, activity.getString(R.string.livestream_chat_toggle))
            tap(activity, activity.getString(R.string.livestream_members_toggle))
            assertTrue(AppHarness.screenTexts(activity).toString(), AppHarness.settleUntil { AppHarness.frame(activity.window.decorView); "j6" in AppHarness.screenTexts(activity) })
            // The camera control turns the host's camera off.
            tap(activity, activity.getString(R.string.livestream_camera_toggle))
            val components = { ViewModelProvider(activity)[LivestreamViewModel::class.java].screenStateFlow.value.components }
            assertTrue(AppHarness.settleUntil { !components()[Component.Type.VIDEO_CAPTURE].isSelected })
        }
    }

    /**
     * The admin's host screen as the app reaches it: menu -> Events -> Spring Meetup (group
     * "general") -> "Go live".
     */
    private fun hostScreen(app: Application): LivestreamActivity {
        val home = AppHarness.follow(AppHarness.launch().get())
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menu
        home.shows("Events")
        AppHarness.click(home, "Events")
        AppHarness.settleUntil { "Spring Meetup" in AppHarness.screenTexts(home) }
        AppHarness.click(home, "Spring Meetup")
        home.shows(app.getString(R.string.events_go_live))
        AppHarness.click(home, app.getString(R.string.events_go_live))
        ComposeUiDispatcher.resume()
        return AppHarness.follow(home) as LivestreamActivity
    }

    /**
     * L25: without camera and microphone the host is asked for both before anything else; denied (with
     * a rationale to show, or none as after a lasting denial), the wall shows its message, close and
     * button, which opens the app's system settings to allow both.
     */
    private fun hostDenies(app: Application, rationale: Boolean): LivestreamActivity {
        AppHarness.signIn("admin@example.com", "admin-pass-2")
        val activity = hostScreen(app)
        settle()

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(setOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), request.requestedPermissions.toSet())
        assertFalse(activity.getString(R.string.notify_members_button) in AppHarness.screenTexts(activity))
        request.requestedPermissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, rationale) }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1, -1))
        assertTrue(AppHarness.settleUntil { activity.getString(R.string.permissions_wall_message) in AppHarness.screenTexts(activity) })
        assertTrue(AppHarness.semanticsNodes(activity).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(activity.getString(R.string.close_content_description)) })
        tap(activity, activity.getString(R.string.permissions_wall_button))
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        return activity
    }

    @Test
    fun hostIsAskedForCameraAndMicrophoneFirst() {
        AppHarness.startServers().use {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Denied: Android now has a rationale to show for each.
            val activity = hostDenies(app, rationale = true)
            // Both allowed in the settings, the host comes back to the screen.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            AppHarness.controller(activity).pause().resume()
            assertTrue(AppHarness.settleUntil { activity.getString(R.string.notify_members_button) in AppHarness.screenTexts(activity) })
        }
    }

    /** L25: denied for good, Android has no rationale to show any more; the wall still shows. */
    @Test
    fun aLastingDenialStillShowsTheWall() {
        AppHarness.startServers().use { hostDenies(ApplicationProvider.getApplicationContext(), rationale = false) }
    }

    /** L19: a viewer raises a hand; the host makes them co-host from the snackbar, then (once she has gone on air, dropped and come back) audience again in the participants sheet. */
    @Test
    fun hostPromotesARaisedHandThenDemotesIt() {
        AppHarness.startServers().use { servers ->
            RtcEngine.destroy()
            servers.backend.set("pubNub.prefix", "community").set("pubNub.subscribeKey", "sub-c").set("pubNub.publishKey", "pub-c")
                .set("pubNub.channelControlV2", "control_v2").set("pubNub.channelLivestream", "livestream")
            AppHarness.signIn("admin@example.com", "admin-pass-2")
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            val activity = hostScreen(app)
            settle()
            tap(activity, activity.getString(R.string.notify_members_button))
            tap(activity, activity.getString(R.string.go_live_button))
            val streamId = ViewModelProvider(activity)[LivestreamViewModel::class.java].broadcastId.get()!!
            val alice = signedInRetrofit(servers.backend.url(), "alice@example.com", "alice-pass-1").create(LiveStreamApi::class.java)
            val coHosts = { alice.fetchBroadcasters(streamId).blockingGet().users.orEmpty().map { it.name } }

            alice.toggleRaiseHand(streamId, mapOf("raised" to "true")).blockingAwait()
            assertTrue(AppHarness.settleUntil { activity.getString(R.string.make_co_host) in AppHarness.screenTexts(activity) })
            tap(activity, activity.getString(R.string.make_co_host))
            assertTrue(AppHarness.settleUntil { coHosts() == listOf("Alice Member") })

            // Her engine (uid: her account id) goes on air, drops and comes back; the sheet still lists her.
            val state = ViewModelProvider(activity)[LivestreamViewModel::class.java].screenStateFlow
            val onAir = { on: Boolean -> AppHarness.settleUntil { state.value.streams.remoteHosts.any { it.id == 1 } == on } }
            val goOnAir = {
                RtcEngine.create(RtcEngineConfig().apply { mContext = activity; mAppId = "stub-agora-app-id" })
                    .apply { joinChannel("t", state.value.channel!!, 1, ChannelMediaOptions().apply { clientRoleType = Constants.CLIENT_ROLE_BROADCASTER }) }
            }
            val engine = goOnAir()
            assertTrue(onAir(true))
            engine.leaveChannel()
            assertTrue(onAir(false))
            goOnAir()
            assertTrue(onAir(true))
            tap(activity, "o")
            val sheet = ShadowDialog.getLatestDialog()!!.window!!.decorView
            sheet.shows("Alice Member", "wc")
            AppHarness.click(sheet, "Alice Member")
            AppHarness.click(sheet, "m0")
            AppHarness.click(sheet, "Save")
            assertTrue(AppHarness.settleUntil { coHosts().isEmpty() })
            RtcEngine.destroy()
        }
    }
}
