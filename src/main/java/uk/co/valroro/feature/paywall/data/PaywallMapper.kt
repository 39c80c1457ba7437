/*
 * Turns a backend paywall into one Paywall.Plan for each store subscription of each backend plan.
 * map looks up each product's store details by id and hands them, with an ownership flag, to
 * PlanMapper, which picks an offer and reads its price. A backend plan without an id, or a
 * subscription without a product id, yields no entry. Missing store details keep the entry but
 * leave it unpriced.
 */
package uk.co.valroro.feature.paywall.data

import android.app.Application
import com.android.billingclient.api.ProductDetails
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * Builds the paywall from the backend's plans, the store's product details (prices) and the
 * backend's record of what the user owns (startup's owned store products and web packages).
 * Ownership comes from the backend only.
 */
class PaywallMapper @Inject constructor(
    private val application: Application,
    private val base64Encoder: Base64Encoder,
    private val planMapper: PlanMapper,
    private val subscriptionPlanDtoMapper: SubscriptionPlanDtoMapper,
) {

    fun map(
        dto: PaywallDto,
        productDetails: List<ProductDetails>,
        ownedProductIds: Set<String>,
        ownedWebPackageIds: Set<String>,
    ): Paywall {
        // If two details share a product id, the later one wins.
        val detailsById = productDetails.associateBy { it.productId }
        // A plan with two store subscriptions gives two entries that share subscriptionId (the
        // plan id).
        val plans = dto.plans.orEmpty().filterNotNull().flatMap { planDto ->
            val plan = subscriptionPlanDtoMapper.map(planDto) ?: return@flatMap emptyList()
            planDto.androidSubscriptions.orEmpty().filterNotNull().mapNotNull { subscription ->
                val productId = subscription.productId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                // Owning the plan as a web package marks every store entry of that plan as
                // subscribed.
                planMapper.map(
                    dto = planDto,
                    planId = plan.planId,
                    productId = productId,
                    basePlanId = subscription.basePlanId,
                    details = detailsById[productId],
                    isSubscribed = productId in ownedProductIds || plan.planId in ownedWebPackageIds,
                )
            }
        }
        // The Android-specific text is preferred over the general description.
        return Paywall(
            title = dto.paywallHeading,
            description = dto.paywallAndroidDetails ?: dto.paywallDescription,
            plans = plans,
            ownedWebPackageIds = ownedWebPackageIds,
        )
    }

    class PlanMapper @Inject constructor(
        private val application: Application,
        private val base64Encoder: Base64Encoder,
    ) {

        /**
         * The price is the recurring (last) phase of the chosen offer: the offer of the base plan,
         * offers with a free phase last. Without store details the plan has no price.
         */
        fun map(
            dto: SubscriptionPlanDto,
            planId: String,
            productId: String,
            basePlanId: String?,
            details: ProductDetails?,
            isSubscribed: Boolean,
        ): Paywall.Plan {
            // A null basePlanId lets every offer of the product compete. The result is null when
            // there are no details or no offer matches.
            val offer = details?.subscriptionOfferDetails.orEmpty()
                .filter { basePlanId == null || it.basePlanId == basePlanId }
                .sortedWith(ByFreePricingPhase())
                .firstOrNull()
            // For example, phases [free trial, then a P1M phase at priceAmountMicros 4990000] give
            // price 4990000 micros with period P1M.
            val recurring = offer?.pricingPhases?.pricingPhaseList?.lastOrNull()
            // name falls back from the backend name to the store name to the plan id. Without a
            // phase, title and currency are empty and price is 0.
            return Paywall.Plan(
                subscriptionId = planId,
                name = dto.name ?: details?.name ?: planId,
                productId = productId,
                basePlanId = offer?.basePlanId ?: basePlanId,
                title = details?.let { recurring?.formattedPrice }.orEmpty(),
                subtitle = dto.subtitle,
                description = dto.description,
                icon = dto.imageUrl,
                ctaText = dto.ctaText,
                price = recurring?.priceAmountMicros ?: 0L,
                currency = recurring?.priceCurrencyCode.orEmpty(),
                period = recurring?.billingPeriod,
                hasRibbon = isSubscribed,
                url = dto.url,
                manageUrl = dto.manageUrl,
                isSubscribed = isSubscribed,
            )
        }
    }
}
