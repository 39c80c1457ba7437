package uk.co.valroro.feature.purchase.domain

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import io.reactivex.Single
import uk.co.valroro.feature.paywall.domain.Paywall
import io.reactivex.Observable

/** Buys a subscription plan of the paywall. */
interface PurchaseItem {
    fun purchase(activity: Activity, plan: Paywall.Plan, paywall: Paywall): Observable<PurchasedItem<Paywall.Plan>>
}

/** The store does not sell [productId] (no product details for it). */
class PurchaseItemException(val productId: String) :
    IllegalStateException("No product details for $productId")

/** The details of [productId] among the store's answer, or PurchaseItemException. */
fun Single<List<ProductDetails>>.mapToPurchaseItemException(productId: String): Single<ProductDetails> =
    map { list -> requirePurchaseItem(productId, list) }

fun requirePurchaseItem(productId: String, list: List<*>): ProductDetails =
    list.firstOrNull { (it as ProductDetails).productId == productId } as ProductDetails? ?: throw PurchaseItemException(productId)
