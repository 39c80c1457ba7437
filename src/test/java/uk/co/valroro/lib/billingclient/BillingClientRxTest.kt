/*
 * Drives the Rx wrapper built by BillingClientRxFactory through a purchase query, a billing flow
 * and an in-app message request, with the billing library running under Robolectric. It checks the
 * answers: no subscriptions owned, a flow that fails with a BillingError whose code is
 * USER_CANCELED, and a message request answered with NO_ACTION_NEEDED. The library's callbacks
 * arrive through the main looper, so each stream is pumped with settled before it is asserted on.
 */
package uk.co.valroro.lib.billingclient

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.observers.TestObserver
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The store behind the real library is the stand-in (stubs/billing): it answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingClientRxTest {

    /**
     * Alternates idling the main looper with a 50 ms wait for a terminal event, 20 times, so at
     * most about one second of waiting. awaitTerminalEvent returns false on timeout instead of
     * failing, so a stream that never ends is caught by the assertion that follows.
     */
    private fun <T> TestObserver<T>.settled(): TestObserver<T> = apply {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            awaitTerminalEvent(50, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun theStandInStoreOwnsNothingCancelsFlowsAndHasNoMessages() {
        val rx = BillingClientRxFactory(ApplicationProvider.getApplicationContext<Application>()).create()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        rx.queryPurchases(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ).test().settled().assertValue(emptyList())

        // ProductDetails has no public constructor, so the one taking the product JSON is opened
        // by reflection to build details for a one-time product with id album.
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId":"album","type":"inapp","title":"Album","name":"Album","description":"",
                "oneTimePurchaseOfferDetails":{"priceAmountMicros":1000000,"priceCurrencyCode":"EUR","formattedPrice":"€1.00"}}""")
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
            .build()
        // The flow must end in an error carrying the cancellation code; a completion or any other
        // error fails the assertion.
        rx.launchBillingFlow(activity, "album", params).test().settled()
            .assertError { it is BillingError && it.code == BillingError.Code.USER_CANCELED }

        val message = rx.showInAppMessage(activity, InAppMessageParams.newBuilder().addAllInAppMessageCategoriesToShow().build())
            .test().settled()
        // single() also fails the test if the request emitted no result or more than one.
        assertEquals(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, message.values().single().responseCode)
        rx.close()
    }
}
