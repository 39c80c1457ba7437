package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

class ProcessPurchaseImpl @Inject constructor(
    private val verifyPurchase: VerifyPurchase,
    private val verifyPurchaseJob: VerifyPurchaseJob
) : ProcessPurchase {

    override fun <Item> observePurchaseFlow(
        item: Item, purchaseJobInput: VerifyPurchaseJob.Input, product: ProductDetails, purchase: Purchase,
        acknowledgePurchase: Completable
    ): Observable<PurchasedItem<Item>> {
        val successPurchase = PurchasedItem(item, purchase.purchaseToken, PurchasedItem.Status.API_VERIFIED)
        // Emits GOOGLE_PURCHASED at once, then API_VERIFIED when verification completes, then
        // GOOGLE_ACKNOWLEDGED. concatWith subscribes to acknowledgePurchase only after
        // verification succeeds, so a verification error skips acknowledgement.
        return verifyPurchase(purchase, product.productType)
            .toSingle { successPurchase.copy(status = PurchasedItem.Status.API_VERIFIED) }
            .toObservable()
            .concatWith(
                acknowledgePurchase
                    .toSingle { successPurchase.copy(status = PurchasedItem.Status.GOOGLE_ACKNOWLEDGED) }
                    .toObservable()
            )
            .startWith(Observable.just(successPurchase.copy(status = PurchasedItem.Status.GOOGLE_PURCHASED)))
            .doOnSubscribe { verifyPurchaseJob.enqueueOnce(purchaseJobInput) }
            .doOnComplete { verifyPurchaseJob.enqueue(purchaseJobInput) }
    }
}
