package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup

/** The onboarding state from the first startup info and configuration. */
class NetworkGetOnBoardingState @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val observeStartup: ObserveStartup,
) : GetOnBoardingState {

    override fun invoke(): Single<OnBoardingState> =
        Observable.zip(observeStartup().take(1), getConfiguration().take(1), NetworkGetOnBoardingStateZip)
            .firstOrError()
}
