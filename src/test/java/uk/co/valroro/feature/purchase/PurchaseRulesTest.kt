/*
 * Checks three purchase rules under Robolectric: how a refused verification body maps to a
 * VerifyPurchaseError kind, what a purchase flow emits and schedules when the backend refuses or
 * accepts it, and that a payment lock is available for the Android platform but not for iOS. The
 * shared purchase and product fields, built from JSON, feed the flow test.
 */
package uk.co.valroro.feature.purchase

import android.app.Application
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseErrorFactory
import uk.co.valroro.feature.purchase.domain.PaymentLock
import uk.co.valroro.feature.purchase.domain.PurchasedItem.Status
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseError
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseRulesTest {
    private val purchase = Purchase(
        """{"orderId":"o1","packageName":"app","productId":"gold_monthly","purchaseToken":"tok","purchaseState":1,"acknowledged":false}""",
        "sig",
    )
    /**
     * Reaches the String constructor through reflection and makes it accessible, so a
     * ProductDetails can be built straight from raw JSON.
     */
    private val product: ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }
        .newInstance("""{"productId":"gold_monthly","type":"subs","title":"Gold","name":"Gold","description":""}""")

    @Test
    fun refusedPurchasesMapToTheirReasons() {
        val factory = VerifyPurchaseErrorFactory()
        val cause = RuntimeException("HTTP 400")
        // Every body is read through a fresh StringReader with the same purchase and cause, so
        // only the JSON decides the error kind.
        fun map(body: String) = factory.toPurchaseError(purchase, StringReader(body), cause)
        assertTrue(map("""{"errors":{"purchase_id":"exclusive"}}""") is VerifyPurchaseError.Exclusive)
        assertTrue(map("""{"errors":{"purchase_id":"required"}}""") is VerifyPurchaseError.Required)
        assertTrue(map("""{"errors":{"subscription":"invalid"}}""") is VerifyPurchaseError.Invalid)
        assertTrue(map("""{"errors":{"google":"anything"}}""") is VerifyPurchaseError.Google)
        // When both purchase_id and google errors are present, the result is Exclusive, so the
        // purchase_id error takes precedence.
        assertTrue(map("""{"errors":{"purchase_id":"exclusive","google":"x"}}""") is VerifyPurchaseError.Exclusive)
        // An error key that none of the kinds recognise yields null rather than an error.
        assertNull(map("""{"errors":{"other":"x"}}"""))
    }

    @Test
    fun aPurchaseIsAcknowledgedOnlyAfterTheBackendVerifiedIt() {
        val jobs = mutableListOf<String>()
        val job = object : VerifyPurchaseJob {
            // enqueue is recorded as "cancel" and enqueueOnce as "schedule", so the list shows the
            // order of job calls across both runs.
            override fun enqueue(input: VerifyPurchaseJob.Input) { jobs += "cancel" }
            override fun enqueueOnce(input: VerifyPurchaseJob.Input) { jobs += "schedule" }
        }
        var acknowledged = false
        val ack = Completable.fromAction { acknowledged = true }
        val input = VerifyPurchaseJob.Input("gold_monthly", "subs")

        val refused = object : VerifyPurchase {
            override fun verify(purchase: Purchase, productType: String) = Completable.error(RuntimeException("400"))
        }
        // On refusal the flow emits only the purchased item and then fails, and the ack
        // Completable is never subscribed.
        ProcessPurchaseImpl(refused, job).observePurchaseFlow("plan", input, product, purchase, ack).test()
            .assertValues(ProcessPurchaseImplStatus.purchased())
            .assertError(RuntimeException::class.java)
        assertFalse(acknowledged)
        assertEquals(listOf("schedule"), jobs)

        val accepted = object : VerifyPurchase {
            override fun verify(purchase: Purchase, productType: String) = Completable.complete()
        }
        // Against an accepted verification the flow completes through purchased, verified and
        // acknowledged statuses, in that order.
        ProcessPurchaseImpl(accepted, job).observePurchaseFlow("plan", input, product, purchase, ack).test()
            .assertComplete()
            .values().map { it.status }.let { assertEquals(listOf(Status.GOOGLE_PURCHASED, Status.API_VERIFIED, Status.GOOGLE_ACKNOWLEDGED), it) }
        assertTrue(acknowledged)
        // The list keeps the refused run's entry, so the accepted run adds one "schedule" and then
        // one "cancel".
        assertEquals(listOf("schedule", "schedule", "cancel"), jobs)
    }

    @Test
    fun onlyAnAndroidLockCanBeContinuedHere() {
        assertTrue(PaymentLock("1", "t", "Android", "Pixel").isAvailable())
        assertFalse(PaymentLock("1", "t", "iOS", "iPhone").isAvailable())
    }

    private object ProcessPurchaseImplStatus {
        /**
         * The expected first emission: plan id "plan", the purchaseToken "tok" from the purchase
         * JSON, and GOOGLE_PURCHASED.
         */
        fun purchased() = uk.co.valroro.feature.purchase.domain.PurchasedItem("plan", "tok", Status.GOOGLE_PURCHASED)
    }
}
