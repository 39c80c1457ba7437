package uk.co.valroro.feature.folder

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness

/** C1 from the home screen's archive item, as the user goes: the archive's subfolders, then a subfolder's items. */
@RunWith(RobolectricTestRunner::class)
class FolderJobsTest {

    private fun FragmentActivity.destination() = NavigationExt.getNavController(this)?.currentDestination?.id

    private fun FragmentActivity.shows(text: String) =
        assertTrue("$text in ${AppHarness.screenTexts(this)}", AppHarness.settleUntil { text in AppHarness.screenTexts(this) })

    @Test
    fun theHomeArchiveItemOpensTheArchiveAndItsSubfolders() {
        AppHarness.startServers().use {
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
            assertTrue(AppHarness.settleUntil { home.findViewById<View>(uk.co.valroro.feature.post.R.id.action_archive) != null })
            home.findViewById<View>(uk.co.valroro.feature.post.R.id.action_archive).performClick()
            AppHarness.settle()
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.archiveFolderFragment })
            home.shows("Talks")
            AppHarness.click(home, "Talks")
            home.shows("Morning talk")
        }
    }
}
