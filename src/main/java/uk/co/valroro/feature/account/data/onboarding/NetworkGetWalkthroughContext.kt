/*
 * Turns the startup and configuration streams into a one-shot Single for GetWalkthroughContext.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.onboarding.GetWalkthroughContext
import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup

/** The walkthrough context from the first startup info and configuration. */
class NetworkGetWalkthroughContext @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val observeStartup: ObserveStartup,
) : GetWalkthroughContext {

    /**
     * take(1) makes zip emit one pair through NetworkGetWalkthroughContextZip and then complete.
     * firstOrError fails with NoSuchElementException if either source completes without a value.
     */
    override fun invoke(): Single<WalkthroughContext> =
        Observable.zip(observeStartup().take(1), getConfiguration().take(1), NetworkGetWalkthroughContextZip)
            .firstOrError()
}
