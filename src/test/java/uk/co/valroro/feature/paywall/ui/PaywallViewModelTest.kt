/*
 * Drives PaywallViewModel with hand-written fakes. A GetPaywall returns the mutable paywall field
 * and counts refreshes. A PurchaseItem records each plan it is asked to buy and returns the
 * current PublishSubject. An AnalyticsClient collects sent events. Each viewModel() call builds a
 * new view model, loads the paywall and drains the main looper, so the LiveData values are set
 * when a test reads them. Tests push purchase results through the subject by hand and idle again
 * before checking state.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.AnalyticsEvent
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.analytics.SentryPaywallLogger
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.PurchaseItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.rx.network.RxNetwork

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallViewModelTest {
    /**
     * Gold carries a store price and currency; silver keeps the Plan defaults.
     */
    private val gold = Paywall.Plan(subscriptionId = "gold", name = "Gold", productId = "gold_monthly", price = 4_990_000, currency = "EUR")
    private val silver = Paywall.Plan(subscriptionId = "silver", name = "Silver", productId = "silver_monthly")
    /**
     * A var so a test can swap the paywall before its next viewModel() call; the fake GetPaywall
     * reads it on each invoke.
     */
    private var paywall = Paywall(title = "Join", plans = listOf(gold, silver))
    private var refreshed = 0
    private val purchases = mutableListOf<Paywall.Plan>()
    /**
     * A var so a test can put in a fresh subject once the previous one has completed or failed;
     * purchase returns whichever subject is current when it is called.
     */
    private var flow = PublishSubject.create<PurchasedItem<Paywall.Plan>>()
    private val events = mutableListOf<AnalyticsEvent>()
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    /**
     * The subscriptions array goes into the SavedStateHandle under KEY_ARG_SUBSCRIPTIONS; null
     * leaves the plan list unfiltered.
     */
    private fun viewModel(subscriptions: Array<String>? = null) = PaywallViewModel(
        SavedStateHandle(mapOf(PaywallViewModel.KEY_ARG_SUBSCRIPTIONS to subscriptions)),
        object : GetPaywall {
            override fun invoke() = Single.fromCallable { paywall }
            override fun refresh() { refreshed++ }
        },
        object : PurchaseItem {
            override fun purchase(activity: Activity, plan: Paywall.Plan, paywall: Paywall): Observable<PurchasedItem<Paywall.Plan>> {
                purchases += plan
                return flow
            }
        },
        PaywallUIEntity.Mapper(),
        object : IsPremiumApp { override fun invoke() = Single.just(true) },
        object : RxNetwork {
            override fun awaitNetwork() = Completable.complete()
            // error() throws IllegalStateException, so a call to either of these would fail the
            // test; only awaitNetwork is expected here.
            override fun connectivity() = error("unused")
            override fun schedulers() = error("unused")
        },
        false,
        object : AnalyticsClient { override fun send(event: AnalyticsEvent) { events += event } },
        SentryPaywallLogger(),
    ).also { it.loadPaywall(); idle() }

    /**
     * Work posted to Robolectric's paused main looper runs only when idled, so each LiveData check
     * follows a call to this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * getOrThrow throws if the load failed, and !! throws if nothing was posted, so the ids come
     * from a successful load.
     */
    private fun shownPlans(vm: PaywallViewModel) = vm.paywall.value!!.getOrThrow().paywall.plans.map { it.subscriptionId }

    @Test
    fun plansOfferedAreTheRequestedOnesElseAll() {
        // With no filter, every plan is shown in paywall order.
        assertEquals(listOf("gold", "silver"), shownPlans(viewModel()))
        // A filter keeps only the plans whose ids are among the requested ones ("default" matches
        // none here). A filter that matches nothing, like "platinum", falls back to all plans.
        assertEquals(listOf("silver"), shownPlans(viewModel(arrayOf("silver", "default"))))
        assertEquals(listOf("gold", "silver"), shownPlans(viewModel(arrayOf("platinum"))))
        // events gathers sends from all three view models; the first is the paywall-view event.
        assertEquals("paywall-view", (events.first() as Event).name)
    }

    @Test
    fun purchaseIsRefusedWhenNotOnThePaywallHeldOrAlreadyRunning() {
        val vm = viewModel(arrayOf("silver"))
        // Gold is refused because this opening offered only silver.
        vm.purchase(activity, gold)                                   // not offered on this opening
        // The next view model loads a paywall in which gold is already subscribed, and buying it
        // is refused too.
        paywall = Paywall(plans = listOf(gold.copy(isSubscribed = true), silver))
        val held = viewModel()
        held.purchase(activity, held.paywall.value!!.getOrThrow().paywall.plans[0])   // already held
        assertTrue(purchases.isEmpty())
        // No refused call reached PurchaseItem, yet the refusal on the filtered view model still
        // posts hideProgress.
        assertNotNull(vm.hideProgress.value)

        held.purchase(activity, silver)
        // purchases holds silver once: the subject never ended, so the second tap is ignored while
        // the first purchase runs.
        held.purchase(activity, silver)                               // second tap while running
        assertEquals(listOf(silver), purchases)
    }

    @Test
    fun webSubscriberGetsThePlanLinkInsteadOfAStoreFlow() {
        // Any owned web package turns purchase into a planEvent carrying the plan for its link,
        // and PurchaseItem is never called.
        paywall = Paywall(plans = listOf(gold), ownedWebPackageIds = setOf("web-gold"))
        val vm = viewModel()
        vm.purchase(activity, gold)
        assertTrue(purchases.isEmpty())
        // peekContent reads the event without marking it handled.
        assertEquals(gold, vm.planEvent.value!!.peekContent())
    }

    @Test
    fun acknowledgedPurchaseRefetchesThePaywallAndCancelEndsThePurchase() {
        val vm = viewModel()
        vm.purchase(activity, gold)
        flow.onNext(PurchasedItem(gold, "tok", PurchasedItem.Status.API_VERIFIED))
        idle()
        // API_VERIFIED alone does not refresh the paywall.
        assertEquals(0, refreshed)
        flow.onNext(PurchasedItem(gold, "tok", PurchasedItem.Status.GOOGLE_ACKNOWLEDGED))
        flow.onComplete()
        idle()
        // GOOGLE_ACKNOWLEDGED followed by completion refreshes once, and purchaseState keeps the
        // acknowledged item.
        assertEquals(1, refreshed)
        assertEquals(PurchasedItem.Status.GOOGLE_ACKNOWLEDGED, vm.purchaseState.value!!.getOrThrow().status)
        // The payment event is the last analytics event sent.
        assertEquals("paywall-payment", (events.last() as Event).name)

        // A fresh subject is needed, since a terminated PublishSubject would end any new
        // subscriber at once.
        flow = PublishSubject.create()
        vm.purchase(activity, gold)
        // A user cancel arrives as a BillingError; purchaseState then holds the failure with no
        // value.
        flow.onError(BillingError(BillingError.Code.USER_CANCELED, 1))
        idle()
        assertTrue(BillingError.isBillingError(vm.purchaseState.value!!.exceptionOrNull()!!))
        assertNull(vm.purchaseState.value!!.getOrNull())
        // The failure clears the running purchase, so this third call reaches PurchaseItem: gold,
        // gold, gold.
        vm.purchase(activity, gold)                                   // a new purchase may start again
        assertEquals(3, purchases.size)
    }
}
