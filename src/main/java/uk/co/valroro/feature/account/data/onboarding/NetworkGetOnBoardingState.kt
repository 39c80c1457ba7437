package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.clearInMemoryCache

/** The onboarding state from startup info read anew (a walkthrough may have ended since it was kept) and configuration. */
class NetworkGetOnBoardingState @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val observeStartup: ObserveStartup,
) : GetOnBoardingState {

    override fun invoke(): Single<OnBoardingState> {
        observeStartup.clearInMemoryCache()
        return Observable.zip(observeStartup().take(1), getConfiguration().take(1), NetworkGetOnBoardingStateZip)
            .firstOrError()
    }
}
