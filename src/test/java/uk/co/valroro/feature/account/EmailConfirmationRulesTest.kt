package uk.co.valroro.feature.account

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.data.email.SendEmailConfirmation
import uk.co.valroro.start.signedInRetrofit

/**
 * The e-mail confirmation gate's rule (A17; the gate itself: AccountJobsTest): asking for a link
 * for an address already confirmed answers the server's refusal as a field error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailConfirmationRulesTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun aConfirmedAddressIsRefusedAnotherLink() {
        val retrofit = signedInRetrofit(server.url())
        val again = SendEmailConfirmation { retrofit }().blockingGet()!!
        assertEquals("confirmed", BasicError.fieldErrors(again)["email"])
    }
}
