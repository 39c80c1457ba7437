package uk.co.valroro.compose.molecule

import androidx.compose.material3.SnackbarDuration

/**
 * [SnackbarVisuals] with a message, an optional action label and a duration.
 */
data class BoldActionSnackbar(
    override val message:String,
    override val actionLabel:String?=null,
    override val duration: SnackbarDuration=SnackbarDuration.Indefinite) : SnackbarVisuals {

    /**
     * Fixed to false. Callers cannot request a dismiss action through this class.
     */
    override val isWithDismissAction:Boolean=false
}
