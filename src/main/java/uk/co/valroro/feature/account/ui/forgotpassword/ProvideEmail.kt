/*
 * Declares a display state that carries no data, unlike EmailSubmitted, which holds an email.
 */
package uk.co.valroro.feature.account.ui.forgotpassword

data object ProvideEmail : ForgotPasswordDisplayState
