/*
 * Builds the JSON body for a purchase verification request. The Gson annotations fix the wire
 * keys, and the factory chooses which id key to fill from the product type: in-app purchases set
 * product_id, subscriptions set subscription_id, and the other key stays null.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.gson.annotations.SerializedName
import dagger.Reusable
import javax.inject.Inject

internal class VerifyPurchaseDto(
  @SerializedName("package_name") val packageName: String,
  @SerializedName("subscription_id") val subscriptionId: String? = null,
  @SerializedName("product_id") val productId: String? = null,
  @SerializedName("token") val token: String
) {
  @Reusable
  internal class Factory @Inject constructor() {
    fun createFromPurchase(purchase: Purchase, productType: String): VerifyPurchaseDto {
      // single() throws if the purchase lists zero or several products, so only single-product
      // purchases can be mapped.
      val productId = purchase.products.single()
      val isInappProduct = productType == BillingClient.ProductType.INAPP
      return when {
        isInappProduct -> VerifyPurchaseDto(
            productId = productId,
            packageName = purchase.packageName,
            token = purchase.purchaseToken
        )
        // Any type other than INAPP or SUBS throws UnsupportedOperationException instead of
        // building a body with neither id set.
        productType == BillingClient.ProductType.SUBS -> VerifyPurchaseDto(
            subscriptionId = productId,
            packageName = purchase.packageName,
            token = purchase.purchaseToken
        )
        else -> throw UnsupportedOperationException("Can not map productType=$productType to request body")
      }
    }
  }
}
