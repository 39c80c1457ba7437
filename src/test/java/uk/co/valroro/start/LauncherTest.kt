package uk.co.valroro.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.paywall.ui.PaywallActivity
import uk.co.valroro.lib.resources.R

/** S3: the launcher with and without a stored session, and its handover to the home. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun withoutASessionTheLauncherStaysOnTheSignInPages() {
        AppHarness.startServers().use {
            // Without a stored session the launcher must start nothing and keep showing its own
            // page; launch has already settled the looper once.
            val launcher = AppHarness.launch().get()
            assertFalse(launcher.isFinishing)
            assertNull(shadowOf(launcher).nextStartedActivity)
            assertTrue(AppHarness.screenTexts(launcher).isNotEmpty())
        }
    }

    @Test
    fun aLinkToNoPageLeavesTheLauncherOnItsPage() {
        AppHarness.startServers().use {
            val controller = AppHarness.launch()
            val launcher = controller.get()
            val shown = AppHarness.screenTexts(launcher)
            // newIntent hands a view link to the running activity; the path matches no page, so
            // the texts must equal, in order, those captured before.
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/no-such-page")))
            AppHarness.settle()
            assertFalse(launcher.isFinishing)
            assertEquals(shown, AppHarness.screenTexts(launcher))
        }
    }

    @Test
    fun aStoredSessionOpensTheHomeInANewTask() {
        AppHarness.startServers().use {
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val launcher = AppHarness.launch().get()
            // The handover happens after server answers, so the test polls for finishing instead
            // of checking right after launch; peekNextStartedActivity then reads the intent
            // without taking it off the queue.
            assertTrue(AppHarness.settleUntil { launcher.isFinishing })
            val intent = shadowOf(launcher).peekNextStartedActivity()
            assertEquals(MainActivity.EntryPoint::class.java.name, intent.component!!.className)
            // Masking with both flags checks that each is set whatever other flags the intent
            // carries: with only NEW_TASK set, the masked value would differ from the expected
            // pair.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    @Test
    fun belowTheMinimumVersionTheLauncherOnlyOffersTheUpdateOrToQuit() {
        // The minimum version is set far above the app's own, so the launcher must block with the
        // update dialog instead of opening the home.
        AppHarness.startServers().use { servers ->
            servers.backend.set("minSupportedVersion.value", "999.0.0")
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val launcher = AppHarness.launch().get()
            assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog() != null })
            val shown = ShadowDialog.getLatestDialog()
            val dialog = shown.window!!.decorView
            // The dialog has its own window, so its texts are read from its decor view; the title
            // comes from resources so the check follows the string's text.
            assertTrue(launcher.getString(R.string.force_upgrade_title) in AppHarness.screenTexts(dialog))
            assertNull(shadowOf(launcher).peekNextStartedActivity())
            // Only a choice closes it: back does nothing.
            assertFalse(shadowOf(shown).isCancelable)

            // click taps the nearest clickable holder of the exit label and settles; quitting must
            // finish the launcher without starting any activity.
            AppHarness.click(dialog, launcher.getString(R.string.force_upgrade_exit))
            assertTrue(launcher.isFinishing)
            assertFalse(shown.isShowing)
            assertNull(shadowOf(launcher).peekNextStartedActivity())
        }
    }

    @Test
    fun backFromTheStoreTheLauncherAsksForTheUpdateAgain() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("minSupportedVersion.value", "999.0.0")
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val controller = AppHarness.launch()
            val launcher = controller.get()
            assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog() != null })
            // The update choice must open the store through a market link; nextStartedActivity
            // takes that start off the queue.
            AppHarness.click(ShadowDialog.getLatestDialog().window!!.decorView, launcher.getString(R.string.force_upgrade_update))
            assertEquals("market", shadowOf(launcher).nextStartedActivity.data!!.scheme)
            // The store covers the launcher; the member comes back without updating.
            controller.pause().stop().restart().resume()
            // The pause, stop, restart and resume above stand for coming back from the store;
            // after settling, the dialog must be showing again and still not cancelable.
            AppHarness.settle()
            val shown = ShadowDialog.getLatestDialog()
            assertTrue(shown.isShowing)
            assertTrue(launcher.getString(R.string.force_upgrade_title) in AppHarness.screenTexts(shown.window!!.decorView))
            assertFalse(shadowOf(shown).isCancelable)
        }
    }

    @Test
    fun aMalformedMinimumVersionIsReportedThenTheLauncherGoesOn() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("minSupportedVersion.value", "v2")
            // "v2" cannot be read as a version, so the launcher reports a misconfiguration instead
            // of blocking the member.
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val launcher = AppHarness.launch().get()
            assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog() != null })
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            assertTrue(launcher.getString(R.string.force_upgrade_misconfigured_title) in AppHarness.screenTexts(dialog))
            assertNull(shadowOf(launcher).peekNextStartedActivity())

            // Confirming the report lets the launcher go on to the home, as with a valid version.
            AppHarness.click(dialog, launcher.getString(android.R.string.ok))
            assertTrue(AppHarness.settleUntil { launcher.isFinishing })
            assertEquals(MainActivity.EntryPoint::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        }
    }

    /** S3 and S6: a premium app shows its paywall to a member without a subscription, at start and on the home. */
    @Test
    fun aPremiumAppShowsThePaywallBeforeTheHomeAndTheHomeAsksAgain() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("subscriptionsEnabled", true)
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val launcher = AppHarness.launch().get()
            assertTrue(AppHarness.settleUntil { shadowOf(launcher).peekNextStartedActivity() != null })
            // A start for a result is recorded both among starts for results and among plain
            // starts.
            val paywall = shadowOf(launcher).nextStartedActivityForResult
            assertEquals(PaywallActivity::class.java.name, paywall.intent.component!!.className)
            // Drops the paywall's copy from the plain queue, so follow below takes the home's
            // intent and not the paywall's.
            shadowOf(launcher).nextStartedActivity

            // Closed without buying: the launcher goes on to the home, which opens the paywall again.
            shadowOf(launcher).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null)
            assertTrue(AppHarness.settleUntil { launcher.isFinishing })
            // follow builds the home from the launcher's next started intent and settles.
            val home = AppHarness.follow(launcher)
            assertTrue(AppHarness.settleUntil { shadowOf(home).peekNextStartedActivity() != null })
            assertEquals(PaywallActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    /** A purchase left unfinished holds a payment lock: the launcher restores purchases, then releases it. */
    @Test
    fun aPaymentLockIsReleasedOnceThePurchasesAreRestored() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("paywallLockEnabled", true)
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val token = AppComponentAccess.loginDataVault(RuntimeEnvironment.getApplication()).load()!!.accessToken
            // POST sends the JSON body; for any other method takeIf yields null, so GET carries
            // none; only the status code is kept, and use closes the response.
            fun lock(method: String) = OkHttpClient().newCall(Request.Builder()
                .url(servers.backend.url() + "api/v1/payment_lock").header("Authorization", "Bearer $token")
                .method(method, """{"platform": "Android"}""".toRequestBody("application/json".toMediaType()).takeIf { method == "POST" })
                .build()).execute().use { it.code }
            assertEquals(201, lock("POST"))

            val launcher = AppHarness.launch().get()
            assertTrue(AppHarness.settleUntil { launcher.isFinishing })
            assertEquals(MainActivity.EntryPoint::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
            // A 404 after the launcher has finished means the lock no longer exists on the server.
            assertEquals(404, lock("GET"))
        }
    }
}
