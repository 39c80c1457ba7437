package uk.co.valroro.feature.music

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.feature.member.ui.filter.FiltersActivity
import uk.co.valroro.feature.music.ui.MusicPagerFragment
import uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel
import uk.co.valroro.feature.music.ui.MusicTrackFragment
import uk.co.valroro.start.AppHarness

/**
 * C7-C9 in the running app (its Hilt component, the backend stand-in). Until the home screen is
 * reachable, the screens are shown in another of the app's Hilt activities.
 */
@RunWith(RobolectricTestRunner::class)
class MusicScreensTest {

    private fun show(host: FragmentActivity, fragment: Fragment) {
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
    }

    private fun waitFor(activity: Activity, text: String): List<String> {
        repeat(200) {
            AppHarness.settle()
            val texts = AppHarness.screenTexts(activity)
            if (text in texts) return texts
            Thread.sleep(25)
        }
        error("$text never shown: ${AppHarness.screenTexts(activity)}")
    }

    @Test
    fun theSectionListsAlbumsByTypeAndAnAlbumPlaysItsFreeTracks() {
        AppHarness.startServers().use {
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val host = Robolectric.buildActivity(FiltersActivity::class.java).setup().get()

            show(host, MusicPagerFragment())
            val section = waitFor(host, "Album 1")
            assertTrue(section.containsAll(listOf("Music", "Albums", "EPs", "Singles", "The Seed Band")))

            show(host, MusicTrackFragment().apply { arguments = bundleOf(MusicTrackActivityViewModel.ARG_ALBUM_ID to "album-1") })
            val album = waitFor(host, "Track 3")
            assertTrue(album.containsAll(listOf("Album 1", "3 tracks", "Track 1", "Subscribers only")))

            val list = host.findViewById<androidx.recyclerview.widget.RecyclerView>(uk.co.valroro.feature.music.R.id.A)
            list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            assertNull("a subscriber track does not play", shadowOf(host).nextStartedActivity)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val player = shadowOf(host).nextStartedActivity
            assertEquals(FolderPlaybackActivity::class.java.name, player.component!!.className)
            assertEquals(listOf("album-1", "a1-t1", true), listOf(player.getStringExtra("PARENT_ID"), player.getStringExtra("CHILD_ID"), player.getBooleanExtra("IS_MUSIC", false)))
        }
    }
}
