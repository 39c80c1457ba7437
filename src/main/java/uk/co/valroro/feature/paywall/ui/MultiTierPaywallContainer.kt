package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.paywall.R

/**
 * One card per plan (price, period, description, buy / upgrade / manage). Buying a plan or
 * managing a held one is reported through [events].
 */
class MultiTierPaywallContainer(fragment: Fragment) : PaywallContainer {

    private val mutableEvents = MutableLiveData<PaywallContainer.Event>()
    override val events: LiveData<PaywallContainer.Event> = mutableEvents

    private val mapper = PlanCardItem.Mapper()

    private val adapter = PlanCardAdapter(
        periodStringFactory = PeriodStringFactory(fragment.requireContext()),
        onManageSubscriptionClick = { mutableEvents.value = PaywallContainer.Event.OpenUrl(it) },
        onBuySubscriptionClick = { mutableEvents.value = PaywallContainer.Event.Purchase(it) },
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
}
