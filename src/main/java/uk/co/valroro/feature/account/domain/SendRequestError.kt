package uk.co.valroro.feature.account.domain

import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

/** A refused friend request: the server's `{"errors": {field: code}}` as [field] and [reason]. */
class SendRequestError(val field: String, val reason: String, cause: Throwable) :
    Exception("$field: $reason", cause) {

    class Factory {
        /** Null when the answer names no error, so the caller keeps the HTTP error. */
        fun create(e: HttpException): SendRequestError? =
            BasicError.fieldErrors(e).entries.firstOrNull()?.let { (field, reason) ->
                SendRequestError(field, reason?.toString().orEmpty(), e)
            }
    }
}
