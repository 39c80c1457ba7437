/*
 * Declares the one step that turns a store Purchase into a stream of PurchasedItem, for any item
 * type.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.Observable
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

/** Verifies a store purchase with the backend and only then acknowledges it. */
interface ProcessPurchase {
    /**
     * acknowledgePurchase is passed as a Completable for the implementation to subscribe to;
     * callers build it from their own billing client.
     */
    fun <Item> observePurchaseFlow(
        item: Item,
        purchaseJobInput: VerifyPurchaseJob.Input,
        product: ProductDetails,
        purchase: Purchase,
        acknowledgePurchase: Completable,
    ): Observable<PurchasedItem<Item>>
}
