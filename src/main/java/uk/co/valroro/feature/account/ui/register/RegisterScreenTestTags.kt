/*
 * Groups constant tag strings for the register screen's sign-up, forgot-password and log-in
 * elements.
 */
package uk.co.valroro.feature.account.ui.register

internal object RegisterScreenTestTags {
    const val signUpTag = "sign_up"
    const val forgotPasswordTag = "forgot_password"
    const val logInTag = "log_in"
}
