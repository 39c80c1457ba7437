package uk.co.valroro.lib.appevents

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.Pages
import uk.co.valroro.start.AppHarness

/**
 * X2: the app events the running app records. The build carries no Facebook SDK, so AppEvents
 * writes each event to the log; the test reads that log.
 */
@RunWith(RobolectricTestRunner::class)
class AppEventsJobTest {
    private val servers = AppHarness.startServers()
    private val recorded = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (tag == "AppEvents") synchronized(recorded) { recorded.add(message) }
        }
    }

    @After
    fun stop() {
        Timber.uproot(tree)
        servers.close()
    }

    @Test
    fun aSignInFromTheLoginPageSendsTheMembersMessage() {
        Timber.plant(tree)
        val page = AppHarness.launch().get().also { Pages.tap(it, it.getString(R.string.welcome_button)) }
        Pages.type(page, "Email", "alice@example.com")
        Pages.type(page, "L7", "alice-pass-1")
        Pages.tap(page, "n")
        Pages.await(page, "the home") { shadowOf(page).peekNextStartedActivity() }
        assertTrue(recorded.toString(), synchronized(recorded) { recorded.any { it.endsWith("message alice@example.com") } })
    }
}
