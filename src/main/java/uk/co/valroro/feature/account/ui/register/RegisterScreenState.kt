/*
 * Bundles the register screen's flags and data into one immutable value.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets

/**
 * The defaults describe a fresh screen: not loading, no errors flagged, and a minimum password
 * length of zero.
 */
@Immutable
data class RegisterScreenState(
    val isLoading: Boolean = false,
    val onUserAuthenticated: Boolean = false,
    val passwordIsPwned: Boolean = false,
    val emailAlreadyTaken: Boolean = false,
    val passwordMinLength: Int = 0,
    val onboardingSnippets: OnboardingSnippets = OnboardingSnippets()
)
