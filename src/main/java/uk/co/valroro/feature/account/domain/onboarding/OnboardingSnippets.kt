package uk.co.valroro.feature.account.domain.onboarding

/** A null text means the page shows its own default. */
data class OnboardingSnippets(
    val title: String? = null,
    val description: String? = null,
)
