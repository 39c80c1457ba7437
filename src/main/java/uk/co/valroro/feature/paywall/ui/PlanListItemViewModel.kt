/*
 * Maps a paywall's plans to list rows, one per plan in the paywall's order, through the injected
 * mapper, and publishes them as live data; load is the only writer of the published list, while
 * items(paywall) only maps.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall

/** The rows of the single-tier plan list. */
@HiltViewModel
class PlanListItemViewModel @Inject constructor(
    private val mapper: PlanListItem.Mapper,
) : ViewModel() {

    private val mutableItems = MutableLiveData<List<PlanListItem>>()

    /** The rows of the paywall loaded last. */
    val items: LiveData<List<PlanListItem>> = mutableItems

    fun items(paywall: Paywall): List<PlanListItem> = paywall.plans.map(mapper::map)

    fun load(paywall: Paywall) {
        mutableItems.value = items(paywall)
    }
}
