/*
 * Shows a paywall's plans in a RecyclerView, filtered by a row of period buttons. bind gives the
 * adapter the held plan and asks the view model to load the paywall, whose list is observed for
 * the fragment's view lifecycle. onPlansLoaded stores a loaded list in items and rebuilds the
 * period buttons, and the check listener narrows items to the checked period before handing them
 * to the adapter. The container must be built after the fragment's view exists, since its fields
 * call requireView, which throws otherwise.
 */
package uk.co.valroro.feature.paywall.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.ui.PlanExt.isUpgradeOf

/**
 * The plans of the one subscription a paywall is opened for, one row each, under a switch between
 * their billing periods. A member who holds a plan can pick only its upgrades. A pick goes to
 * [onPlanSelected], the held plan's manage link to [onManage].
 */
@Suppress("UNCHECKED_CAST")
class SingleTierPaywallContainer(
    private val fragment: Fragment,
    private val onPlanSelected: (Paywall.Plan) -> Unit,
    private val onManage: (String) -> Unit,
) : PaywallContainer {

    /** Picks go to [onPlanSelected]; this container has no other event. */
    override val events: LiveData<PaywallContainer.Event> = MutableLiveData()

    private val viewModel = ViewModelProvider(fragment)[PlanListItemViewModel::class.java]
    private val periods: SegmentedViewGroup = fragment.requireView().findViewById(AppR.id.paywall_periods)
    private val adapter = Adapter(SingleTierPaywallFunction(this, 0) as (PlanListItem) -> Unit, onManage)
    /**
     * Every row of the last list loaded, of all periods; the adapter holds only the checked
     * period's slice.
     */
    private var items: List<PlanListItem> = emptyList()

    init {
        fragment.requireView().findViewById<RecyclerView>(R.id.y).also {
            it.layoutManager = LinearLayoutManager(fragment.requireContext())
            it.adapter = adapter
        }
        // Keeps only rows whose period equals the checked button's text. A checkedId with no
        // matching child gives null, which no row's period equals, so the list empties.
        periods.setOnCheckedChangeListenerDelegate { group, checkedId ->
            val period = group.findViewById<RadioButton>(checkedId)?.text
            adapter.show(items.filter { it.period == period })
        }
        // Tied to the view lifecycle owner, so delivery stops once the fragment's view is
        // destroyed.
        viewModel.items.observe(fragment.viewLifecycleOwner, SingleTierPaywallFunction(this, 1) as (List<PlanListItem>) -> Unit)
    }

    /**
     * currentPlan is set before load, so rows bound after the new list arrives judge upgrades and
     * button states against this paywall's held plan, not a previous one.
     */
    override fun bind(paywallUIEntity: PaywallUIEntity) {
        adapter.currentPlan = paywallUIEntity.paywall.currentPlan
        viewModel.load(paywallUIEntity.paywall)
    }

    /** One row per plan: its name, period, price and description, the ribbon and manage link of the plan held, and its button. */
    private class Adapter(private val onClick: (PlanListItem) -> Unit, private val onManage: (String) -> Unit) : RecyclerView.Adapter<Adapter.Row>() {
        /**
         * Null means no plan is held, which leaves every row's button enabled.
         */
        var currentPlan: Paywall.Plan? = null
        private var rows: List<PlanListItem> = emptyList()

        fun show(items: List<PlanListItem>) {
            rows = items
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(AppR.layout.item_plan_list, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) = holder.bind(rows[position])

        inner class Row(view: View) : RecyclerView.ViewHolder(view) {
            private val name: TextView = view.findViewById(AppR.id.plan_list_name)
            private val period: TextView = view.findViewById(AppR.id.plan_list_period)
            private val price: TextView = view.findViewById(AppR.id.plan_list_price)
            private val description: TextView = view.findViewById(AppR.id.plan_list_description)
            private val manage: Button = view.findViewById(AppR.id.plan_list_manage)
            private val ribbon: TextView = view.findViewById(AppR.id.plan_list_ribbon)
            private val button: Button = view.findViewById(AppR.id.plan_list_button)

            init {
                ribbon.applyTopRibbon()
            }

            fun bind(item: PlanListItem) {
                name.text = item.name
                period.text = item.period
                // As the plan cards show them: the store's price and the plan's description.
                price.text = item.plan.title
                description.text = item.plan.subtitle
                manage.visibility = if (PlanCardItem(item.plan).isLinkAvailable) View.VISIBLE else View.GONE
                // A plan with no manageUrl makes the tap do nothing.
                manage.setOnClickListener { item.plan.manageUrl?.let(onManage) }
                ribbon.visibility = if (item.plan.hasRibbon) View.VISIBLE else View.GONE
                val held = currentPlan
                // True only with a held plan whose isUpgradeOf accepts this row's plan; with
                // nothing held it is false.
                val upgrade = held != null && held.isUpgradeOf(item.plan)
                // Label precedence: the upgrade text, then the plan's own non-blank ctaText, then
                // the subscribe text.
                button.text = when {
                    upgrade -> button.context.getString(AppR.string.paywall_upgrade)
                    !item.plan.ctaText.isNullOrBlank() -> item.plan.ctaText
                    else -> button.context.getString(AppR.string.paywall_subscribe)
                }
                // Holding a plan, only its upgrades can be bought.
                button.isEnabled = held == null || upgrade
                button.setOnClickListener { onClick(item) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onPlanClicked(container: SingleTierPaywallContainer, item: PlanListItem): Any = container.onPlanSelected(item.plan)

        /** The rows loaded: one period button each, the first chosen, showing its rows. */
        @JvmStatic
        fun onPlansLoaded(container: SingleTierPaywallContainer, items: List<PlanListItem>): Any {
            // Stored first, since the check listener reads container.items to filter.
            container.items = items
            val periods = container.periods
            periods.removeAllViews()
            // Blank periods get no button and repeats collapse, keeping first-seen order: periods
            // Monthly, Yearly, Monthly and a blank give two buttons, Monthly then Yearly. Each
            // button gets a fresh id for check to use.
            items.map { it.period }.filter { it.isNotBlank() }.distinct().forEach { period ->
                periods.addView(RadioButton(periods.context).apply { id = View.generateViewId(); text = period })
            }
            // One period needs no switch, so the group shows only from two buttons on.
            periods.visibility = if (periods.childCount > 1) View.VISIBLE else View.GONE
            (periods.getChildAt(0) as? RadioButton)?.let { periods.check(it.id) } ?: container.adapter.show(items)
            return Unit
        }
    }
}
