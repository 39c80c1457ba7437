package uk.co.valroro.feature.paywall.ui

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * One card per plan (price, period, description, buy / upgrade / manage). Buying a plan or
 * managing a held one is reported through [events]; the cards' two callbacks are
 * [MultiTierPaywallFunction] 0 (manage URL) and 1 (plan).
 */
class MultiTierPaywallContainer(fragment: Fragment) : PaywallContainer {

    private val mutableEvents = MutableLiveData<PaywallContainer.Event>()
    override val events: LiveData<PaywallContainer.Event> = mutableEvents

    private val mapper = PlanCardItem.Mapper()

    @Suppress("UNCHECKED_CAST")
    private val adapter = PlanCardAdapter(
        periodStringFactory = PeriodStringFactory(fragment.requireContext()),
        onManageSubscriptionClick = MultiTierPaywallFunction(this, 0) as (String) -> Unit,
        onBuySubscriptionClick = MultiTierPaywallFunction(this, 1) as (Paywall.Plan) -> Unit,
    )

    init {
        fragment.requireView().findViewById<RecyclerView>(R.id.y).also {
            it.layoutManager = LinearLayoutManager(fragment.requireContext())
            it.adapter = adapter
        }
    }

    override fun bind(paywallUIEntity: PaywallUIEntity) {
        adapter.submitList(paywallUIEntity.paywall.plans.map { mapper.map(it, emptySet()) })
    }

    companion object {
        /** The String is the held plan's manage-subscription URL, [PlanCardAdapter]'s first callback. */
        @JvmStatic
        fun onTierSelected(container: MultiTierPaywallContainer, url: String): Any {
            container.mutableEvents.value = PaywallContainer.Event.OpenUrl(url)
            return Unit
        }

        /** A period tab checked in [group]: the cards of the plans [plansByTier] holds under its id. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onTierChecked(plansByTier: Map<*, *>, container: MultiTierPaywallContainer, adapter: PlanCardAdapter, group: RadioGroup, checkedId: Int): Any {
            adapter.submitList(plansByTier[checkedId] as List<PlanCardItem>?)
            return Unit
        }

        @JvmStatic
        fun onPlanSelected(container: MultiTierPaywallContainer, plan: Paywall.Plan): Any {
            container.mutableEvents.value = PaywallContainer.Event.Purchase(plan)
            return Unit
        }
    }
}
