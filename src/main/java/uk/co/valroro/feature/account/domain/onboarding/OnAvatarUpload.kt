/*
 * Sends the storage key of an uploaded file to the avatar endpoint and maps the returned image.
 * Every failure on the way is turned into a ClientError where the server gives a 4xx answer, and
 * it is then passed to an AvatarUploadTarget error handler.
 */
package uk.co.valroro.feature.account.domain.onboarding

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.PUT
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.pubnub.PubNubClient

/**
 * Makes an uploaded file (its storage key) the account's avatar. The server answers the avatar's
 * image; its refusals come back as [ClientError]s of a known [ClientError.Type].
 */
class OnAvatarUpload @Inject constructor(
    private val pubNubClient: PubNubClient,
    private val imageMapper: ImageMapper,
    private val gson: Gson,
    private val retrofit: Provider<Retrofit>,
) {
    /**
     * Deferred, so the service and request are made on subscription. The body is {"key": key}. A
     * null mapping becomes ASSETS_DOES_NOT_EXIST, which toClientError passes through unchanged
     * because it is not an HttpException. doOnError sees the error after conversion.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(key: String): Single<Image> =
        Single.defer { retrofit.get().create(Api::class.java).setAvatar(JsonObject().apply { addProperty("key", key) }) }
            .map { dto -> imageMapper.map(dto) ?: throw ClientError(ClientError.Type.ASSETS_DOES_NOT_EXIST) }
            .onErrorResumeNext { error: Throwable -> Single.error(toClientError(error)) }
            .doOnError(AvatarUploadTarget(4) as (Throwable) -> Unit)

    /** A 4xx answer's `error` code as a [ClientError]; other failures pass through. */
    private fun toClientError(error: Throwable): Throwable {
        // Only 4xx answers are read for a code; network failures and 5xx answers keep their own
        // exception.
        if (error !is HttpException || error.code() !in 400..499) return error
        // An unreadable body, non-JSON text, or a missing or non-string "error" all give a null
        // code. Reading the body consumes it.
        val code = runCatching {
            gson.fromJson(error.response()?.errorBody()?.string(), JsonObject::class.java)?.get("error")?.asString
        }.getOrNull()
        // Example: a body {"error": "assets_invalid_url"} gives ASSETS_INVALID_URL. A null code or
        // one not listed gives UNKNOWN, with the HttpException kept as cause.
        return ClientError(ClientError.Type.entries.firstOrNull { it.code == code } ?: ClientError.Type.UNKNOWN, error)
    }

    /**
     * The exception message is the type's code string.
     */
    class ClientError(val type: Type, cause: Throwable? = null) : Exception(type.code, cause) {
        enum class Type(val code: String) {
            USER_CANNOT_BE_ANONYMOUS("user_cannot_be_anonymous"),
            ASSETS_INVALID_CONTENT_TYPE("assets_invalid_content_type"),
            ASSETS_DOES_NOT_EXIST("assets_does_not_exist"),
            ASSETS_INVALID_URL("assets_invalid_url"),
            UNKNOWN("unknown"),
        }
    }

    companion object {
        /**
         * Logs the failure as a warning and returns Unit typed as Any.
         */
        @JvmStatic
        fun handleUploadError(error: Throwable): Any {
            Timber.w(error, "Setting the uploaded avatar failed")
            return Unit
        }
    }

    interface Api {
        @PUT("/api/v2/account/avatar")
        fun setAvatar(@Body body: JsonObject): Single<ImageDto>
    }
}
