/*
 * Declares a reactive wrapper over store billing: each operation returns an RxJava Single,
 * Completable or Observable in place of a listener callback. The client is Closeable, so whoever
 * gets one from Factory.create must close it when finished.
 */
package uk.co.valroro.lib.billingclient

import android.app.Activity

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.Closeable

interface BillingClientRx : Closeable {
    /**
     * Takes a product id and emits the resulting Purchase; launchBillingFlowDirect below takes no
     * product id and only signals completion.
     */
    fun launchBillingFlow(
        activity: Activity, productId: String,
        billingFlowParams: BillingFlowParams
    ): Single<Purchase>

    fun launchBillingFlowDirect(activity: Activity, billingFlowParams: BillingFlowParams): Completable

    fun queryPurchases(queryPurchasesParams: QueryPurchasesParams): Single<List<Purchase>>

    fun queryProductDetails(queryProductDetailsParams: QueryProductDetailsParams):
            Single<List<ProductDetails>>

    fun isFeatureSupported(feature: String): Single<Boolean>

    /**
     * Unlike the one-shot queries above, this is an ongoing stream that can emit many purchase
     * lists.
     */
    fun purchaseUpdates(): Observable<List<Purchase>>

    fun consumePurchase(consumeParams: ConsumeParams): Single<String>

    fun acknowledgePurchase(purchase: Purchase): Completable

    fun showInAppMessage(activity: Activity, inAppMessageParams: InAppMessageParams) : Single<InAppMessageResult>

    interface Factory {
        // The shown factory builds fresh subjects and a fresh disposable on each call, so clients
        // share no state.
        fun create(): BillingClientRx
    }
}
