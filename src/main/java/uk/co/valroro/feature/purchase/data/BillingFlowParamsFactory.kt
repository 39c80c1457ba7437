/*
 * Turns a store product and a paywall plan into billing-flow parameters. create and
 * createForPlanChange both start from builder, which picks one offer. createForPlanChange adds
 * update parameters only when it has an old token and the plan really changes, and it replaces the
 * old subscription with time proration.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.ReplacementMode
import com.android.billingclient.api.ProductDetails
import javax.inject.Inject
import uk.co.valroro.feature.paywall.data.ByFreePricingPhase
import uk.co.valroro.feature.paywall.domain.Paywall

/** Builds the store's purchase flow for a plan: its base plan's offer, trial offers last. */
class BillingFlowParamsFactory @Inject constructor() {

    class Params(val params: BillingFlowParams)

    fun create(details: ProductDetails, plan: Paywall.Plan): Params =
        Params(builder(details, plan).build())

    /**
     * A switch from [currentPlan], bought in the store with [oldPurchaseToken]; without that token
     * (held elsewhere) this is a new purchase.
     */
    fun createForPlanChange(
        currentPlan: Paywall.Plan,
        plan: Paywall.Plan,
        details: ProductDetails,
        oldPurchaseToken: String?,
    ): Params {
        /**
         * With no token, or the same product and base plan, the result is a plain purchase; moving
         * from product p's base plan "monthly" to p's "yearly" takes the update path.
         */
        if (oldPurchaseToken == null || currentPlan.productId == plan.productId && currentPlan.basePlanId == plan.basePlanId) {
            return create(details, plan)
        }
        val update = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(oldPurchaseToken)
            .setSubscriptionReplacementMode(ReplacementMode.WITH_TIME_PRORATION)
            .build()
        return Params(builder(details, plan).setSubscriptionUpdateParams(update).build())
    }

    private fun builder(details: ProductDetails, plan: Paywall.Plan): BillingFlowParams.Builder {
        // A plan with a null basePlanId accepts offers of any base plan; if no offer matches,
        // IllegalArgumentException is thrown before any flow is launched.
        val offer = details.subscriptionOfferDetails.orEmpty()
            .filter { plan.basePlanId == null || it.basePlanId == plan.basePlanId }
            .sortedWith(ByFreePricingPhase())
            .firstOrNull()
            ?: throw IllegalArgumentException("No offer of ${plan.productId} for base plan ${plan.basePlanId}")
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offer.offerToken)
            .build()
        // The builder is returned unbuilt so createForPlanChange can still add its update
        // parameters.
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams))
    }
}
