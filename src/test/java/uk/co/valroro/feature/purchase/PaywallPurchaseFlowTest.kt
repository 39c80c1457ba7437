package uk.co.valroro.feature.purchase

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.billing.StandInBillingClient
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.data.BillingFlowParamsFactory
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem
import uk.co.valroro.feature.purchase.data.LogPurchase
import uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.PaymentLock
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.billingclient.BillingClientRxFactory
import uk.co.valroro.lib.billingclient.BillingError

/** L2 + L6 against the stand-in store: buying a plan takes the payment lock, and a cancelled flow releases it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallPurchaseFlowTest {

    @After
    fun clearStore() = StandInBillingClient.clearCatalogue()

    @Test
    fun aCancelledStoreFlowEndsThePurchaseAndReleasesTheLock() {
        StandInBillingClient.sellSubscription("gold_monthly", "monthly", 4_990_000, "EUR", "P1M")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val steps = mutableListOf<String>()
        val item = GoogleBillingPurchaseItem(
            BillingClientRxFactory(app),
            BillingFlowParamsFactory(),
            ProcessPurchaseImpl(
                object : VerifyPurchase {
                    override fun verify(purchase: Purchase, productType: String) = Completable.fromAction { steps += "verify" }
                },
                object : VerifyPurchaseJob {
                    override fun enqueue(input: VerifyPurchaseJob.Input) = Unit
                    override fun enqueueOnce(input: VerifyPurchaseJob.Input) = Unit
                },
            ),
            LogPurchase(AppEvents(app)),
            { Single.fromCallable { steps += "lock"; CreatePaymentLock.State.New(PaymentLock("1", "t", "Android", "Pixel")) } },
            { Completable.fromAction { steps += "unlock" } },
        )
        val plan = Paywall.Plan(subscriptionId = "gold", name = "Gold", productId = "gold_monthly", basePlanId = "monthly")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val purchase = item.purchase(activity, plan, Paywall(plans = listOf(plan))).test()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            purchase.awaitTerminalEvent(50, TimeUnit.MILLISECONDS)
        }

        purchase.assertNoValues().assertError { it is BillingError && it.code == BillingError.Code.USER_CANCELED }
        assertEquals(listOf("lock", "unlock"), steps)
    }
}
