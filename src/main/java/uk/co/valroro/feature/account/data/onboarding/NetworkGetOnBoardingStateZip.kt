/*
 * Combines a Startup and a Configuration into an OnBoardingState, shaped as an RxJava BiFunction
 * for zipping the two streams. Login state passes straight through, and a disabled walkthrough is
 * reported as complete.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.functions.BiFunction
import timber.log.Timber
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup

internal object NetworkGetOnBoardingStateZip : BiFunction<Startup, Configuration, OnBoardingState> {

    override fun apply(startup: Startup, configuration: Configuration): OnBoardingState {
        val isLoggedIn = startup.isLoggedIn
        val walkthroughEnabled = configuration.walkthrough.enabled
        // Example: enabled=false with isWalkthroughCompleted=false still yields true, so
        // completion only depends on Startup when the walkthrough is on.
        val isWalkthroughComplete =
            if (walkthroughEnabled) startup.isWalkthroughCompleted else true

        return OnBoardingState(
            isLoggedIn = isLoggedIn,
            isWalkThroughComplete = isWalkthroughComplete,
            isWalkthroughEnabled = walkthroughEnabled
        ).also { Timber.d("onBoardingState=$it") }
    }
}
