/*
 * Immutable login screen flags, each false unless set.
 */
package uk.co.valroro.feature.account.ui.login

data class LoginScreenState(
    val loading: Boolean = false,
    val allowRegistration: Boolean = false,
    val onUserAuthenticated: Boolean = false
)
