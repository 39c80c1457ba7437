package uk.co.valroro.feature.account.ui.startup

import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState

/**
 * Display state for a user that is currently logged in to the app.
 * @param onBoardingState The current onboarding process progress.
 */
data class AuthenticatedUser(
        val showPaywall: Boolean = false,
        val onBoardingState: OnBoardingState = OnBoardingState(),
        val termsPolicyState: TermsPolicyState = TermsPolicyState.NoLegalInfo
) : StartupScreenDisplayState
