/*
 * Drives the app with Robolectric from the launcher to the home and checks what is added on top of
 * the home's screens. One test checks the toolbar's player item, which shows while a track plays
 * and opens the player. The other checks the feed's live banner, which opens the stream. Each test
 * starts the local servers, signs in, follows the launcher to the home and settles the main looper
 * until the expected view shows.
 */
package uk.co.valroro.activity

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import java.net.URLEncoder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.ui.LivestreamActivity
import uk.co.valroro.feature.post.ui.home.HomeFragment
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows
import uk.co.valroro.start.signedInRetrofit

/**
 * What the home's own view interceptors add (BaseActivity, IndexedDispatcher 2), from the launcher:
 * C6 the toolbars' "now playing" item, L21 the feed's "live now" banner.
 */
@RunWith(RobolectricTestRunner::class)
class HomeViewInterceptorsJobsTest {

    /**
     * Signs in before launching, so the launch starts with a session in place; returns the
     * activity the launcher leads to.
     */
    private fun home(): FragmentActivity {
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        return AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
    }

    @Test
    fun c6WhileATrackPlaysTheToolbarShowsThePlayerItemWhichOpensThePlayer() {
        AppHarness.startServers().use {
            val home = home()
            // The archive action exists only once the toolbar menu is inflated, so the test waits
            // for it before clicking.
            assertTrue(AppHarness.settleUntil { home.findViewById<View>(uk.co.valroro.feature.post.R.id.action_archive) != null })
            home.findViewById<View>(uk.co.valroro.feature.post.R.id.action_archive).performClick()
            home.shows("Talks")
            AppHarness.click(home, "Talks")
            home.shows("Morning talk")
            // The player item of the toolbar on screen, while it shows.
            fun item(): Toolbar? {
                fun find(view: View): Toolbar? = when {
                    // Hidden views are skipped, so a toolbar on a covered screen does not count;
                    // the search is depth first and returns the first match.
                    !view.isShown -> null
                    view is Toolbar && view.menu.findItem(R.id.menu_item_player)?.isVisible == true -> view
                    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
                    else -> null
                }
                return find(home.window.decorView)
            }
            assertEquals(null, item())

            AppHarness.click(home, "Morning talk")
            val player = AppHarness.follow(home)
            // The player screen covers the home, which stops, and shows the track until it finishes.
            val homeLifecycle = AppHarness.controller(home).pause().stop()
            player.shows("Morning talk")
            player.finish()
            // After the player finishes, another screen may be on top; the wait below presses back
            // until the home fragment shows.
            homeLifecycle.restart().resume()
            // Back on the home tab, its toolbar (inflated anew) shows the item while the track plays.
            assertTrue(AppHarness.settleUntil {
                (AppHarness.homeScreen(home) is HomeFragment).also { if (!it) home.onBackPressedDispatcher.onBackPressed() }
            })
            assertTrue(AppHarness.settleUntil(20) { item() != null })
            item()!!.menu.performIdentifierAction(R.id.menu_item_player, 0)
            // The menu action starts an activity, which the shadow records; its class name must be
            // the folder player.
            assertEquals(FolderPlaybackActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun l21AStreamOfTheMembersGroupShowsLiveInTheFeedAndATapOpensIt() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("pubNub.prefix", "community").set("pubNub.subscribeKey", "sub-c").set("pubNub.publishKey", "pub-c")
                .set("pubNub.channelControlV2", "control_v2")
            // An admin session creates a stream for the general group and sets it live, so the
            // server lists it when the home asks.
            val api = signedInRetrofit(servers.backend.url(), "admin@example.com", "admin-pass-2").create(LiveStreamApi::class.java)
            val id = api.createLiveStream("general", "portrait", "agora").blockingGet().livestream!!.id!!
            api.goLive(id, true, "portrait").blockingAwait()
            // The host's app tells the status channel it streams, every half second.
            val message = URLEncoder.encode("""{"action":"Streaming","group_key":"general","stream_id":$id}""", Charsets.UTF_8)
            // The publish path carries the keys and control channel set above; URLEncoder writes
            // spaces as plus signs, which become %20 in the path.
            val url = "http://${servers.pubnub.origin()}/publish/pub-c/sub-c/0/control_v2/0/" + message.replace("+", "%20")
            val heartbeat = Executors.newSingleThreadScheduledExecutor()
            // Publishing starts at once and repeats at a fixed rate, so the status is current
            // whenever the home subscribes; each response is closed.
            heartbeat.scheduleAtFixedRate({ OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close() }, 0, 500, TimeUnit.MILLISECONDS)
            try {
                val home = home()
                home.shows("a5", "W4", "General")
                AppHarness.click(home, "a5")
                val stream = shadowOf(home).nextStartedActivity
                assertEquals(LivestreamActivity::class.java.name, stream.component!!.className)
                assertEquals(id.toString(), stream.getStringExtra("STREAM_ID"))
            } finally {
                // shutdownNow stops the heartbeat even when an assertion fails, so no publishes
                // outlive the servers.
                heartbeat.shutdownNow()
            }
        }
    }
}
