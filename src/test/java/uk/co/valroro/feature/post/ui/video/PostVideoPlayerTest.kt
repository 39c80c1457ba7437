package uk.co.valroro.feature.post.ui.video

import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness

/**
 * P12/P13: a video opened from its post's card in the running home plays the address its id
 * resolves to on the server, with the post's like, comment and share.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class PostVideoPlayerTest {

    @Test
    fun aCardsVideoPlaysItsResolvedAddressWithItsPostsLikeAndShare() {
        // use closes the servers when the block ends, including when an assertion throws.
        AppHarness.startServers().use { servers ->
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = AppHarness.follow(AppHarness.launch().get()) as MainActivity
            // The play button of the feed's card of a post with a video.
            assertTrue(AppHarness.settleUntil { "A short tour of the app" in AppHarness.screenTexts(home) })
            // first throws if no card shows the text, which fails the test.
            cards(home.window.decorView).first { "A short tour of the app" in AppHarness.screenTexts(it) }.videoButton.performClick()
            assertTrue(AppHarness.settleUntil { NavigationExt.getNavController(home)?.currentDestination?.id == R.id.videoPlayerFragment })

            val playerView = home.findViewById<PlayerView>(R.id.player_view)
            assertTrue(AppHarness.settleUntil { playerView.player != null })
            // The expected address is built from the server's base URL, so it matches whatever
            // port the backend got.
            assertEquals(servers.backend.url() + "media/videos/v1/sd.mp4",
                playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
            // The card handed its post on: it can be liked and shared from the player; it takes no comments.
            fun shown(id: Int) = home.findViewById<View>(id).isVisible()
            // The overlay appears after the fragment binds the post, so all three visibilities are
            // polled together.
            assertTrue(AppHarness.settleUntil { shown(R.id.overlay_like_button) && shown(R.id.post_video_options_bottom) && !shown(R.id.video_comment_button) })
        }
    }

    @Test
    fun aVideoPlayingWhenTheAppIsLeftPlaysOnWhenItComesBack() {
        AppHarness.startServers().use {
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = AppHarness.follow(AppHarness.launch().get()) as MainActivity
            assertTrue(AppHarness.settleUntil { "A short tour of the app" in AppHarness.screenTexts(home) })
            cards(home.window.decorView).first { "A short tour of the app" in AppHarness.screenTexts(it) }.videoButton.performClick()
            fun player() = home.findViewById<PlayerView>(R.id.player_view)?.player
            assertTrue(AppHarness.settleUntil { player()?.playWhenReady == true })

            // Pauses and then resumes the activity through its Robolectric controller, standing
            // for leaving the app and coming back.
            AppHarness.controller(home).pause().resume()
            AppHarness.settle()
            // After only one settle, playWhenReady must already be true again.
            assertTrue(player()!!.playWhenReady)
        }
    }

    /**
     * Walks depth-first in child order. A WallWidget is returned without looking inside it, and
     * any other non-group view adds nothing.
     */
    private fun cards(view: View): List<WallWidget> =
        if (view is WallWidget) listOf(view) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { cards(group.getChildAt(it)) } }.orEmpty()

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false.
     */
    private fun View.isVisible() = visibility == View.VISIBLE
}
