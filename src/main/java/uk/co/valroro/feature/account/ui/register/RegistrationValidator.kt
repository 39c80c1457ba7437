package uk.co.valroro.feature.account.ui.register

import android.util.Patterns

object RegistrationValidator {
    /**
     * Also true for tabs: any \n, \t or \r anywhere matches.
     */
    fun containsLineBreak(text: String): Boolean = text.contains(Regex(".*[\n\t\r].*"))

    // Trims control characters and spaces (anything up to ' ') before matching.
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim { it <= ' ' }).matches()

}
