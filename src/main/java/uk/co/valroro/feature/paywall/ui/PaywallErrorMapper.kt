package uk.co.valroro.feature.paywall.ui

import android.app.Application
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.resources.R

/**
 * The message a paywall failure shows: no connection for network failures, the server's field
 * errors when it sent any, the failure's own message (a refused verification, a payment lock),
 * else the generic error.
 */
class PaywallErrorMapper @Inject constructor(
    private val application: Application
) {
    operator fun invoke(throwable: Throwable): CharSequence = map(throwable)

    fun map(throwable: Throwable): CharSequence {
        val fieldErrors = if (throwable is HttpException) BasicError.fieldErrors(throwable) else emptyMap()
        return when {
            throwable is IOException -> application.getString(R.string.no_connection)
            fieldErrors.isNotEmpty() -> fieldErrors.entries.joinToString("\n") { (field, code) -> "$field: $code" }
            throwable !is HttpException && !throwable.message.isNullOrBlank() -> throwable.message!!
            else -> application.getString(R.string.generic_error)
        }
    }
}
