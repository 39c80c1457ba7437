package uk.co.valroro.feature.paywall.data

import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * The plans a scope needs that the user does not hold: empty when the scope is unrestricted or the
 * backend reports one of its plans as held (a subscribed store plan or an owned web package).
 */
class GetRequiredSubscription @Inject constructor(
    private val subscriptionPlanDtoMapper: SubscriptionPlanDtoMapper,
) {

    operator fun invoke(scope: SubscriptionScope, paywall: Paywall): List<SubscriptionPlan> {
        val required = scope.subscriptionPlanRestrictions.orEmpty()
            .mapNotNull { restriction -> restriction?.subscriptionPlan?.let(subscriptionPlanDtoMapper::map) }
            .distinctBy { it.planId }
        if (required.isEmpty()) return emptyList()
        val held = paywall.plans.filter { it.isSubscribed }.map { it.subscriptionId }.toSet() +
            paywall.ownedWebPackageIds
        return if (required.any { it.planId in held }) emptyList() else required
    }
}
