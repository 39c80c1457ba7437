package uk.co.valroro.lib.appevents

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import java.io.ObjectInputStream
import java.security.MessageDigest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.feature.account.Pages
import uk.co.valroro.lib.resources.R
import uk.co.valroro.start.AppHarness

/**
 * X2: the running app's events reach Facebook's app-events logger. Facebook's servers are not
 * reached here: a flush fails at once (the host does not resolve) and the SDK keeps the events in
 * its store on disk, which the test reads.
 */
@RunWith(RobolectricTestRunner::class)
class AppEventsJobTest {
    private val servers = AppHarness.startServers()

    @After
    fun stop() = servers.close()

    private fun signInPage() = AppHarness.launch().get().also { Pages.tap(it, it.getString(R.string.welcome_button)) }

    /** The names of the events the SDK keeps until it can send them (its file AppEventsLogger.persistedevents). */
    private fun keptEvents(): List<String> {
        val store = FacebookSdk.getApplicationContext().getFileStreamPath("AppEventsLogger.persistedevents")
        val names = mutableListOf<String>()
        runCatching {
            object : ObjectInputStream(store.inputStream()) {
                init { enableResolveObject(true) }
                override fun resolveObject(read: Any?): Any? = read.also { if (it is AppEvent) names.add(it.name) }
            }.use { it.readObject() }
        }
        return names
    }

    @Test
    fun aRegistrationReachesTheLoggerAsACompletedRegistration() {
        val page = signInPage()
        Pages.tap(page, "E")
        Pages.type(page, "Email", "new@example.com")
        Pages.type(page, "q0", "a-long-pass")
        Pages.type(page, "P0", "a-long-pass")
        Pages.tapTag(page, "accept_policy")
        Pages.tap(page, "Ca")
        Pages.await(page, "profile setup") { page.findViewById<android.view.View>(uk.co.valroro.feature.account.R.id.p0) }
        // The SDK tries to send what it holds and, with no way to Facebook, keeps it.
        AppEventsLogger.newLogger(page).flush()
        assertTrue(AppHarness.settleUntil { "fb_mobile_complete_registration" in keptEvents() })
    }

    @Test
    fun aSignInFromTheLoginPageSendsTheMembersMessage() {
        AppEventsLogger.clearUserData()
        val page = signInPage()
        Pages.type(page, "Email", "alice@example.com")
        Pages.type(page, "L7", "alice-pass-1")
        Pages.tap(page, "n")
        Pages.await(page, "the home") { shadowOf(page).peekNextStartedActivity() }
        // The logger's user data holds the e-mail as the SDK keeps it, hashed.
        val hashed = MessageDigest.getInstance("SHA-256").digest("alice@example.com".toByteArray()).joinToString("") { "%02x".format(it) }
        assertTrue(AppHarness.settleUntil { hashed in AppEventsLogger.getUserData() })
    }
}
