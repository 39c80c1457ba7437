package uk.co.valroro.feature.paywall.domain

import java.time.Period

data class Paywall(
    val title: String? = null,
    val description: String? = null,
    val plans: List<Plan> = emptyList(),
    /** Web packages the backend says the user owns (they unlock without a store purchase). */
    val ownedWebPackageIds: Set<String> = emptySet(),
) {
    /** The plan the user holds now, as the backend reports it; null when none. */
    val currentPlan: Plan?
        get() = plans.firstOrNull { it.isSubscribed }

    val hasSubscription: Boolean
        get() = currentPlan != null || ownedWebPackageIds.isNotEmpty()

    /**
     * True when the user's subscription meets the paywall, as startup decides it (the paywall shows
     * while there is no subscription); the home gate (ErrorConsumer 23) launches it when false.
     */
    fun isRequired(): Boolean = hasSubscription

    /**
     * One store subscription (product + base plan) of a backend plan, priced by the store.
     * [price] is in micros of [currency].
     */
    data class Plan(
        val subscriptionId: String,
        val name: String,
        val productId: String,
        val basePlanId: String? = null,
        val title: String = "",
        val subtitle: String? = null,
        val description: String? = null,
        val icon: String? = null,
        val ctaText: String? = null,
        val price: Long = 0,
        val currency: String = "",
        /** ISO-8601 billing period of the recurring phase, e.g. "P1M". */
        val period: String? = null,
        val hasRibbon: Boolean = false,
        val url: String? = null,
        val manageUrl: String? = null,
        val isSubscribed: Boolean = false,
    ) {
        val amount: Long
            get() = price

        val cyclePeriod: Period?
            get() = period?.let { runCatching { Period.parse(it) }.getOrNull() }
    }
}
