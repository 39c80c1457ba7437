/*
 * Screen state whose defaults are the ProvideEmail display, not loading, not authenticated, no
 * error and empty snippets. As a data class, it is updated with copy and compared by value.
 */
package uk.co.valroro.feature.account.ui.magiclink

import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets

data class MagicLinkScreenState(
  val displayState: MagicLinkDisplayState = ProvideEmail,
  val isLoading: Boolean = false,
  val onUserAuthenticated: Boolean = false,
  val magicLinkError: MagicLinkError? = null,
  val onboardingSnippets: OnboardingSnippets = OnboardingSnippets()
)
