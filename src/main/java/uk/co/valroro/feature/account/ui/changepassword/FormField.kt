/*
 * A singleton change-password display state that carries no data.
 */
package uk.co.valroro.feature.account.ui.changepassword

data object FormField : ChangePasswordDisplayState
