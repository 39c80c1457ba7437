package uk.co.valroro.feature.account.domain.onboarding

/**
 * Where the signed-in user stands in onboarding: [isLoggedIn] is the startup info's flag, and the
 * walkthrough counts as complete when it is switched off.
 */
data class OnBoardingState(
    val isLoggedIn: Boolean = false,
    val isWalkThroughComplete: Boolean = true,
    val isWalkthroughEnabled: Boolean = false,
)
