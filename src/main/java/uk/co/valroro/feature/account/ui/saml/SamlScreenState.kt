/*
 * Immutable SAML screen snapshot: loading flag, authenticated flag, and optional display content.
 */
package uk.co.valroro.feature.account.ui.saml

data class SamlScreenState(
    val isLoading: Boolean = false,
    val onUserAuthenticated: Boolean = false,
    val displayState: SamlDisplayState? = null,
)
