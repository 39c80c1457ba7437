package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * What one BillingClientRx hears from its Play Billing clients.
 */
sealed class BillingEvent {
    class Connected(val client: BillingClient) : BillingEvent()

    /** [responseCode] is null when the service dropped the connection without a result. */
    class Disconnected(val client: BillingClient, val responseCode: Int? = null) : BillingEvent()

    class PurchasesUpdated(val purchases: List<Purchase>) : BillingEvent()

    class PurchasesUpdateListenerError(val billingResult: BillingResult) : BillingEvent()

    class SetupError(val billingResult: BillingResult) : BillingEvent()
}
