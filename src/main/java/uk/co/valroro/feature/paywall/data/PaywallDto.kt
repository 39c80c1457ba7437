/*
 * Gson model of paywall text and plans that collects the Android product ids of every plan.
 */
package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

data class PaywallDto(
	@SerializedName("paywall_android_details")
	val paywallAndroidDetails: String? = null,
	@SerializedName("paywall_description")
	val paywallDescription: String? = null,
	@SerializedName("paywall_heading")
	val paywallHeading: String? = null,
	@SerializedName("plans")
	val plans: List<SubscriptionPlanDto>? = null
) {

	/**
	 * Skips null plans, subscriptions and ids, drops blank ids, and keeps plan order and
	 * duplicates; for example, ids "a", " " and null give ["a"].
	 */
	val androidProductIds: List<String>
		get() = plans.orEmpty()
			.mapNotNull { dto ->
				dto?.androidSubscriptions.orEmpty().mapNotNull { it?.productId }
			}
			.flatten()
			.filter { it.isNotBlank() }
}
