/*
 * Classifies failed sign-in errors and links each case to a message resource. fromThrowable reads
 * the throwable's field errors and picks one case, or returns null when none apply.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.annotation.StringRes
import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.resources.R

enum class LoginError {
    INVALID_CREDENTIALS,
    ACCOUNT_LOCKED,
    ACCOUNT_DISABLED,
    ONLY_MAGIC_LINKS_SUPPORTED;

    companion object {
        @StringRes
        fun messageResource(error: LoginError): Int = when (error) {
            INVALID_CREDENTIALS -> R.string.S2
            ACCOUNT_LOCKED -> R.string.Q5
            ACCOUNT_DISABLED -> R.string.P5
            ONLY_MAGIC_LINKS_SUPPORTED -> R.string.N5
        }

        fun fromThrowable(throwable: Throwable): LoginError? {
            val extensions = BasicError.fieldErrors(throwable)
            val userStatus = extensions["user"]
            // Order matters: the user status wins over the registration entry, and a 403 counts as
            // bad credentials only when neither field error matched. A 403 with user "locked"
            // gives ACCOUNT_LOCKED.
            return when {
                userStatus == "locked" -> ACCOUNT_LOCKED
                userStatus == "disabled" -> ACCOUNT_DISABLED
                extensions["registration"] == "only_magic_links_supported" -> ONLY_MAGIC_LINKS_SUPPORTED
                throwable is HttpException && throwable.code() == 403 -> INVALID_CREDENTIALS
                else -> null
            }
        }
    }
}
