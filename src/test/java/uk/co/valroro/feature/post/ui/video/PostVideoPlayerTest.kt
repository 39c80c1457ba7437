package uk.co.valroro.feature.post.ui.video

import android.view.View
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness

/** P12/P13: a video opened in the running home plays the address its id resolves to on the server. */
@RunWith(RobolectricTestRunner::class)
class PostVideoPlayerTest {

    @Test
    fun aVideoPlaysItsResolvedAddressWithoutPostOptions() {
        AppHarness.startServers().use { servers ->
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = AppHarness.follow(AppHarness.launch().get()) as MainActivity
            // As a tap on a comment's video does.
            home.navigationHandler.navigateToVideoPlayer("v1", null)
            assertTrue(AppHarness.settleUntil { NavigationExt.getNavController(home)?.currentDestination?.id == R.id.videoPlayerFragment })

            val playerView = home.findViewById<PlayerView>(R.id.player_view)
            assertTrue(AppHarness.settleUntil { playerView.player != null })
            assertEquals(servers.backend.url() + "media/videos/v1/sd.mp4",
                playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
            // With no post, there is nothing to like, comment on or share.
            listOf(R.id.overlay_like_button, R.id.video_comment_button, R.id.post_video_options_bottom).forEach {
                assertFalse(home.findViewById<View>(it).isVisible())
            }
        }
    }

    private fun View.isVisible() = visibility == View.VISIBLE
}
