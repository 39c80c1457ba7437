/*
 * Snapshot the view model emits; by default it is not loading, shows the form, and has minimum
 * length zero.
 */
package uk.co.valroro.feature.account.ui.changepassword

data class ChangePasswordScreenState(
    val isLoading: Boolean = false,
    val passwordMinLength: Int = 0,
    val displayState: ChangePasswordDisplayState = FormField,
)
