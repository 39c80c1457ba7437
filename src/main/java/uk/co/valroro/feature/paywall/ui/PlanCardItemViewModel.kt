/*
 * Holds one paywall id between calls. storePaywallId records it, and consumePendingPlanId returns
 * it once and then clears it, so a second call returns null.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PlanCardItemViewModel @Inject constructor() : ViewModel() {

  private var pendingPlanId: Int? = null

  fun storePaywallId(paywallUIEntity: PaywallUIEntity) {
    this.pendingPlanId = paywallUIEntity.paywallId
  }

  fun consumePendingPlanId(): Int? {
    return pendingPlanId.also {
      pendingPlanId = null
    }
  }
}
