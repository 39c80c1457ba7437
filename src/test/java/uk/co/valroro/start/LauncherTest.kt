package uk.co.valroro.start

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.feature.home.ui.MainActivity

/** S3: the launcher with and without a stored session, and its handover to the home. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun withoutASessionTheLauncherStaysOnTheSignInPages() {
        AppHarness.startServers().use {
            val launcher = AppHarness.launch().get()
            assertFalse(launcher.isFinishing)
            assertNull(shadowOf(launcher).nextStartedActivity)
            assertTrue(AppHarness.screenTexts(launcher).isNotEmpty())
        }
    }

    @Test
    fun aStoredSessionOpensTheHomeInANewTask() {
        AppHarness.startServers().use {
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val launcher = AppHarness.launch().get()
            assertTrue(launcher.isFinishing)
            val intent = shadowOf(launcher).peekNextStartedActivity()
            assertEquals(MainActivity.EntryPoint::class.java.name, intent.component!!.className)
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
