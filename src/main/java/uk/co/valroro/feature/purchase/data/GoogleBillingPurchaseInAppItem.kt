package uk.co.valroro.feature.purchase.data

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxExt.ensureClosed

/**
 * One-time purchase through the store. An owned, unacknowledged purchase of the product is
 * processed again instead of buying it twice; otherwise the store flow runs. Either way the backend
 * verifies the purchase before it is acknowledged (ProcessPurchase).
 */
class GoogleBillingPurchaseInAppItem @Inject constructor(
    private val billingClientFactory: BillingClientRx.Factory,
    private val processPurchase: ProcessPurchase,
    private val logPurchase: LogPurchase,
) : PurchaseInAppItem {

    override fun purchase(activity: Activity, product: InAppProduct): Observable<PurchasedItem<InAppProduct>> {
        val rx = billingClientFactory.create()
        val details = product.details
        val verifyInput = VerifyPurchaseJob.Input(product.productId, BillingClient.ProductType.INAPP)
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        return rx.queryPurchases(queryPurchasesParams)
            .flatMapObservable { owned ->
                val existing = owned.firstOrNull { details.productId in it.products }
                if (existing != null) {
                    processPurchase.observePurchaseFlow(product, verifyInput, details, existing, rx.acknowledgePurchase(existing))
                } else {
                    val params = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
                        )
                        .build()
                    rx.launchBillingFlow(activity, product.productId, params)
                        .flatMapObservable { purchase ->
                            processPurchase.observePurchaseFlow(product, verifyInput, details, purchase, rx.acknowledgePurchase(purchase))
                                .doOnComplete { logPurchase.logOneTimePurchase(details, purchase) }
                        }
                }
            }
            .ensureClosed(rx)
    }
}
