package uk.co.valroro.lib.billingclient

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingClientRxTest {

    @Test
    fun withoutAStoreQueriesFailWithTheSetupErrorInsteadOfWaiting() {
        val rx = BillingClientRxFactory(ApplicationProvider.getApplicationContext<Application>()).create()
        val purchases = rx.queryPurchases(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ).test()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            purchases.awaitTerminalEvent(100, TimeUnit.MILLISECONDS)
        }
        purchases.assertError { it is BillingError && it.code == BillingError.Code.BILLING_UNAVAILABLE }
        assertEquals(0, purchases.valueCount())
        rx.close()
    }
}
