/*
 * Zips a Startup and a Configuration into a WalkthroughContext that carries the walkthrough
 * configuration, the completion flag and the current step.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.functions.BiFunction
import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup

internal object NetworkGetWalkthroughContextZip : BiFunction<Startup, Configuration, WalkthroughContext> {

    override fun apply(startup: Startup, configuration: Configuration): WalkthroughContext {
        val completed = startup.isWalkthroughCompleted
        // Once the walkthrough is completed the step is forced to null, whatever Startup still
        // reports.
        val currentStep = if (completed) null else startup.currentWalkthroughStep

        return WalkthroughContext(
            configuration = configuration.walkthrough,
            walkthroughCompleted = completed,
            currentStep = currentStep
        )
    }
}
