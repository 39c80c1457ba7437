package uk.co.valroro.feature.paywall.ui

import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * Plan card UI entity.
 *
 * @param plan Subscription plan data.
 * @param isIncluded null if no subscriptions are required or the plan has a ribbon,
 * TRUE if the plan's product is among the required subscriptions,
 * FALSE if it isn't.
 * @param purchasedPlanPrice Price of the purchased plan; cheaper plans are not available.
 */
data class PlanCardItem(
    val plan: Paywall.Plan,
    val isIncluded: Boolean? = null,
    private val purchasedPlanPrice: Long? = null,
) {

  /**
   * A null isIncluded counts as included. With a purchased price, the plan is unavailable if
   * excluded or cheaper; an equal price stays available. E.g. purchased 999, plan 499 gives false.
   */
  val isAvailable: Boolean
    get() {
      return plan.let {
        isIncluded ?: true
      }.let { included ->
        if (purchasedPlanPrice == null) {
          included
        } else {
          if (!included || plan.amount < purchasedPlanPrice) {
            false
          } else {
            true
          }
        }
      }
    }

  /**
   * Needs both a ribbon and a non-blank manage URL.
   */
  val isLinkAvailable: Boolean
    get() {
      return plan.run {
        hasRibbon && manageUrl?.isNotBlank() == true
      }
    }

  override fun toString(): String {
    return "PlanCardItem(plan=$plan, isIncluded=$isIncluded, purchasedPlanPrice=$purchasedPlanPrice)"
  }

  class Mapper {

    fun map(
        plan: Paywall.Plan,
        requiredSubscriptions: Set<String>,
    ): PlanCardItem {
      // isIncluded is set only when some subscriptions are required and the plan has no ribbon.
      // This never sets purchasedPlanPrice, so isAvailable is isIncluded ?: true.
      return if (requiredSubscriptions.isNotEmpty() && !plan.hasRibbon) {
        PlanCardItem(
            plan = plan,
            isIncluded = plan.productId in requiredSubscriptions,
            purchasedPlanPrice = null
        )
      } else {
        PlanCardItem(
            plan = plan,
            isIncluded = null,
            purchasedPlanPrice = null
        )
      }
    }
  }
}
