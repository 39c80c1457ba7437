/*
 * Builds the delete-account view model directly, with a paywall source that answers a fixed
 * Paywall and a network layer on a BackendServer started on port 0, so the system picks a free
 * port. The test checks only which message the model's first page carries. A paywall owning a web
 * package gives the subscription warning string, and an empty Paywall gives the plain message.
 * Each test instance starts its own server, and the server is stopped after each test.
 */
package uk.co.valroro.feature.account

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.GsonBuilder
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.data.deleteaccount.DeleteAccountNetwork
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountPageFactory
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountViewModel
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.start.signedInRetrofit

/** Delete account (A16): the page warns a subscriber that the subscription goes on (deleting itself: AccountJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteAccountFlowTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = BackendServer.start(0)
    private val retrofit = signedInRetrofit(server.url())

    @After
    fun stop() = server.stop()

    /**
     * Each call makes a new model, so the two cases below share no loaded state; only the paywall
     * differs.
     */
    private fun model(paywall: Paywall) =
        DeleteAccountViewModel(DeleteAccountPageFactory(app), GetPaywall { Single.just(paywall) }, DeleteAccountNetwork(GsonBuilder()) { retrofit })

    @Test
    fun aSubscriberIsWarnedThatTheSubscriptionGoesOn() {
        val subscriber = model(Paywall(ownedWebPackageIds = setOf("web-1"))).apply { loadPaywall() }
        // page.value holds a Result, and getOrThrow rethrows if the page failed to build instead
        // of returning the page.
        assertEquals(app.getString(R.string.delete_account_subscription_message), subscriber.page.value!!.getOrThrow().message)
        val member = model(Paywall()).apply { loadPaywall() }
        assertEquals(app.getString(R.string.delete_account_message), member.page.value!!.getOrThrow().message)
    }
}
