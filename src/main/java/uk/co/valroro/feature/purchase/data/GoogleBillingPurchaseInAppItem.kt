/*
 * Runs a one-time in-app purchase over a BillingClientRx that is created for each call and closed
 * when the stream ends. launchPurchase queries the owned INAPP purchases and passes the list on.
 * onPurchasesQueried then either processes an owned purchase of this product or launches the store
 * flow and processes the purchase it returns. In both cases ProcessPurchase receives the verify
 * input and an acknowledge Completable from the same client. completePurchase only logs the
 * purchase through logPurchase.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.account.ui.deleteaccount.PurchaseFlowFunction
import uk.co.valroro.feature.account.ui.deleteaccount.StartupNavigationFunction
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxExt.ensureClosed
import uk.co.valroro.feature.analytics.DispatchingAction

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

    @Suppress("UNCHECKED_CAST")
    override fun purchase(activity: Activity, product: InAppProduct): Observable<PurchasedItem<InAppProduct>> {
        // A new client for each purchase; ensureClosed below ties its closing to the returned
        // stream.
        val rx = billingClientFactory.create()
        // The product id and the INAPP type are handed to ProcessPurchase with each purchase.
        val verifyInput = VerifyPurchaseJob.Input(product.productId, BillingClient.ProductType.INAPP)
        // launch is used as a function from product details to the purchase stream.
        val launch = StartupNavigationFunction(rx, activity, product.productId, this, product, verifyInput, 2)
            as (ProductDetails) -> Observable<PurchasedItem<InAppProduct>>
        return launch(product.details).ensureClosed(rx)
    }

    companion object {
        /** The purchases owned are read first, so an owned product is not bought twice. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun launchPurchase(
            rx: BillingClientRx,
            activity: Activity,
            productId: String,
            item: GoogleBillingPurchaseInAppItem,
            product: InAppProduct,
            verifyInput: VerifyPurchaseJob.Input,
            details: ProductDetails,
        ): Observable<PurchasedItem<InAppProduct>> {
            // Only INAPP purchases are queried, matching the product type being bought.
            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            return rx.queryPurchases(queryPurchasesParams).flatMapObservable(
                PurchaseFlowFunction(details, rx, activity, productId, item, product, verifyInput, 1)
                    as (List<Purchase>) -> Observable<PurchasedItem<InAppProduct>>
            )
        }

        /** A one-time purchase the store made and the backend verified is logged (DispatchingAction, its default). */
        @JvmStatic
        fun completePurchase(item: GoogleBillingPurchaseInAppItem, details: ProductDetails, purchase: Purchase) {
            // Logging only; this does not touch the purchase or the stream.
            item.logPurchase.logOneTimePurchase(details, purchase)
        }

        /** An owned, unacknowledged purchase of the product is processed; else the store flow runs. */
        @JvmStatic
        fun onPurchasesQueried(
            details: ProductDetails,
            rx: BillingClientRx,
            activity: Activity,
            productId: String,
            item: GoogleBillingPurchaseInAppItem,
            product: InAppProduct,
            verifyInput: VerifyPurchaseJob.Input,
            owned: List<*>,
        ): Observable<PurchasedItem<InAppProduct>> {
            // The list is untyped, so entries that are not Purchase are dropped. A purchase
            // matches when its products list holds this product's id, and if several match, the
            // first is used.
            val existing = owned.filterIsInstance<Purchase>().firstOrNull { details.productId in it.products }
            return if (existing != null) {
                // An owned purchase goes straight to ProcessPurchase with no store flow, and no
                // DispatchingAction is attached on this path.
                item.processPurchase.observePurchaseFlow(product, verifyInput, details, existing, rx.acknowledgePurchase(existing))
            } else {
                // A single ProductDetailsParams with no offer token, unlike the subscription
                // builder in BillingFlowParamsFactory.
                val params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
                    )
                    .build()
                // The purchase the store returns is processed the same way, and DispatchingAction
                // runs only once that flow completes; an error from launchBillingFlow skips
                // processing.
                rx.launchBillingFlow(activity, productId, params)
                    .flatMapObservable { purchase ->
                        item.processPurchase.observePurchaseFlow(product, verifyInput, details, purchase, rx.acknowledgePurchase(purchase))
                            .doOnComplete(DispatchingAction(item, details, purchase, 3))
                    }
            }
        }
    }
}
