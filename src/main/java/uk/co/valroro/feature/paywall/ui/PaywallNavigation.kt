/*
 * Declares the paywall launch contract. Callers pass Args and an optional callback that receives
 * one of three Result cases. A Factory builds an implementation bound to either an activity or a
 * fragment.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

interface PaywallNavigation {

    fun launch(
        args: Args = Args(),
        onResult: ((Result) -> Unit)? = null,
    )

    data class Args(
        val sourceType: SourceType? = null,
        val sourceId: SourceId? = null,
        val subscriptions: List<SubscriptionPlan> = emptyList(),
    ) {
        // Adds the default plan to the given subscriptions and removes duplicate planIds. An empty
        // list yields only the default plan's id, and a list that already holds it yields no
        // duplicate.
        val planIds: Set<String>
            get() = (subscriptions + SubscriptionPlan.defaultPlan)
                .map { it.planId }
                .toSet()
    }

    interface OnPurchaseComplete : (Result) -> Unit

    sealed class Result {
        data class Success(val purchaseToken: String) : Result()
        object Cancelled : Result()
        data class Error(val message: String) : Result()
    }

    /**
     * Each constant's raw value is its lowercase string form, visible only inside the module.
     */
    enum class SourceId(internal val raw: String) {
        POST("post"),
        FOLDER("folder"),
        GROUP("group"),
        EVENT("event");

    }

    enum class SourceType(internal val raw: String) {
        ACTIVITY_FEED("activity_feed"),
        POST_DETAIL_VIEW("post_detail_view"),
        FOLDER("folder"),
        EVENT("event"),
        STARTUP("startup");
    }

    interface Factory {
        fun createForActivity(activity: FragmentActivity): PaywallNavigation
        fun createForFragment(fragment: Fragment): PaywallNavigation
    }
}
