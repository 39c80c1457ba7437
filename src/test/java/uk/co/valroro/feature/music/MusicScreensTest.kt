package uk.co.valroro.feature.music

import android.content.Intent
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows

/**
 * C7-C9 from the menu tab's "Music" link, as the user goes: the section's albums, an album, its free track plays.
 * C10 an album's "Listen on" offers its services and opens the one chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MusicScreensTest {

    @Test
    fun theSectionListsAlbumsByTypeAndAnAlbumPlaysItsFreeTracks() {
        AppHarness.startServers().use { servers ->
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = AppHarness.openFromMenu(servers, "Music", "deeplink://music")
            home.shows("Albums", "EPs", "Singles", "Album 1", "The Seed Band")
            // Each tab lists the releases of its own type.
            AppHarness.click(home, "EPs")
            home.shows("Quiet EP")
            AppHarness.click(home, "Albums")

            AppHarness.click(home, "Album 1")
            home.shows("3 tracks", "Track 1", "Track 3", "Subscribers only")
            val list = home.findViewById<RecyclerView>(uk.co.valroro.feature.music.R.id.A)
            list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            assertNull("a subscriber track does not play", shadowOf(home).nextStartedActivity)
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val player = shadowOf(home).peekNextStartedActivity()
            assertEquals(FolderPlaybackActivity::class.java.name, player.component!!.className)
            assertEquals(listOf("album-1", "a1-t2", true), listOf(player.getStringExtra("PARENT_ID"), player.getStringExtra("CHILD_ID"), player.getBooleanExtra("IS_MUSIC", false)))
            // The player screen plays the track the playback service reads from the album. The album's
            // last free track is tapped: nothing follows it, so its title stays once it has ended, and the
            // track before it never shows.
            val title = AppHarness.follow(home).findViewById<TextView>(uk.co.valroro.feature.folder.R.id.title_text)
            val titles = mutableListOf(title.text.toString())
            title.doAfterTextChanged { titles += it.toString() }
            val played = AppHarness.settleUntil(20) { title.text.toString() == "Track 2" }
            assertTrue("titles $titles", played && "Track 1" !in titles)
        }
    }

    @Test
    fun listenOnOffersTheAlbumsServicesAndOpensTheChosenOne() {
        AppHarness.startServers().use { servers ->
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = AppHarness.openFromMenu(servers, "Music", "deeplink://music")
            home.shows("Album 1")
            // Scrolled to its end, the albums tab loads its next page (20 albums a page).
            val albums = home.findViewById<RecyclerView>(uk.co.valroro.feature.music.R.id.A)
            albums.scrollToPosition(19)
            assertTrue(AppHarness.settleUntil { albums.adapter!!.itemCount == 22 })
            albums.scrollToPosition(0)
            home.shows("Album 1")
            AppHarness.click(home, "Album 1")
            home.shows("Listen on")
            AppHarness.click(home, "Listen on")
            val chooser = ShadowDialog.getLatestDialog().window!!.decorView
            assertTrue(AppHarness.settleUntil { AppHarness.screenTexts(chooser).containsAll(listOf("Spotify", "Apple Music")) })
            AppHarness.click(chooser, "Spotify")
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://open.spotify.com/album/seed1", opened.dataString)
        }
    }
}
