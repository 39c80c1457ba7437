package uk.co.valroro.feature.account.ui.onboarding

import android.app.Application
import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext
import uk.co.valroro.lib.resources.R

/**
 * UI wrapper for [WalkthroughContext] that carries the agreement state of each step.
 */
data class WalkthroughContextUI(
    val context: WalkthroughContext,
    val steps: List<WalkthroughStepUI>
) {
    /**
     * Returns a copy with the step whose key matches [step] replaced by [fn],
     * or this instance when no step matches.
     */
    private inline fun replaceStep(step: WalkthroughStepUI, fn: () -> WalkthroughStepUI): WalkthroughContextUI {
        val stepIndex = steps.indexOfFirst { it.step.id == step.step.id }
        if (stepIndex < 0) return this
        // [fn] runs only when a matching key exists, and only that one slot is replaced.
        val updated = steps.toMutableList().also { it[stepIndex] = fn() }
        return copy(steps = updated)
    }

    /**
     * Returns the list index after the [WalkthroughContext.first] step, capped at the last index,
     * or null when there is no first step.
     */
    fun nextStepIndex(): Int? {
        val first = context.first ?: return null
        // A key that is not found gives -1 + 1 = 0, so index 0 is returned. With 3 steps and the
        // first step at index 2, 3 is capped to 2. An empty list gives lastIndex -1.
        val index = steps.indexOfFirst { it.step.id == first.id } + 1
        return index.coerceAtMost(steps.lastIndex)
    }

    fun getStep(index: Int): WalkthroughStepUI = steps[index]

    /**
     * Sets [agreed] on [step] and puts it in place of the step with the same key.
     */
    fun updateStep(step: WalkthroughStepUI, agreed: Boolean): WalkthroughContextUI =
        replaceStep(step) { step.copy(agreed = agreed) }

    /**
     * Whether the step at [stepIndex] is unlocked.
     *
     * Never while [WalkthroughContext.incomplete]; otherwise always when there is no
     * [WalkthroughContext.first] step, else only when the step's order is past the first step's order.
     */
    fun isUnlockedAt(stepIndex: Int): Boolean {
        if (context.incomplete) return false
        return context.first?.let { firstUnseen ->
            getStep(stepIndex).step.position > firstUnseen.position
        } ?: true
    }

    fun getButtonLabel(application: Application, stepIndex: Int): String {
        val isLastStep = steps.indexOf(getStep(stepIndex)) == steps.lastIndex

        // Only the last step can show the context's finish text. Every other case uses the default
        // label.
        return if (isLastStep) {
            context.configuration.finishButtonTextValue
                ?: application.getString(R.string.w5)
        } else {
            application.getString(R.string.w5)
        }
    }

    fun canSkipStep(stepIndex: Int): Boolean {
        val isLastStep = stepIndex == steps.lastIndex

        // Never skippable on the last step or when there is only one step, even if the step is not
        // required.
        return !steps[stepIndex].step.mandatory && !isLastStep && steps.size > 1
    }

    /**
     * Returns null when already on the last step. Otherwise returns the next skippable index after
     * [stepIndex], falling back to the last index: with 4 steps, none skippable, from 0 this gives
     * 3.
     */
    fun findNextSkippableIndex(stepIndex: Int): Int? {
        if (stepIndex == steps.lastIndex) return null

        return (stepIndex + 1 until steps.size)
            .firstOrNull { index ->
                !steps[index].step.mandatory
            } ?: steps.lastIndex
    }

    companion object {
        fun create(walkthroughContext: WalkthroughContext): WalkthroughContextUI {
            val configuration = walkthroughContext.configuration

            return WalkthroughContextUI(
                context = walkthroughContext,
                steps = configuration.steps.map { step ->
                    WalkthroughStepUI(
                        step = step,
                        agreed = false,
                        finishDeeplink = configuration.finishButtonDeeplinkValue
                    )
                }
            )
        }
    }
}
