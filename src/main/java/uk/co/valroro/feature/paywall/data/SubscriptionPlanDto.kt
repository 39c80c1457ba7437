/*
 * Gson shape of a backend plan. Every field is nullable with a null default, so absent JSON keys
 * leave nulls, and the mappers decide what to drop.
 */
package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

/** One backend plan with the store subscriptions that sell it. */
data class SubscriptionPlanDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("intro")
    val intro: String? = null,
    @SerializedName("cta_text")
    val ctaText: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("manage_url")
    val manageUrl: String? = null,
    @SerializedName("android_subscriptions")
    val androidSubscriptions: List<AndroidSubscriptionDto?>? = null,
) {
    /**
     * One store subscription selling the plan. PaywallMapper skips entries whose productId is null
     * or blank, and a null basePlanId lets any offer of the product be chosen.
     */
    data class AndroidSubscriptionDto(
        @SerializedName("product_id")
        val productId: String? = null,
        @SerializedName("base_plan_id")
        val basePlanId: String? = null,
    )
}
