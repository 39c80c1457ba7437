/*
 * Pairs a walkthrough step with the user's agreement and an optional finish deeplink.
 */
package uk.co.valroro.feature.account.ui.onboarding

import uk.co.valroro.feature.configuration.domain.WalkthroughStep

data class WalkthroughStepUI(
    val step: WalkthroughStep,
    val agreed: Boolean = false,
    val finishDeeplink: String? = null,
) {
    // Steps without a confirmation requirement count as confirmed.
    val isConfirmed: Boolean
        get() = when (step.needsConfirmation) {
            // For example, needsConfirmation true with agreed false gives false; ticking the box
            // gives true.
            true -> agreed
            false -> true
        }

    /**
     * Lists the step's fields one by one instead of printing the nested step.
     */
    override fun toString(): String =
        "WalkthroughStepUI(stepId=${step.id}, step.mandatory=${step.mandatory}, " +
            "step.needsConfirmation=${step.needsConfirmation}, step.position=${step.position}, " +
            "agreed=$agreed, finishDeeplink=$finishDeeplink)"
}
