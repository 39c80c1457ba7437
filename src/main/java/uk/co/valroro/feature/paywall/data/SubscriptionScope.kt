package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

/**
 * Something (a folder, an asset) that some subscription plans unlock. No restrictions: free.
 */
interface SubscriptionScope {
    val subscriptionPlanRestrictions: List<PlanRestrictionDto>?

    data class PlanRestrictionDto(
        @SerializedName("subscription_plan")
        val subscriptionPlan: SubscriptionPlanDto? = null,
    )

    /** Livestream scopes named by the configuration (livestream.subscriptionScope). */
    object Profile : SubscriptionScope {
        override val subscriptionPlanRestrictions: List<PlanRestrictionDto>? = null
    }

    object ChannelList : SubscriptionScope {
        override val subscriptionPlanRestrictions: List<PlanRestrictionDto>? = null
    }
}
