package uk.co.valroro.activity

import android.view.View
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
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows
import uk.co.valroro.start.signedInRetrofit

/**
 * What the home's own view interceptors add (BaseActivity, IndexedDispatcher 2), from the launcher:
 * C6 the toolbars' "now playing" item, L21 the feed's "live now" banner.
 */
@RunWith(RobolectricTestRunner::class)
class HomeViewInterceptorsJobsTest {

    private fun home(): FragmentActivity {
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        return AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
    }

    @Test
    fun c6WhileATrackPlaysTheToolbarShowsThePlayerItemWhichOpensThePlayer() {
        AppHarness.startServers().use {
            val home = home()
            assertTrue(AppHarness.settleUntil { home.findViewById<View>(uk.co.valroro.feature.post.R.id.action_archive) != null })
            home.findViewById<View>(uk.co.valroro.feature.post.R.id.action_archive).performClick()
            home.shows("Talks")
            AppHarness.click(home, "Talks")
            home.shows("Morning talk")
            val item = { home.findViewById<View>(R.id.menu_item_player) }
            assertTrue(item()?.isShown != true)

            AppHarness.click(home, "Morning talk")
            AppHarness.follow(home).finish()
            assertTrue(AppHarness.settleUntil(20) { item()?.isShown == true })
            item().performClick()
            assertEquals(FolderPlaybackActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun l21AStreamOfTheMembersGroupShowsLiveInTheFeedAndATapOpensIt() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("pubNub.prefix", "community").set("pubNub.subscribeKey", "sub-c").set("pubNub.publishKey", "pub-c")
                .set("pubNub.channelControlV2", "control_v2")
            val api = signedInRetrofit(servers.backend.url(), "admin@example.com", "admin-pass-2").create(LiveStreamApi::class.java)
            val id = api.createLiveStream("general", "portrait", "agora").blockingGet().livestream!!.id!!
            api.goLive(id, true, "portrait").blockingAwait()
            // The host's app tells the status channel it streams, every half second.
            val message = URLEncoder.encode("""{"action":"Streaming","group_key":"general","stream_id":$id}""", Charsets.UTF_8)
            val url = "http://${servers.pubnub.origin()}/publish/pub-c/sub-c/0/control_v2/0/" + message.replace("+", "%20")
            val heartbeat = Executors.newSingleThreadScheduledExecutor()
            heartbeat.scheduleAtFixedRate({ OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close() }, 0, 500, TimeUnit.MILLISECONDS)
            try {
                val home = home()
                home.shows("a5", "W4", "General")
                AppHarness.click(home, "a5")
                val stream = shadowOf(home).nextStartedActivity
                assertEquals(LivestreamActivity::class.java.name, stream.component!!.className)
                assertEquals(id.toString(), stream.getStringExtra("STREAM_ID"))
            } finally {
                heartbeat.shutdownNow()
            }
        }
    }
}
