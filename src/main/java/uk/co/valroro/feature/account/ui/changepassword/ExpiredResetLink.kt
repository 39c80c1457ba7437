package uk.co.valroro.feature.account.ui.changepassword

/**
 * State: the reset link can no longer be used.
 */
data object ExpiredResetLink : ChangePasswordDisplayState
