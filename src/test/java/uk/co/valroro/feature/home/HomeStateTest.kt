package uk.co.valroro.feature.home

import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.ui.policy.TermsPolicyFragment
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.post.ui.home.HomeFragment
import uk.co.valroro.start.AppHarness

/** What the signed-in home shows from the server's state: badges (S5), the terms gate (S7), the session's renewal and end (S10, S11). */
@RunWith(RobolectricTestRunner::class)
class HomeStateTest {

    private fun home() = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity

    @Test
    fun theTabsCountUnreadNotificationsAndMessages() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("pubNub.prefix", "community").set("pubNub.subscribeKey", "sub-c")
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            servers.backend.addActivity("alice@example.com", "Ana liked your post", null)
            servers.backend.addActivity("alice@example.com", "Ben commented", null)
            servers.backend.addFriendRequest("admin@example.com", "alice@example.com")
            val tabs = home().findViewById<BottomNavigationView>(R.id.bottom_nav_view)
            assertTrue(AppHarness.settleUntil { tabs.getBadge(R.id.notifications)?.number == 2 })
            assertTrue(tabs.getBadge(R.id.notifications)!!.isVisible)
            assertTrue(AppHarness.settleUntil { tabs.getBadge(R.id.messages)?.number == 1 })

            // While the home is open, the server's new counts (on the updates channel) update the badge;
            // added again until the app's subscription takes them.
            var added = 0
            var last = 0L
            assertTrue(AppHarness.settleUntil {
                if (System.currentTimeMillis() - last > 500) {
                    servers.backend.addActivity("alice@example.com", "Cy replied", null)
                    added++
                    last = System.currentTimeMillis()
                }
                (tabs.getBadge(R.id.notifications)?.number ?: 0) > 2
            })
            assertTrue(AppHarness.settleUntil { tabs.getBadge(R.id.notifications)?.number == 2 + added })
        }
    }

    @Test
    fun newTermsOpenThePolicyScreenUntilAccepted() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("legal.termsConditions.version", 2)
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = home()
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) is TermsPolicyFragment })
            assertTrue(AppHarness.settleUntil { home.getString(R.string.get_started) in AppHarness.screenTexts(home) })

            AppHarness.click(home, home.getString(R.string.get_started))
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) is HomeFragment })
        }
    }

    @Test
    fun anExpiredAccessTokenIsRenewedAndTheHomeLoadsWithTheNewOne() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("server.accessTokenSeconds", 1)
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val vault = AppComponentAccess.loginDataVault(RuntimeEnvironment.getApplication())
            val expired = vault.load()!!.accessToken
            servers.backend.set("server.accessTokenSeconds", 3600)
            servers.backend.addActivity("alice@example.com", "Ana liked your post", null)
            Thread.sleep(1500)

            // The home's first requests are refused, the session is refreshed and they are sent again.
            val home = home()
            val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
            assertTrue(AppHarness.settleUntil { tabs.getBadge(R.id.notifications)?.number == 1 })
            assertNotEquals(expired, vault.load()!!.accessToken)
            assertFalse(home.isFinishing)
        }
    }

    @Test
    fun aSessionTheServerEndedLogsOutBackToTheLauncher() {
        AppHarness.startServers().use { servers ->
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = home()
            servers.backend.endSessions("alice@example.com")

            // Back on the home: its requests are refused and the token cannot be refreshed.
            InstrumentationRegistry.getInstrumentation().run {
                callActivityOnPause(home)
                callActivityOnResume(home)
            }
            assertTrue(AppHarness.settleUntil { shadowOf(home).peekNextStartedActivity() != null })
            assertEquals(StartupActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
            assertTrue(home.isFinishing)
            assertNull(AppComponentAccess.loginDataVault(home.application).load())
        }
    }
}
