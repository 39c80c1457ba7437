/*
 * A sealed interface, so implementations stay in this module and a when over them can be
 * exhaustive.
 */
package uk.co.valroro.feature.account.ui.magiclink

sealed interface MagicLinkDisplayState
