/*
 * Holds the tag string UI tests use to find the continue button.
 */
package uk.co.valroro.feature.account.ui.forgotpassword

object PasswordResetScreenTestTags {
    const val continueButtonTag          = "btn_continue"
}
