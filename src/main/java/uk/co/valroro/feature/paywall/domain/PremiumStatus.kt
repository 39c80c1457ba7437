package uk.co.valroro.feature.paywall.domain

/** What a piece of content needs before it opens. */
sealed class PremiumStatus {
    object Free : PremiumStatus()

    /** A one-time store product not yet owned. */
    data class InAppPurchase(val productId: String) : PremiumStatus()

    /** One of [plans] is needed and the user holds none of them. */
    data class Subscription(val plans: List<SubscriptionPlan>) : PremiumStatus()
}
