package uk.co.valroro.feature.paywall.ui

import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.PurchasedItem

/** A step of [plan]'s purchase as [viewModel] records it (ConsumerAdapter 24). */
class PaywallActionHandler(
    @JvmField val viewModel: PaywallViewModel,
    @JvmField val plan: Paywall.Plan,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        viewModel.onItemPurchased(plan, value as PurchasedItem<Paywall.Plan>)
        return Unit
    }
}
