package uk.co.valroro.feature.purchase

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.billing.StandInBillingClient
import uk.co.valroro.feature.folder.ui.main.UiFolder
import uk.co.valroro.feature.folder.ui.main.UiFolderEntityAdapter
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.ui.PaywallActivity
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows
import uk.co.valroro.start.signInToken

/**
 * Purchases in the running app, from the launcher to the home: the store's in-app messages, and
 * the archive's "Masterclass" folder, sold as a one-time product (the served configuration
 * describes it, the store prices it), and its "Supporters' corner", which the supporter plan unlocks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PurchaseJobsTest {
    private lateinit var servers: AppHarness.Servers

    @Before
    fun start() {
        servers = AppHarness.startServers()
        // WorkManager with the app's configuration, whose delays and constraints a test may declare met.
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, (app as Configuration.Provider).workManagerConfiguration)
        servers.backend.set("inAppProducts", JsonParser.parseString(
            """[{"product_id":"masterclass","title":"Masterclass","description":"Six lessons"}]"""))
        StandInBillingClient.sellProduct("masterclass", 9_990_000, "EUR")
        AppHarness.signIn("alice@example.com", "alice-pass-1")
    }

    @After
    fun stop() {
        StandInBillingClient.clearCatalogue()
        servers.close()
    }

    private fun home() = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity

    /** The archive's folders, from the home's archive item. */
    private fun archive(): FragmentActivity {
        val home = home()
        val archive = { home.findViewById<View>(uk.co.valroro.feature.post.R.id.action_archive) }
        assertTrue(AppHarness.settleUntil { archive()?.isShown == true })
        archive().performClick()
        assertTrue(AppHarness.settleUntil(30) { "Masterclass" in AppHarness.screenTexts(home) })
        return home
    }

    /** The buy dialog the Masterclass folder opens, once it shows the product. */
    private fun buyDialog(home: FragmentActivity): View {
        AppHarness.click(home, "Masterclass")
        assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        return ShadowDialog.getLatestDialog().window!!.decorView.also { it.shows("9.99 EUR") }
    }

    /** Some archive list under [view] holds the folder [name] as free. */
    private fun listsAsFree(view: View, name: String): Boolean {
        fun folders(adapter: RecyclerView.Adapter<*>?): List<UiFolder> = when (adapter) {
            is ConcatAdapter -> adapter.adapters.flatMap(::folders)
            is UiFolderEntityAdapter -> adapter.snapshot().items.filterIsInstance<UiFolder>()
            else -> emptyList()
        }
        if (view is RecyclerView && folders(view.adapter).any { it.folder.name == name && it.folder.premiumStatus == PremiumStatus.Free }) return true
        return view is ViewGroup && (0 until view.childCount).any { listsAsFree(view.getChildAt(it), name) }
    }

    private fun ownedProducts(): String {
        val request = Request.Builder().url(servers.backend.url() + "api/v1/purser/owned_products")
            .header("Authorization", "Bearer ${signInToken(servers.backend.url())}").build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** L7: the home asks the store for its transactional in-app messages (the stand-in store has none to show). */
    @Test
    fun l7TheHomeAsksTheStoreForInAppMessages() {
        home()
        assertTrue(AppHarness.settleUntil { StandInBillingClient.inAppMessageRequests() > 0 })
    }

    /** L12, L15: a folder sold as a product offers it in the buy dialog; a cancelled purchase unlocks nothing. */
    @Test
    fun l15AProductFolderOffersTheProductAndACancelUnlocksNothing() {
        val home = archive()
        val dialog = buyDialog(home)
        assertTrue(AppHarness.screenTexts(dialog).containsAll(listOf("Masterclass", "Six lessons")))

        AppHarness.click(dialog, "9.99 EUR")
        assertTrue(AppHarness.settleUntil { StandInBillingClient.flowsLaunched() == 1 })
        dialog.shows("9.99 EUR")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(!ownedProducts().contains("masterclass"))
    }

    /** L8, L3: a member who pays buys the product: the server verifies it, then the store is told, and the dialog closes. */
    @Test
    fun l8BuyingTheProductUnlocksTheFolder() {
        var token = ""
        StandInBillingClient.takePayments { product, packageName -> servers.backend.issueStorePurchase(product, packageName).also { token = it } }
        val home = archive()
        AppHarness.click(buyDialog(home), "9.99 EUR")
        assertTrue(AppHarness.settleUntil { !ShadowDialog.getLatestDialog().isShowing })
        assertTrue(ownedProducts().contains("masterclass"))
        assertTrue(StandInBillingClient.isAcknowledged(token))
        // The list took the purchase in: the folder, reloaded as free, now opens.
        assertTrue(AppHarness.settleUntil { listsAsFree(home.window.decorView, "Masterclass") })
        AppHarness.click(home, "Masterclass")
        home.shows("Lesson one")
    }

    /** L10, L12: a folder only a plan unlocks, tapped by a member without it, opens the paywall with that plan. */
    @Test
    fun l10AFolderOnlyAPlanUnlocksOpensThePaywall() {
        val home = archive()
        AppHarness.click(home, "Supporters' corner")
        assertTrue(AppHarness.settleUntil { shadowOf(home).peekNextStartedActivity() != null })
        val paywall = AppHarness.follow(home)
        assertEquals(PaywallActivity::class.java.name, paywall.javaClass.name)
        paywall.shows("Become a supporter")
    }

    /**
     * L4: the server could not verify the purchase yet (the store reported it late), so the app's
     * backup job, a minute later and online, verifies it and tells the store.
     */
    @Test
    fun l4ThePurchaseTheServerCouldNotVerifyYetIsVerifiedByTheBackgroundJob() {
        StandInBillingClient.takePayments { _, _ -> "late-report" }
        val home = archive()
        val dialog = buyDialog(home)
        AppHarness.click(dialog, "9.99 EUR")
        assertTrue(AppHarness.settleUntil { StandInBillingClient.flowsLaunched() == 1 })
        dialog.shows("9.99 EUR")
        assertTrue(!ownedProducts().contains("masterclass"))

        servers.backend.reportStorePurchase("late-report", "masterclass", home.packageName)
        // A minute later, online, the backup job runs.
        val job = WorkManager.getInstance(home).getWorkInfosByTag(VerifyPurchaseRxWorker::class.java.name).get().single()
        WorkManagerTestInitHelper.getTestDriver(home)!!.run {
            setInitialDelayMet(job.id)
            setAllConstraintsMet(job.id)
        }
        assertTrue(AppHarness.settleUntil { StandInBillingClient.isAcknowledged("late-report") })
        assertTrue(ownedProducts().contains("masterclass"))
    }
}
