package uk.co.valroro.feature.paywall

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.billing.StandInBillingClient
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.analytics.AnalyticsDbHelper
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.paywall.ui.PaywallActivity
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.signInToken

/**
 * The paywall in the running app, from the launcher of a premium app (the served configuration
 * enables subscriptions): alice has no subscription, so the launcher opens the paywall first. The
 * store sells the monthly plan; it takes no payment unless a test says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PaywallJobsTest {
    private lateinit var servers: AppHarness.Servers
    private lateinit var launcher: Activity

    @Before
    fun start() {
        servers = AppHarness.startServers()
        servers.backend.set("subscriptionsEnabled", true)
        StandInBillingClient.sellSubscription("supporter_monthly", "monthly", 4_990_000, "EUR", "P1M")
        AppHarness.signIn("alice@example.com", "alice-pass-1")
    }

    @After
    fun stop() {
        StandInBillingClient.clearCatalogue()
        servers.close()
    }

    /** The launcher, then the paywall it opens for a member without a subscription. */
    private fun openPaywall(): FragmentActivity {
        launcher = AppHarness.launch().get()
        assertTrue(AppHarness.settleUntil { shadowOf(launcher).peekNextStartedActivityForResult() != null })
        val paywall = AppHarness.follow(launcher) as FragmentActivity
        paywall.shows("Subscribe")
        return paywall
    }

    private fun Activity.shows(text: String, window: () -> View = { this.window.decorView }) =
        assertTrue("$text in ${AppHarness.screenTexts(window())}", AppHarness.settleUntil { text in AppHarness.screenTexts(window()) })

    private fun dialog() = ShadowDialog.getLatestDialog()!!.window!!.decorView

    private fun backend(method: String, path: String, json: String? = null): Pair<Int, String> {
        val request = Request.Builder().url(servers.backend.url() + path)
            .header("Authorization", "Bearer ${signInToken(servers.backend.url())}")
            .method(method, json?.toRequestBody("application/json".toMediaType()))
        return OkHttpClient().newCall(request.build()).execute().use { it.code to it.body!!.string() }
    }

    /** The product ids of alice's subscriptions, as the server's startup tells the app. */
    private fun ownedOnServer() = JsonParser.parseString(backend("GET", "api/v1/startup").second).asJsonObject
        .getAsJsonArray("ownedSubscriptions").map { it.asJsonObject["productId"].asString }

    private fun lockHeld() = backend("GET", "api/v1/payment_lock").first == 200

    /** A member whose [product] the server verified: the launcher goes home, then Menu > Settings. */
    private fun subscriberOnSettings(product: String = "supporter_monthly"): FragmentActivity {
        val packageName = RuntimeEnvironment.getApplication().packageName
        val token = servers.backend.issueStorePurchase(product, packageName)
        backend("POST", "api/v1/purchases/verify", """{"package_name":"$packageName","subscription_id":"$product","token":"$token"}""")
        launcher = AppHarness.launch().get()
        assertTrue(AppHarness.settleUntil { launcher.isFinishing })
        val home = AppHarness.follow(launcher) as FragmentActivity
        assertEquals(MainActivity.EntryPoint::class.java.name, home.javaClass.name)

        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menu
        AppHarness.settle()
        home.shows(home.getString(R.string.menu_settings))
        AppHarness.click(home, home.getString(R.string.menu_settings))
        home.shows(home.getString(R.string.settings_restore_purchases))
        return home
    }

    /** The paywall Settings' subscribe row opens. */
    private fun paywallFromSettings(home: FragmentActivity): Activity {
        AppHarness.click(home, home.getString(R.string.settings_subscribe))
        assertTrue(AppHarness.settleUntil { shadowOf(home).peekNextStartedActivity() != null })
        return AppHarness.follow(home).also { assertEquals(PaywallActivity::class.java.name, it.javaClass.name) }
    }

    /** L9, L1, L14: the backend's plans, priced by the store through the billing wrapper; the view is counted. */
    @Test
    fun l9ThePaywallShowsTheServersPlansWithTheStoresPriceAndCountsTheView() {
        val paywall = openPaywall()
        val texts = AppHarness.screenTexts(paywall)
        assertTrue(texts.toString(), texts.containsAll(listOf("Become a supporter", "4.99 EUR", "All premium content",
            paywall.resources.getQuantityString(R.plurals.period_months, 1, 1).also { assertTrue(it, "1" in it) })))
        val events = AnalyticsDbHelper(paywall.application).getPendingEvents().map { it.name } + servers.backend.analyticsPackets()
        assertTrue(events.toString(), events.any { it.contains("paywall-view") })
    }

    /** L2, L6: the purchase takes the payment lock; the store flow ends cancelled, which releases it, and the paywall stays. */
    @Test
    fun l2ACancelledPurchaseReleasesThePaymentLockAndStaysOnThePaywall() {
        servers.backend.set("paywallLockEnabled", true)
        val paywall = openPaywall()
        AppHarness.click(paywall, "Subscribe")
        assertTrue(AppHarness.settleUntil { StandInBillingClient.flowsLaunched() == 1 && !lockHeld() })
        assertFalse(paywall.isFinishing)
        assertTrue(ownedOnServer().isEmpty())
    }

    /** L6: another platform's purchase in flight holds the member's lock: buying here is refused with the lock's dialog. */
    @Test
    fun l6ALockHeldOnAnotherPlatformRefusesThePurchase() {
        servers.backend.set("paywallLockEnabled", true)
        val paywall = openPaywall()
        assertEquals(201, backend("POST", "api/v1/payment_lock", """{"platform":"iOS","device_summary":"iPhone"}""").first)
        AppHarness.click(paywall, "Subscribe")
        assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && "Zb" in AppHarness.screenTexts(dialog()) })
        // The lock's dialog names the other platform and device.
        paywall.shows(paywall.getString(R.string.Yb, "iOS", "iPhone").also { assertTrue(it, "iPhone" in it) }) { dialog() }
        assertEquals(0, StandInBillingClient.flowsLaunched())
        assertTrue(lockHeld())
    }

    /**
     * L2, L3, L6, L11, L14: a member who pays buys the plan: the server verifies the store's
     * purchase, then the app acknowledges it to the store and releases the lock, and counts the
     * payment; the paywall hands the token back and the launcher goes on to the home.
     */
    @Test
    fun l2L3APaidPurchaseIsVerifiedByTheServerThenAcknowledged() {
        servers.backend.set("paywallLockEnabled", true)
        StandInBillingClient.takePayments { product, packageName -> servers.backend.issueStorePurchase(product, packageName) }
        val paywall = openPaywall()
        AppHarness.click(paywall, "Subscribe")
        assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && "b8" in AppHarness.screenTexts(dialog()) })
        // The confirmation names the plan bought.
        paywall.shows(paywall.getString(R.string.d8, "Supporter").also { assertTrue(it, "Supporter" in it) }) { dialog() }
        assertEquals(listOf("supporter_monthly"), ownedOnServer())
        assertFalse(lockHeld())
        val events = { AnalyticsDbHelper(paywall.application).getPendingEvents().map { it.name } + servers.backend.analyticsPackets() }
        assertTrue(events().toString(), AppHarness.settleUntil { events().any { it.contains("paywall-payment") } })

        AppHarness.click(dialog(), "b8")
        assertTrue(paywall.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).resultCode)
        val token = shadowOf(paywall).resultIntent.getStringExtra("PURCHASE_TOKEN")!!
        assertTrue(StandInBillingClient.isAcknowledged(token))
    }

    /** L9: one plan sold monthly and yearly lists its periods; the yearly row, picked from the period switch, is the one bought. */
    @Test
    fun l9OnePlanAtTwoPeriodsIsBoughtFromThePeriodPicked() {
        StandInBillingClient.sellSubscription("supporter_yearly", "yearly", 49_990_000, "EUR", "P1Y")
        StandInBillingClient.takePayments { product, packageName -> servers.backend.issueStorePurchase(product, packageName) }
        val paywall = openPaywall()
        val yearly = paywall.resources.getQuantityString(R.plurals.period_years, 1, 1)
        paywall.shows(yearly)
        val periods = paywall.findViewById<ViewGroup>(R.id.paywall_periods)
        (0 until periods.childCount).map { periods.getChildAt(it) as TextView }.first { it.text == yearly }.performClick()
        AppHarness.settle()
        AppHarness.click(paywall, "Subscribe")
        AppHarness.settleUntil { ownedOnServer() == listOf("supporter_yearly") }
        assertEquals(AppHarness.screenTexts(paywall).toString(), listOf("supporter_yearly"), ownedOnServer())
    }

    /** L9: the paywall's terms link opens the community's terms page. */
    @Test
    fun l9ThePaywallLinksTheTerms() {
        val paywall = openPaywall()
        AppHarness.click(paywall, paywall.getString(R.string.paywall_terms))
        val page = shadowOf(paywall).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString, page.dataString!!.endsWith("legal/terms_conditions"))
    }

    /** L11, L10, L5: a subscriber goes straight home; Settings opens the paywall (with the plan's manage link) and restores purchases. */
    @Test
    fun l10ASubscriberGoesHomeAndOpensThePaywallAndRestoreFromSettings() {
        val home = subscriberOnSettings()
        AppHarness.click(home, home.getString(R.string.settings_restore_purchases))
        home.shows("g8")

        val paywall = paywallFromSettings(home)
        paywall.shows(paywall.getString(R.string.paywall_current_plan))

        // The held plan's card offers its manage link, opened outside the app.
        AppHarness.click(paywall, paywall.getString(R.string.paywall_manage_subscription))
        val manage = shadowOf(paywall).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, manage.action)
        assertEquals("https://example.com/subscriptions", manage.dataString)
    }

    /** L9, L10: one plan at two periods, as rows: each shows its price and description, the held one its manage link. */
    @Test
    fun l9TheSingleTierRowsShowPriceAndDescriptionAndTheHeldPlansManageLink() {
        StandInBillingClient.sellSubscription("supporter_yearly", "yearly", 49_990_000, "EUR", "P1Y")
        val paywall = paywallFromSettings(subscriberOnSettings())
        paywall.shows("4.99 EUR")
        paywall.shows("All premium content")
        AppHarness.click(paywall, paywall.getString(R.string.paywall_manage_subscription))
        assertEquals("https://example.com/subscriptions", shadowOf(paywall).nextStartedActivity.dataString)
    }

    /** X4, S6: Settings' subscription row names the plan the member holds. */
    @Test
    fun x4SettingsSubscriptionRowNamesThePlanHeld() {
        subscriberOnSettings("supporter_yearly").shows("Supporter")
    }

    /** L5: the paywall's restore link; a purchase the store holds and the server did not know becomes the member's. */
    @Test
    fun l5RestoreFromThePaywallSyncsTheStoresPurchasesWithTheServer() {
        val paywall = openPaywall()
        AppHarness.click(paywall, "m8")
        paywall.shows("g8")

        val packageName = paywall.packageName
        val token = servers.backend.issueStorePurchase("supporter_monthly", packageName)
        StandInBillingClient.own("supporter_monthly", "subs", packageName, token)
        AppHarness.click(paywall, "m8")
        paywall.shows("k8")
        assertEquals(listOf("supporter_monthly"), ownedOnServer())
        assertTrue(StandInBillingClient.isAcknowledged(token))
    }

    /** L13: held on the paywall, a member can open Delete account over it, come back, and log out. */
    @Test
    fun l13FromThePaywallAMemberOpensDeleteAccountAndLogsOut() {
        val paywall = openPaywall()
        paywall.shows(paywall.getString(R.string.paywall_delete_account))
        AppHarness.click(paywall, paywall.getString(R.string.paywall_delete_account))
        assertTrue(AppHarness.settleUntil { paywall.supportFragmentManager.fragments.any { it is DeleteAccountOnPaywallFragment } })
        paywall.onBackPressedDispatcher.onBackPressed()
        AppHarness.settle()
        assertFalse(paywall.supportFragmentManager.fragments.any { it is DeleteAccountOnPaywallFragment })

        AppHarness.click(paywall, paywall.getString(R.string.paywall_log_out))
        assertTrue(AppHarness.settleUntil(30) { paywall.isFinishing })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(paywall).resultCode)
        assertNull(AppComponentAccess.loginDataVault(paywall.application).load())
    }
}
