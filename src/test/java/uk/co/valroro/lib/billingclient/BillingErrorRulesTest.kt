/*
 * Pins down how billing results become errors. BillingErrorFactory maps each listed library
 * response code to one BillingError.Code, and a code it does not list, such as 99, falls to FATAL.
 * isUnhandledByReconnectionStrategy is true for SERVICE_DISCONNECTED and false for USER_CANCELED.
 * The second test checks that ignoreBillingErrors turns only a BillingError into completion and
 * passes other errors on. It also checks that toBillingException returns a BillingError found as
 * the cause of a wrapper, and null for an unrelated throwable.
 */
package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import uk.co.valroro.lib.billingclient.BillingResultExt.isUnhandledByReconnectionStrategy
import uk.co.valroro.lib.billingclient.RxBillingErrorExt.ignoreBillingErrors

class BillingErrorRulesTest {
    /**
     * Builds a real BillingResult in which only the response code varies; no assertion reads the
     * debug message.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).setDebugMessage("m").build()

    @Test
    fun responseCodesMapToTheCasesTheAppTellsApart() {
        val factory = BillingErrorFactory()
        val expected = mapOf(
            BillingResponseCode.USER_CANCELED to BillingError.Code.USER_CANCELED,
            BillingResponseCode.ITEM_ALREADY_OWNED to BillingError.Code.ITEM_ALREADY_OWNED,
            BillingResponseCode.BILLING_UNAVAILABLE to BillingError.Code.BILLING_UNAVAILABLE,
            BillingResponseCode.SERVICE_DISCONNECTED to BillingError.Code.SERVICE_UNAVAILABLE,
            BillingResponseCode.NETWORK_ERROR to BillingError.Code.NETWORK_ERROR,
            BillingResponseCode.ERROR to BillingError.Code.FATAL,
            99 to BillingError.Code.FATAL,
        )
        // The code goes into the failure message, so a failing entry names the response code that
        // was mapped wrongly.
        expected.forEach { (code, mapped) -> assertEquals("code $code", mapped, factory.create(result(code)).code) }
        assertEquals(true, result(BillingResponseCode.SERVICE_DISCONNECTED).isUnhandledByReconnectionStrategy())
        assertEquals(false, result(BillingResponseCode.USER_CANCELED).isUnhandledByReconnectionStrategy())
    }

    @Test
    fun onlyBillingErrorsAreIgnored() {
        val billing = BillingErrorFactory().create(result(BillingResponseCode.BILLING_UNAVAILABLE))
        Completable.error(billing).ignoreBillingErrors().test().assertComplete()
        val other = IllegalStateException("backend down")
        Completable.error(other).ignoreBillingErrors().test().assertError(other)

        // assertSame rather than assertEquals: the unwrapped error must be the very instance that
        // was wrapped.
        assertSame(billing, RxBillingErrorExt.toBillingException(RuntimeException(billing)))
        assertNull(RxBillingErrorExt.toBillingException(other))
    }
}
