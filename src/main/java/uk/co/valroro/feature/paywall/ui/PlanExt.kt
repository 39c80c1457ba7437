/*
 * isUpgradeOf returns true only when newPlan costs strictly more and has an equal cycle period.
 */
package uk.co.valroro.feature.paywall.ui

import uk.co.valroro.feature.paywall.domain.Paywall

object PlanExt {

  fun Paywall.Plan.isUpgradeOf(newPlan: Paywall.Plan): Boolean {
    return if (newPlan.amount <= amount) {
      false
    } else {
      cyclePeriod == newPlan.cyclePeriod
    }
  }
}
