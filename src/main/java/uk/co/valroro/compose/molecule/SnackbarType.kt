/*
 * Distinguishes success, error and unknown snackbar kinds; success and error can be bold.
 */
package uk.co.valroro.compose.molecule

sealed interface SnackbarType {
    data object Unknown : SnackbarType

    data class Success(val isBold: Boolean = false) : SnackbarType
    data class Error(val isBold: Boolean = false) : SnackbarType
}
