/*
 * A suspending callable that tells the model the screen was shown.
 */
package uk.co.valroro.feature.account.ui.onboarding

internal class WalkthroughStart(private val model: WalkthroughViewModel) {
    suspend operator fun invoke() {
        model.onScreenShown()
    }
}
