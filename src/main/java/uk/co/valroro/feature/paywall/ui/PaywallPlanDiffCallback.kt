package uk.co.valroro.feature.paywall.ui

import androidx.recyclerview.widget.DiffUtil

/** One card per store subscription (product + base plan); its content is the whole item. */
object PaywallPlanDiffCallback : DiffUtil.ItemCallback<PlanCardItem>() {
    override fun areItemsTheSame(oldItem: PlanCardItem, newItem: PlanCardItem): Boolean =
        oldItem.plan.productId == newItem.plan.productId && oldItem.plan.basePlanId == newItem.plan.basePlanId

    override fun areContentsTheSame(oldItem: PlanCardItem, newItem: PlanCardItem): Boolean = oldItem == newItem
}
