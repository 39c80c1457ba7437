package uk.co.valroro.feature.paywall

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.ui.PaywallErrorMapper
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction
import uk.co.valroro.lib.billingclient.BillingClientRxFactory

/** L5: restore asks the store first; with nothing owned there it says so and syncs nothing with the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestorePurchasesTest {

    @Test
    fun nothingOwnedInTheStoreGivesNoPurchasesAndNoBackendCall() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var restored = 0
        val viewModel = RestoreSubscriptionsAction.ViewModel(
            object : RestoreOwnedSubscriptions {
                override fun invoke(): Completable = Completable.fromAction { restored++ }
            },
            BillingClientRxFactory(app),
            PaywallErrorMapper(app),
        )
        viewModel.restore()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.restoreResult.value?.throwable is RestoreSubscriptionsAction.NoPurchases)
        assertEquals(0, restored)
    }
}
