package uk.co.valroro.lib.error

import android.app.Application
import javax.inject.Inject
import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.resources.R

/**
 * Turns a failure into a message for the user: the server's field errors ("field: code", one per
 * line) when the answer carries them, else the failure's own message, else the generic error.
 */
class ErrorMapper @Inject constructor(
    private val application: Application
) {
    fun map(throwable: Throwable): CharSequence {
        val fieldErrors = if (throwable is HttpException) BasicError.fieldErrors(throwable) else emptyMap()
        return when {
            fieldErrors.isNotEmpty() -> fieldErrors.entries.joinToString("\n") { (field, code) -> "$field: $code" }
            throwable is HttpException -> application.getString(R.string.generic_error)
            !throwable.message.isNullOrBlank() -> throwable.message!!
            else -> application.getString(R.string.generic_error)
        }
    }
}
