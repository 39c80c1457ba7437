/*
 * Drives the signed-in app under Robolectric from the home screen into the folder feature. It
 * checks what each folder and item opens, by the texts on screen and by the activities the home
 * activity records as started. Every test starts the servers in a use block and polls with
 * AppHarness.settleUntil, because loading and navigation finish asynchronously on the main looper.
 * Three of the four tests reach the archive through openArchive, which signs in, launches, follows
 * to the home activity and taps the toolbar's archive action. The playback test connects its own
 * MediaController to the playback service and reads the player's state from it.
 */
package uk.co.valroro.feature.folder

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackService
import uk.co.valroro.feature.media.MediaItem
import uk.co.valroro.feature.media.MediaViewActivity
import uk.co.valroro.feature.paywall.ui.PaywallActivity
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows

/**
 * C1 from the home screen's archive item, as the user goes: the archive's subfolders, then a subfolder's items.
 * C2 an item opens by its type behind its purchase gate; C3 the home screen's folder section; C4, C5 a track plays and
 * the player screen's controls drive it.
 */
@RunWith(RobolectricTestRunner::class)
class FolderJobsTest {

    /**
     * Gives the current navigation destination's id, or null when the activity has no
     * NavController or no destination yet, so a check can wait for a given fragment to be shown.
     */
    private fun FragmentActivity.destination() = NavigationExt.getNavController(this)?.currentDestination?.id

    /** Signed in as Alice, the archive opened from the home screen's toolbar. */
    private fun openArchive(): FragmentActivity {
        // Signing in before launch means the activity the launcher forwards to is the signed-in
        // home, which follow returns and the cast treats as a FragmentActivity.
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
        // The toolbar action may not be in the view tree right after launch, so the test polls for
        // it first; findViewById would return null and performClick would throw.
        assertTrue(AppHarness.settleUntil { home.findViewById<View>(uk.co.valroro.feature.post.R.id.action_archive) != null })
        home.findViewById<View>(uk.co.valroro.feature.post.R.id.action_archive).performClick()
        // Lets the navigation started by the click run before the caller checks the screen.
        AppHarness.settle()
        return home
    }

    @Test
    fun theHomeArchiveItemOpensTheArchiveAndItsSubfolders() {
        // use closes the servers when the block ends, also when an assertion throws.
        AppHarness.startServers().use {
            val home = openArchive()
            // Waits for navigation to reach the archive fragment before reading its texts.
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.archiveFolderFragment })
            home.shows("Talks")
            AppHarness.click(home, "Talks")
            // Morning talk is an entry of the Talks subfolder, so seeing it proves the subfolder's
            // items were listed.
            home.shows("Morning talk")
        }
    }

    @Test
    fun aDocumentOpensInAViewerAPaidTrackOffersItsPurchaseAndAnImageOpensInTheMediaViewer() {
        AppHarness.startServers().use {
            val home = openArchive()
            home.shows("Talks")
            AppHarness.click(home, "Talks")
            home.shows("Notes")
            AppHarness.click(home, "Notes")
            // A document does not open inside the app, so the test waits until some activity start
            // is recorded and then expects a chooser.
            assertTrue(AppHarness.settleUntil { shadowOf(home).peekNextStartedActivity() != null })
            val chooser = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser's EXTRA_INTENT holds the view intent itself; its MIME type and data
            // address decide what the chooser offers.
            val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("application/pdf", view.type)
            // The message argument prints the whole address when the suffix check fails.
            assertTrue(view.data.toString(), view.data.toString().endsWith("/media/notes.pdf"))

            // The paid track is in the same Talks folder, so it is clicked without navigating
            // back.
            AppHarness.click(home, "Evening talk")
            assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            val archive = AppHarness.homeScreen(home)!!
            // The purchase offer is a dialog fragment tagged buy_in_app_product in the home screen
            // fragment's child manager, not an activity; the next check confirms that no activity
            // was started.
            assertTrue(archive.childFragmentManager.findFragmentByTag("buy_in_app_product") != null)
            assertEquals(null, shadowOf(home).nextStartedActivity)
            // The dialog is dismissed so that the back press below reaches the folder screen.
            ShadowDialog.getLatestDialog().dismiss()

            // Back leaves the Talks subfolder for the archive's list of subfolders, where Gallery
            // is listed.
            home.onBackPressedDispatcher.onBackPressed()
            home.shows("Gallery")
            AppHarness.click(home, "Gallery")
            home.shows("Poster")
            AppHarness.click(home, "Poster")
            // An image opens the in-app media viewer directly, with no chooser.
            val viewer = shadowOf(home).nextStartedActivity
            assertEquals(MediaViewActivity::class.java.name, viewer.component!!.className)
            // The viewer shows the image from its address on the server.
            val url = viewer.getParcelableArrayListExtra("MEDIA_ITEMS", MediaItem::class.java)!!.single().url
            // The address must be absolute, starting with http, and end with the poster's path;
            // the message shows it when the check fails.
            assertTrue("$url", url?.startsWith("http") == true && url.endsWith("/media/poster.png"))

            // A folder of a plan the member lacks opens the paywall.
            home.onBackPressedDispatcher.onBackPressed()
            home.shows("Supporters' corner")
            AppHarness.click(home, "Supporters' corner")
            // The paywall is started as an activity, so the test waits for a recorded start and
            // checks the class it names.
            assertTrue(AppHarness.settleUntil { shadowOf(home).peekNextStartedActivity() != null })
            assertEquals(PaywallActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun theHomeScreenShowsTheFolderItsNavigationItemNames() {
        // The homeScreen setting is replaced before sign-in. The home launched next therefore
        // reads an archive navigation item for folder f2, with the upcoming events, recent posts
        // and groups sections switched off.
        AppHarness.startServers().use { servers ->
            servers.backend.set("homeScreen", JsonParser.parseString("""{"navigationItem": {"type": "archive", "title": "Talks",
                "folderId": "f2"}, "sections": {"upcomingEvents": false, "recentPosts": false, "myGroups": false}}"""))
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
            // Morning talk is an entry of folder f2, and Gallery is another archive subfolder. So
            // the home lists f2 itself and not the archive root.
            home.shows("Morning talk")
            assertTrue("Gallery" !in AppHarness.screenTexts(home))
        }
    }

    @Test
    fun aFreeTrackPlaysInThePlayerFromThePlaybackService() {
        AppHarness.startServers().use {
            val home = openArchive()
            home.shows("Talks")
            AppHarness.click(home, "Talks")
            home.shows("Morning talk")
            AppHarness.click(home, "Morning talk")
            // Clicking a free track starts the player activity, which follow returns.
            val player = AppHarness.follow(home) as FolderPlaybackActivity
            val title = player.findViewById<TextView>(uk.co.valroro.feature.folder.R.id.title_text)
            // The title fills in asynchronously, so the check polls with the higher limit of 20
            // and prints the current title when it fails.
            assertTrue("title ${title.text}", AppHarness.settleUntil(20) { title.text.toString() == "Morning talk" })
            // The artist line names the track's artists.
            assertEquals("Host", player.findViewById<TextView>(uk.co.valroro.feature.folder.R.id.artist_text).text.toString())
            val app = RuntimeEnvironment.getApplication()
            // A second controller connects to the same session service that the screen's controls
            // drive, so the test reads the player's state without going through the screen.
            val controller = MediaController.Builder(app, SessionToken(app, ComponentName(app, FolderPlaybackService::class.java)))
                .buildAsync()
            // buildAsync returns a future, and get is called only once isDone holds, so it never
            // blocks while the connection still needs the main looper to run.
            assertTrue(AppHarness.settleUntil { controller.isDone })
            val session = controller.get()
            // Playback counts as started when the player is ready or already ended and
            // playWhenReady is set; the message reports state and error on failure.
            assertTrue("state ${session.playbackState} ${session.playerError}",
                // The tone may already have played to its end on a slow machine.
                AppHarness.settleUntil(20) { session.playbackState in setOf(Player.STATE_READY, Player.STATE_ENDED) && session.playWhenReady })
            // a1 is the media id the free track's item carries.
            assertEquals("a1", session.currentMediaItem?.mediaId)
            // The screen's controls drive the service's player.
            player.findViewById<View>(uk.co.valroro.feature.folder.R.id.repeat_button).performClick()
            // One click on repeat moves the service's player to repeat-one; this controller sees
            // the change only after the update arrives, hence the polling, and the same holds for
            // shuffle.
            assertTrue(AppHarness.settleUntil { session.repeatMode == Player.REPEAT_MODE_ONE })
            player.findViewById<View>(uk.co.valroro.feature.folder.R.id.shuffle_button).performClick()
            assertTrue(AppHarness.settleUntil { session.shuffleModeEnabled })
        }
    }
}
