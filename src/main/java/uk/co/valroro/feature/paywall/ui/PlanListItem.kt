package uk.co.valroro.feature.paywall.ui

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall

/** One plan as a row of the single-tier plan list: the plan, its name and its billing period as text. */
data class PlanListItem(
    val plan: Paywall.Plan,
    val name: String,
    val period: CharSequence,
) {

    class Mapper @Inject constructor(application: Application) {

        private val periodStringFactory = PeriodStringFactory(application)

        fun map(plan: Paywall.Plan): PlanListItem =
            PlanListItem(plan, plan.name, periodStringFactory.formatPeriod(plan.cyclePeriod))
    }
}
