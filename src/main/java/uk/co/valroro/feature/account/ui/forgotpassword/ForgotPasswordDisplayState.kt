/*
 * Sealed root of the forgot-password display states, so its variants stay closed.
 */
package uk.co.valroro.feature.account.ui.forgotpassword

sealed interface ForgotPasswordDisplayState
