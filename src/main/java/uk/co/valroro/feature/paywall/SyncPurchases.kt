package uk.co.valroro.feature.paywall

import javax.inject.Inject
import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository
import uk.co.valroro.feature.paywall.ui.PaywallNavigation

/** After a paywall result, asks the backend for the subscription state again. */
class SyncPurchases @Inject constructor(
    private val repository: SubscriptionRepository,
) : PaywallNavigation.OnPurchaseComplete {
    override fun invoke(result: PaywallNavigation.Result) {
        if (result is PaywallNavigation.Result.Success) repository.requestRefresh()
    }
}
