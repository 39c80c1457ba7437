/*
 * Closed set of views the screen switches between, such as FormField or ExpiredResetLink.
 */
package uk.co.valroro.feature.account.ui.changepassword

sealed interface ChangePasswordDisplayState
