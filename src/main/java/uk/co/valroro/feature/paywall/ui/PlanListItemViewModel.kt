package uk.co.valroro.feature.paywall.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall

/** The rows of the single-tier plan list. */
@HiltViewModel
class PlanListItemViewModel @Inject constructor(
    private val mapper: PlanListItem.Mapper,
) : ViewModel() {

    fun items(paywall: Paywall): List<PlanListItem> = paywall.plans.map(mapper::map)
}
