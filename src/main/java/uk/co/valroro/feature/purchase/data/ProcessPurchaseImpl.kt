/*
 * Turns one completed Play purchase into an ordered stream of PurchasedItem statuses: a purchased
 * status first, then one value when server verification completes and one when acknowledgement
 * completes. Verification and acknowledgement run one after the other, so acknowledgement is never
 * subscribed if verification fails. In that case the stream ends in error instead. Small companion
 * helpers build each next status from one shared base value, and the verify job gets
 * purchaseJobInput once the stream completes.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable
import javax.inject.Inject
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

class ProcessPurchaseImpl @Inject constructor(
    private val verifyPurchase: VerifyPurchase,
    private val verifyPurchaseJob: VerifyPurchaseJob
) : ProcessPurchase {

    /**
     * The suppression covers the cast of BoundLambda to a Kotlin function type, which is not
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <Item> observePurchaseFlow(
        item: Item, purchaseJobInput: VerifyPurchaseJob.Input, product: ProductDetails, purchase: Purchase,
        acknowledgePurchase: Completable
    ): Observable<PurchasedItem<Item>> {
        // This is the single base value for every emission. Only its status differs between
        // emissions, so the item and the purchase token stay the same throughout.
        val successPurchase = PurchasedItem(item, purchase.purchaseToken, PurchasedItem.Status.API_VERIFIED)
        // On success the stream emits GOOGLE_PURCHASED on subscribe, then the step 0 value once
        // verifyPurchase completes, then the step 1 value once acknowledgePurchase completes. An
        // error at either step ends the stream and skips doOnComplete.
        return verifyPurchase(purchase, product.productType)
            .toSingle(step(successPurchase, 0))
            .toObservable()
            .concatWith(
                acknowledgePurchase
                    .toSingle(step(successPurchase, 1))
                    .toObservable()
            )
            .startWith(Observable.just(successPurchase.copy(status = PurchasedItem.Status.GOOGLE_PURCHASED)))
            .doOnSubscribe(BoundLambda(18, this, purchaseJobInput) as (Disposable) -> Unit)
            .doOnComplete { verifyPurchaseJob.enqueue(purchaseJobInput) }
    }

    /**
     * The helpers are static so that callbacks can reach them without capturing the instance.
     */
    companion object {
        /** The item's next status, made when the step before it completes (PurchasedItemStep: 0 verified, 1 acknowledged). */
        @Suppress("UNCHECKED_CAST")
        private fun <Item> step(item: PurchasedItem<Item>, kind: Int): Callable<PurchasedItem<Item>> =
            PurchasedItemStep(item, kind) as Callable<PurchasedItem<Item>>

        /** The verification job is enqueued, once, as the purchase flow starts. */
        @JvmStatic
        fun onVerifySubscribe(process: ProcessPurchaseImpl, input: VerifyPurchaseJob.Input, disposable: Disposable): Any =
            process.verifyPurchaseJob.enqueueOnce(input)

        /**
         * copy keeps the item and the token and replaces only the status.
         */
        @JvmStatic
        fun <Item> toApiVerified(item: PurchasedItem<Item>) = item.copy(status = PurchasedItem.Status.API_VERIFIED)

        @JvmStatic
        fun <Item> toGoogleAcknowledged(item: PurchasedItem<Item>) = item.copy(status = PurchasedItem.Status.GOOGLE_ACKNOWLEDGED)
    }
}
