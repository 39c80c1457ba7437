/*
 * Screen state that starts not loading, with a blank preloaded email and the ProvideEmail display.
 */
package uk.co.valroro.feature.account.ui.forgotpassword

data class ForgotPasswordScreenState(
    val isLoading: Boolean = false,
    val preloadedEmail: String = "",
    val displayState: ForgotPasswordDisplayState = ProvideEmail,
)
