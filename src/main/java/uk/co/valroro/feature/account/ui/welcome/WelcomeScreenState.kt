/*
 * Models the welcome screen as loading or ready, with an optional onboarding video URL.
 */
package uk.co.valroro.feature.account.ui.welcome

sealed interface WelcomeScreenState {

    data object Loading : WelcomeScreenState

    data class Ready(
        val onBoardingVideoUrl: String?,
    ) : WelcomeScreenState
}
