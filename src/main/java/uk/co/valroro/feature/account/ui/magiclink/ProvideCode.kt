/*
 * Display state that asks the user for a code; the code is null until one is known.
 */
package uk.co.valroro.feature.account.ui.magiclink

data class ProvideCode(
    val code: String?,
    val email: String,
) : MagicLinkDisplayState
