/*
 * Maps a Play Billing response code onto the app's BillingError.Code and wraps it, with the raw
 * code and debug message, in a BillingError that callers can throw or pass down a stream. codeOf
 * is a stateless lookup, so one instance can serve every caller.
 */
package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult

/**
 * Turns a non-successful BillingResult into a BillingError. Codes without a case of their own
 * (ERROR and any code the library adds later) are FATAL.
 */
class BillingErrorFactory {

    fun create(result: BillingResult): BillingError =
        BillingError(codeOf(result.responseCode), result.responseCode, result.debugMessage)

    /**
     * The suppression covers SERVICE_TIMEOUT, which the library marks deprecated.
     * SERVICE_UNAVAILABLE, SERVICE_DISCONNECTED and SERVICE_TIMEOUT all map to one case, so
     * callers handle every lost-connection failure the same way.
     */
    @Suppress("DEPRECATION")
    private fun codeOf(responseCode: Int): BillingError.Code = when (responseCode) {
        BillingResponseCode.BILLING_UNAVAILABLE -> BillingError.Code.BILLING_UNAVAILABLE
        BillingResponseCode.FEATURE_NOT_SUPPORTED -> BillingError.Code.FEATURE_NOT_SUPPORTED
        BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingResponseCode.SERVICE_DISCONNECTED,
        BillingResponseCode.SERVICE_TIMEOUT -> BillingError.Code.SERVICE_UNAVAILABLE
        BillingResponseCode.DEVELOPER_ERROR -> BillingError.Code.DEVELOPER_ERROR
        BillingResponseCode.ITEM_ALREADY_OWNED -> BillingError.Code.ITEM_ALREADY_OWNED
        BillingResponseCode.ITEM_NOT_OWNED -> BillingError.Code.ITEM_NOT_OWNED
        BillingResponseCode.ITEM_UNAVAILABLE -> BillingError.Code.ITEM_UNAVAILABLE
        BillingResponseCode.USER_CANCELED -> BillingError.Code.USER_CANCELED
        BillingResponseCode.NETWORK_ERROR -> BillingError.Code.NETWORK_ERROR
        else -> BillingError.Code.FATAL
    }
}
