/*
 * Display state that asks the user to enter an email address.
 */
package uk.co.valroro.feature.account.ui.magiclink

data object ProvideEmail : MagicLinkDisplayState
