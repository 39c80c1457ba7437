package uk.co.valroro.feature.account.domain.onboarding

import io.reactivex.Completable
import io.reactivex.Single
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.WalkthroughStep

/**
 * The walkthrough as configured, whether the user completed it, and the step to resume at (none
 * once completed).
 */
data class WalkthroughContext(
    val configuration: Configuration.Walkthrough,
    val walkthroughCompleted: Boolean,
    val currentStep: WalkthroughStep?,
) {
    /** The last step the user reached, from which the walkthrough resumes. */
    val first: WalkthroughStep? get() = currentStep

    /** Not completed and not started: the steps are taken in order. */
    val incomplete: Boolean get() = !walkthroughCompleted && currentStep == null
}

interface GetWalkthroughContext : () -> Single<WalkthroughContext>

interface MarkStepAsSeen {
    fun markAsSeen(step: WalkthroughStep): Completable
}
