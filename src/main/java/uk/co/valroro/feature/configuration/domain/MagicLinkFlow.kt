package uk.co.valroro.feature.configuration.domain

/**
 * Parameterless sign-in flow held as a single shared instance.
 */
data object MagicLinkFlow : AuthFlow
