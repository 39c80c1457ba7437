package uk.co.valroro.feature.home.ui

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import uk.co.valroro.feature.folder.data.ErrorConsumer
import uk.co.valroro.feature.paywall.domain.fetchPaywall
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * Mode 0 resolves the premium state from the paywall when the app is premium,
 * any other mode publishes the resolved state to the view model.
 */
class PremiumStateHandler<R>(private val viewModel: AppStateViewModel, private val mode: Int) :
    (Boolean) -> R {
    /**
     * The caller must choose R to match the mode: Single<Boolean> for mode 0 and Unit otherwise. A
     * mismatch throws ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(isPremiumApp: Boolean): R {
        return when (mode) {
            0 -> {
                if (isPremiumApp) {
                    viewModel.getPaywall.fetchPaywall()
                        .subscribeOn(Schedulers.io())
                        .map { ErrorConsumer(23)(it) as Boolean }
                } else {
                    // A non-premium app skips the paywall lookup entirely.
                    Single.just(false)
                }
            }
            else -> {
                // postValue is used because this runs on an io thread. The SingleUseEvent wrapper
                // lets the state be handled once.
                viewModel.premiumState.postValue(SingleUseEvent(isPremiumApp))
            }
        } as R
    }
}
