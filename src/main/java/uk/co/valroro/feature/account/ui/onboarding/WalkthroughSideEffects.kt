package uk.co.valroro.feature.account.ui.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Every callback defaults to a no-op and slideToShow to an empty flow, so callers pass only what
 * they use.
 */
data class WalkthroughSideEffects(
    val slideToShow: Flow<Int> = flowOf(),
    val onRetry: () -> Unit = {},
    val onAgreed: (WalkthroughStepUI, Boolean) -> Unit = { _, _ -> },
    val onPageSelected: (Int) -> Unit = {},
    val onSkipClicked: (Int) -> Unit = {},
    val onNextClicked: (Int) -> Unit = {},
)
