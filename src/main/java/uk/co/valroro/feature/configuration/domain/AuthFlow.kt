/*
 * Closed set of sign-in flow variants, so a when over AuthFlow can be exhaustive.
 */
package uk.co.valroro.feature.configuration.domain

sealed interface AuthFlow
