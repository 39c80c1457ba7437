/*
 * Display state reached once an email is submitted, carrying that address.
 */
package uk.co.valroro.feature.account.ui.forgotpassword

data class EmailSubmitted(val email: String) : ForgotPasswordDisplayState
