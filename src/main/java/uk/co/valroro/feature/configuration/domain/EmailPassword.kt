package uk.co.valroro.feature.configuration.domain

/**
 * Sign-in with e-mail and password, the flow used when no other one is configured.
 */
data object EmailPassword : AuthFlow
