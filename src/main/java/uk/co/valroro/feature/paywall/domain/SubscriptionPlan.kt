package uk.co.valroro.feature.paywall.domain

/**
 * A backend subscription plan that content may require (a plan restriction), without store data.
 */
data class SubscriptionPlan(
    val planId: String,
    val name: String? = null,
    val imageUrl: String? = null,
    val intro: String? = null,
) {
    companion object {
        /** Id under which the backend names the plan every paid subscription includes. */
        const val DEFAULT_PLAN_ID = "default"

        val defaultPlan = SubscriptionPlan(planId = DEFAULT_PLAN_ID)
    }
}
