/*
 * Signs in against locally started servers, launches the app and checks what the home shows from
 * the server's state: tab badges, the paywall and subscription gate, the terms screen, token
 * renewal and logout. Each test sets server state first, then waits with AppHarness.settleUntil
 * for badges, screens or started activities. Where leaving and returning to the app matters, the
 * test drives the activity's and the process's lifecycle by hand. Started activities are inspected
 * through Robolectric's shadow as recorded intents rather than run, and the test follows one only
 * when it needs the next screen.
 */
package uk.co.valroro.feature.home

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.ui.policy.TermsPolicyFragment
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.home.ui.AppStateViewModel
import uk.co.valroro.feature.paywall.ui.PaywallActivity
import uk.co.valroro.feature.post.ui.home.HomeFragment
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.signInToken

/**
 * What the signed-in home shows from the server's state: badges (S5), the premium gate and the
 * subscription state (S6, A23), the terms gate (S7), the session's renewal and end (S10, S11).
 */
@RunWith(RobolectricTestRunner::class)
class HomeStateTest {

    /**
     * Launches the app and follows to the activity the launcher starts, cast to FragmentActivity
     * for its views and view models.
     */
    private fun home() = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity

    @Test
    fun theTabsCountUnreadNotificationsAndMessages() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("pubNub.prefix", "community").set("pubNub.subscribeKey", "sub-c")
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            // Two activities and one friend request are added after sign-in and before launch, so
            // the first badge counts are 2 for notifications and 1 for messages.
            servers.backend.addActivity("alice@example.com", "Ana liked your post", null)
            servers.backend.addActivity("alice@example.com", "Ben commented", null)
            servers.backend.addFriendRequest("admin@example.com", "alice@example.com")
            val tabs = home().findViewById<BottomNavigationView>(R.id.bottom_nav_view)
            // Badge numbers arrive after the home's requests complete, so each count is polled.
            assertTrue(AppHarness.settleUntil { tabs.getBadge(R.id.notifications)?.number == 2 })
            assertTrue(tabs.getBadge(R.id.notifications)!!.isVisible)
            assertTrue(AppHarness.settleUntil { tabs.getBadge(R.id.messages)?.number == 1 })

            // While the home is open, the server's new counts (on the updates channel) update the badge;
            // added again until the app's subscription takes them.
            var added = 0
            // Each polling round adds one more activity, at most every 500 ms, and counts the adds
            // until the badge rises above 2.
            var last = 0L
            assertTrue(AppHarness.settleUntil {
                if (System.currentTimeMillis() - last > 500) {
                    servers.backend.addActivity("alice@example.com", "Cy replied", null)
                    added++
                    last = System.currentTimeMillis()
                }
                (tabs.getBadge(R.id.notifications)?.number ?: 0) > 2
            })
            // Once the badge has moved, every add must be counted: three adds, for example, must
            // show 5.
            assertTrue(AppHarness.settleUntil { tabs.getBadge(R.id.notifications)?.number == 2 + added })
        }
    }

    @Test
    fun aSubscriptionTheServerVerifiesWhileTheHomeIsAwayLetsTheMemberInOnItsReturn() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("subscriptionsEnabled", true)
            // With subscriptions enabled and no purchase, the launcher starts the paywall for a
            // result.
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val launcher = AppHarness.launch().get()
            // Unsubscribed: the paywall, closed without buying, then the home, which opens it again.
            assertTrue(AppHarness.settleUntil { shadowOf(launcher).peekNextStartedActivity() != null })
            // The start is taken from the for-result queue, and the plain nextStartedActivity call
            // removes it from the started queue too. The cancelled result is then fed back so the
            // launcher goes on to the home.
            val paywall = shadowOf(launcher).nextStartedActivityForResult
            shadowOf(launcher).nextStartedActivity
            shadowOf(launcher).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null)
            val home = AppHarness.follow(launcher)
            assertTrue(AppHarness.settleUntil { shadowOf(home).peekNextStartedActivity() != null })
            assertEquals(PaywallActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

            // The member leaves the app; meanwhile the server verifies a purchase of hers (made elsewhere).
            val controller = AppHarness.controller(home)
            // The process lifecycle is moved by hand alongside the activity's pause and stop, so
            // app-wide foreground observers see the app leave and return.
            val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
            controller.pause().stop()
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            // The server issues a purchase token for supporter_monthly and this package, which the
            // verify call then submits with the member's bearer token.
            val purchase = servers.backend.issueStorePurchase("supporter_monthly", home.packageName)
            val verify = """{"package_name":"${home.packageName}","subscription_id":"supporter_monthly","token":"$purchase"}"""
            OkHttpClient().newCall(Request.Builder().url(servers.backend.url() + "api/v1/purchases/verify")
                .header("Authorization", "Bearer ${signInToken(servers.backend.url())}")
                .post(verify.toRequestBody("application/json".toMediaType())).build()).execute().use { assertEquals(204, it.code) }
            // The HTTP cache may answer the startup request for a second (NetworkGetStartup's MaxAge).
            Thread.sleep(1100)

            // Back on the home: the gate lets her in, and the app takes her for subscribed.
            controller.restart().start().resume()
            // The process is resumed along with the activity, matching the stop sent earlier.
            process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            // premiumState holds an event; peekContent reads it without consuming it, and false
            // here means the gate lets the member in.
            val gate = ViewModelProvider(home as FragmentActivity)[AppStateViewModel::class.java].premiumState
            assertTrue(AppHarness.settleUntil { gate.value?.peekContent() == false })
            // One more settle gives the home time to start a paywall before the check that none
            // was started.
            AppHarness.settle()
            assertNull(shadowOf(home).peekNextStartedActivity())
            // The app's subscription repository must also report subscribed; it is polled because
            // it updates asynchronously.
            assertTrue(AppHarness.settleUntil { AppComponentAccess.subscriptionRepository(home.application).isSubscribed() })
        }
    }

    @Test
    fun newTermsOpenThePolicyScreenUntilAccepted() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("legal.termsConditions.version", 2)
            // The server's terms version is set to 2 before sign-in, so the home opens on the
            // policy screen.
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = home()
            // The terms fragment takes the home screen's place; its get started text is then
            // awaited on screen.
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) is TermsPolicyFragment })
            assertTrue(AppHarness.settleUntil { home.getString(R.string.get_started) in AppHarness.screenTexts(home) })

            // Clicking get started accepts the terms, and the home fragment replaces the policy
            // screen.
            AppHarness.click(home, home.getString(R.string.get_started))
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) is HomeFragment })
        }
    }

    @Test
    fun anExpiredAccessTokenIsRenewedAndTheHomeLoadsWithTheNewOne() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("server.accessTokenSeconds", 1)
            // Tokens issued at this sign-in last one second. The lifetime is then set back to
            // 3600, so the renewed token lasts.
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val vault = AppComponentAccess.loginDataVault(RuntimeEnvironment.getApplication())
            val expired = vault.load()!!.accessToken
            servers.backend.set("server.accessTokenSeconds", 3600)
            servers.backend.addActivity("alice@example.com", "Ana liked your post", null)
            // Sleeping 1.5 s outlasts the one-second token, so the stored token has expired when
            // the home starts.
            Thread.sleep(1500)

            // The home's first requests are refused, the session is refreshed and they are sent again.
            val home = home()
            val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
            // A badge of 1 shows the home loaded with the renewed token.
            assertTrue(AppHarness.settleUntil { tabs.getBadge(R.id.notifications)?.number == 1 })
            // The vault must now hold a different access token from the expired one.
            assertNotEquals(expired, vault.load()!!.accessToken)
            assertFalse(home.isFinishing)
        }
    }

    @Test
    fun aSessionTheServerEndedLogsOutBackToTheLauncher() {
        AppHarness.startServers().use { servers ->
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = home()
            // The sessions end after the home has opened, so only requests sent from here on are
            // refused.
            servers.backend.endSessions("alice@example.com")

            // Back on the home: its requests are refused and the token cannot be refreshed.
            InstrumentationRegistry.getInstrumentation().run {
                // Pausing and then resuming through the instrumentation makes the home send its
                // resume-time requests again.
                callActivityOnPause(home)
                callActivityOnResume(home)
            }
            // The failed refresh signs the member out: the startup activity is started, the home
            // finishes and the vault is emptied.
            assertTrue(AppHarness.settleUntil { shadowOf(home).peekNextStartedActivity() != null })
            assertEquals(StartupActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
            assertTrue(home.isFinishing)
            assertNull(AppComponentAccess.loginDataVault(home.application).load())
        }
    }
}
