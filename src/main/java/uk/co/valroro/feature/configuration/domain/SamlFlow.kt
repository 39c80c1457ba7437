package uk.co.valroro.feature.configuration.domain

/**
 * SAML sign-in flow where launchUrl is required and the button label is optional.
 */
data class SamlFlow(
    val buttonLabel: String? = null,
    val launchUrl: String
) : AuthFlow
