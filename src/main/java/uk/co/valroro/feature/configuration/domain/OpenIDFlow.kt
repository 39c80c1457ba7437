package uk.co.valroro.feature.configuration.domain

/**
 * OpenID sign-in flow whose optional button label defaults to null.
 */
data class OpenIDFlow(
    val buttonLabel: String? = null
) : AuthFlow
