/*
 * Decides what content needs before it opens. One-time products are checked against the backend's
 * owned list, and subscription scopes against the paywall through GetRequiredSubscription.
 */
package uk.co.valroro.feature.paywall.data

import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PremiumStatus

class PremiumStatusMapper @Inject constructor(
    private val getRequiredSubscription: GetRequiredSubscription,
) {

    /** Free when the scope has no product or the backend lists it as owned. */
    fun fromOwnedProducts(scope: IAPScope, ownedProducts: OwnedProductsDto): PremiumStatus {
        // A null or blank product name counts as no product.
        val productName = scope.productName?.takeIf { it.isNotBlank() } ?: return PremiumStatus.Free
        return if (ownedProducts.hasProduct(productName)) PremiumStatus.Free
        else PremiumStatus.InAppPurchase(productName)
    }

    fun fromPaywall(scope: SubscriptionScope, paywall: Paywall): PremiumStatus {
        val required = getRequiredSubscription(scope, paywall)
        // Subscription always carries a non-empty list of plans, any one of which unlocks the
        // scope.
        return if (required.isEmpty()) PremiumStatus.Free else PremiumStatus.Subscription(required)
    }
}
