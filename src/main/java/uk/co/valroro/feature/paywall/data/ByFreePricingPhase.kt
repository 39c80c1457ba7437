/*
 * Comparator that ranks subscription offers only by whether any pricing phase is free, meaning
 * priced at zero micros, and offers that match on this compare equal.
 */
package uk.co.valroro.feature.paywall.data

import com.android.billingclient.api.ProductDetails

class ByFreePricingPhase(
    private val reverse: Boolean = true,
) : Comparator<ProductDetails.SubscriptionOfferDetails> {

    private fun filterFreePhases(phases: ProductDetails.PricingPhases): List<ProductDetails.PricingPhase> {
        return phases.pricingPhaseList
            .filter { it.priceAmountMicros == 0L }
    }

    override fun compare(
        offerA: ProductDetails.SubscriptionOfferDetails,
        offerB: ProductDetails.SubscriptionOfferDetails,
    ): Int {
        var left = offerA
        var right = offerB

        // Swapping the operands flips the order: with the default true, compare(freeOffer,
        // paidOffer) returns 1, so an ascending sort puts free offers last, while false puts them
        // first.
        if (reverse) {
            left = offerB
            right = offerA
        }

        val leftFree = filterFreePhases(left.pricingPhases)
        val rightFree = filterFreePhases(right.pricingPhases)

        return when {
            rightFree.isNotEmpty() && leftFree.isEmpty() -> 1
            rightFree.isEmpty() && leftFree.isNotEmpty() -> -1
            else -> 0
        }
    }
}
