package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult

object BillingResultExt {
    fun BillingResult.isSuccess(): Boolean = responseCode == BillingResponseCode.OK

    fun BillingResult.isServiceDisconnected(): Boolean =
        responseCode == BillingResponseCode.SERVICE_DISCONNECTED

    /**
     * The connection is gone and the library does not reconnect by itself: the client has to be
     * rebuilt (BillingClientRxFactory does so on a Disconnected event).
     */
    @Suppress("DEPRECATION")
    fun BillingResult.isUnhandledByReconnectionStrategy(): Boolean =
        responseCode == BillingResponseCode.SERVICE_DISCONNECTED ||
            responseCode == BillingResponseCode.SERVICE_TIMEOUT
}
