package uk.co.valroro.disciple.core.kernel.model.value

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import retrofit2.HttpException

/**
 * An error with its code (the HTTP status, or -1) and message. The server's error body has the
 * form {"errors": {field: code}}; [fieldErrors] reads it.
 */
data class BasicError(
    val code: Int,
    val message: String,
    val error: Throwable? = null,
) {
    constructor(throwable: Throwable) : this(
        code = (throwable as? HttpException)?.code() ?: -1,
        message = throwable.message ?: "Error",
        error = throwable,
    )

    companion object {
        /**
         * The field errors of an HTTP error answer: field name to error code (a string, or the
         * first of a list of strings). Empty for any other throwable or body.
         */
        fun fieldErrors(throwable: Throwable): Map<String, Any?> {
            val body = (throwable as? HttpException)?.response()?.errorBody()?.source()?.peek()?.readUtf8() ?: return emptyMap()
            return errorsOf(body)
        }

        /**
         * The field errors of an HTTP error answer whose body may be wrapped in an HTML page: the
         * JSON object from the first "{" to the last "}" is read.
         */
        fun html(throwable: Throwable): Map<String, Any?> {
            val body = (throwable as? HttpException)?.response()?.errorBody()?.source()?.peek()?.readUtf8() ?: return emptyMap()
            val start = body.indexOf('{')
            val end = body.lastIndexOf('}')
            return if (start < 0 || end < start) emptyMap() else errorsOf(body.substring(start, end + 1))
        }

        private fun errorsOf(json: String): Map<String, Any?> = try {
            val errors = JsonParser.parseString(json).asJsonObject.get("errors") as? JsonObject
            errors?.entrySet()?.associate { (field, value) ->
                field to when {
                    value.isJsonPrimitive -> value.asString
                    value.isJsonArray && value.asJsonArray.size() > 0 -> value.asJsonArray[0].asString
                    else -> null
                }
            }.orEmpty()
        } catch (notJson: RuntimeException) {
            emptyMap()
        }
    }
}
