package uk.co.valroro.feature.livestream

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.ComposeUiDispatcher
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.ui.LivestreamActivity
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.signedInRetrofit

/** L17 through the host's live stream screen: notify the members (stand-by), then go live; L25 its permission wall. */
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
            assertTrue(AppHarness.screenTexts(activity).toString(), AppHarness.settleUntil { frame(activity.window.decorView); "Community Admin" in AppHarness.screenTexts(activity) })

            // Closing asks first; ending stops the stream at the backend, reports it finished and closes the screen.
            val streamId = ViewModelProvider(activity)[LivestreamViewModel::class.java].broadcastId.get()!!
            tap(activity, activity.getString(R.string.close_content_description))
            AppHarness.click(ShadowDialog.getLatestDialog()!!.window!!.decorView, "End stream")
            settle()
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertEquals("g1", shadowOf(activity).resultIntent.getStringExtra("GROUP_KEY"))
            val alice = signedInRetrofit(servers.backend.url(), "alice@example.com", "alice-pass-1").create(LiveStreamApi::class.java)
            assertTrue(AppHarness.settleUntil { runCatching { alice.fetchLiveStream(streamId).blockingGet() }.isFailure })
        }
    }

    /**
     * Measures and lays out [view]'s Compose windows as the next frame would: no frame comes while
     * the harness's media session is bound, and lazy cells are composed only when they are measured.
     */
    private fun frame(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { frame(view.getChildAt(it)) }
    }

    /** The host's screen for group g1, through its host intent: no screen of the app opens it (its caller is absent from the first commit). */
    private fun hostScreen(app: Application): LivestreamActivity {
        ComposeUiDispatcher.resume()
        return Robolectric.buildActivity(LivestreamActivity::class.java, LivestreamActivity.createHostIntent(app, "g1")).setup().get()
    }

    /** L25: without camera and microphone the host is asked for both before anything else. */
    @Test
    fun hostIsAskedForCameraAndMicrophoneFirst() {
        AppHarness.startServers().use {
            AppHarness.signIn("admin@example.com", "admin-pass-2")
            val app = ApplicationProvider.getApplicationContext<Application>()
            val activity = hostScreen(app)
            settle()

            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(setOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), request.requestedPermissions.toSet())
            assertFalse(activity.getString(R.string.notify_members_button) in AppHarness.screenTexts(activity))
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
            assertTrue(AppHarness.settleUntil { activity.getString(R.string.notify_members_button) in AppHarness.screenTexts(activity) })
        }
    }

    /** L19: a viewer raises a hand; the host makes them co-host from the snackbar, then audience again in the participants sheet. */
    @Test
    fun hostPromotesARaisedHandThenDemotesIt() {
        AppHarness.startServers().use { servers ->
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

            tap(activity, "o")
            val sheet = ShadowDialog.getLatestDialog()!!.window!!.decorView
            AppHarness.click(sheet, "Alice Member")
            AppHarness.click(sheet, "m0")
            AppHarness.click(sheet, "Save")
            assertTrue(AppHarness.settleUntil { coHosts().isEmpty() })
        }
    }
}
