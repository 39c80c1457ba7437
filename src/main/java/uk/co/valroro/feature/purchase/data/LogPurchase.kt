/*
 * Sends purchase events to AppEvents as a price, a currency and a map of string-keyed parameters.
 * One-time and subscription logging both start from the same product and purchase fields, then add
 * fields of their own. A key written later replaces the earlier value in the map.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall.Plan
import uk.co.valroro.lib.appevents.AppEvents

open class LogPurchase @Inject constructor(
  private val appEvents: AppEvents
) {

  /**
   * Fills the caller's map in place. The product type here is "inapp", so subscription logging has
   * to put its own type after this call to replace it.
   */
  private fun addCommonPurchaseParams(params: MutableMap<String, Any>, productDetails: ProductDetails, purchase: Purchase) {
    with(params) {
      // Standard Facebook IAP parameters
      put("fb_iap_product_id", productDetails.productId)
      put("fb_iap_purchase_time", purchase.purchaseTime.toString())
      put("fb_iap_purchase_token", purchase.purchaseToken)
      put("fb_iap_package_name", purchase.packageName)

      put("fb_iap_product_title", productDetails.title)
      put("fb_iap_product_description", productDetails.description)

      // Additional Facebook IAP product parameters
      put("fb_iap_product_type", "inapp")
    }
  }

  open fun logOneTimePurchase(product: ProductDetails, purchase: Purchase) {
    // Returns without logging when the details carry no one-time offer, as for a subscription
    // product.
    val productDetail = product.oneTimePurchaseOfferDetails ?: return

    appEvents.logPurchase(
      productDetail.priceAmountMicros,
      productDetail.priceCurrencyCode,
      mutableMapOf<String, Any>().apply {
        addCommonPurchaseParams(this, product, purchase)
      }.apply {
        // Additional Facebook IAP product parameters
        put("fb_iap_product_type", "inapp")
      }
    )
  }

  /**
   * The price and currency come from the plan rather than from the product details.
   */
  open fun logSubscriptionPurchase(plan: Plan, product: ProductDetails, purchase: Purchase) {
    appEvents.logPurchase(
      plan.price,
      plan.currency,
      mutableMapOf<String, Any>().apply {
        addCommonPurchaseParams(this, product, purchase)
      }.apply {
        // Additional Facebook IAP product parameters
        put("fb_iap_product_type", "subs")

        // Standard Facebook IAP parameters
        put("fb_iap_subs_auto_renewing", purchase.isAutoRenewing.toString())

        put("fb_iap_subs_period", plan.period.toString())

        // Trial keys are added only when an offer matching the plan's base plan exists and has a
        // zero-price phase. Example: phases [P1W at 0, P1M at 4990000] give trial period "P1W",
        // amount "0", and cycles from that first phase's billingCycleCount.
        findSubscriptionOffer(product, plan)?.let {
          it.pricingPhases.pricingPhaseList
              .firstOrNull { pricingPhase -> pricingPhase.priceAmountMicros == 0L }
              ?.let { pricingPhase ->
                put("fb_free_trial_period", pricingPhase.billingPeriod)
                put("fb_intro_price_amount_micros", pricingPhase.priceAmountMicros.toString())
                put("fb_intro_price_cycles", pricingPhase.billingCycleCount.toString())
              }
        }
      }
    )
  }

  /**
   * Returns null when the product has no subscription offers or none matches; if several offers
   * share the base plan id, the first one wins.
   */
  private fun findSubscriptionOffer(
    productDetails: ProductDetails,
    plan: Plan
  ) = productDetails.subscriptionOfferDetails?.firstOrNull {
    it.basePlanId == plan.basePlanId
  }

}
