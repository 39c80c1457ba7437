/*
 * Deletes the account through a DELETE whose JSON body carries the reason flag, and turns the
 * server's field errors into a result instead of a failure. The Retrofit interface is created from
 * the injected Provider on each subscription. The nested Hilt module binds this class to
 * DeleteAccount in SingletonComponent.
 */
package uk.co.valroro.feature.account.data.deleteaccount

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HTTP
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccount
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult

class DeleteAccountNetwork @Inject constructor(
    private val gsonBuilder: GsonBuilder,
    private val retrofit: Provider<Retrofit>,
) : DeleteAccount {

    /** A 4xx answer with field errors is a refusal (Error); anything else fails the Single. */
    override fun invoke(reason: Boolean): Single<DeleteAccountResult> =
        Single.defer {
            retrofit.get().create(Api::class.java)
                .delete(JsonObject().apply { addProperty("reason", reason) })
                .toSingleDefault<DeleteAccountResult>(DeleteAccountResult.Ok)
        }.onErrorResumeNext { error ->
            val body = (error as? HttpException)?.takeIf { it.code() in 400..499 }?.response()?.errorBody()?.string()
            val errors = body?.let {
                // A body that is not JSON, or whose "errors" is not an object, is caught and
                // yields null, so the original HTTP error is passed on.
                runCatching { gsonBuilder.create().fromJson(it, JsonObject::class.java)?.getAsJsonObject("errors") }.getOrNull()
            }
            if (errors == null) {
                Single.error(error)
            } else {
                // Primitives keep their text and other values their JSON text, e.g.
                // {"errors":{"password":"wrong","reason":["x"]}} maps password to wrong and reason
                // to ["x"].
                Single.just(DeleteAccountResult.Error(errors.entrySet().associate { (k, v) -> k to (if (v.isJsonPrimitive) v.asString else v.toString()) }))
            }
        }

    interface Api {
        @HTTP(method = "DELETE", path = "/api/v2/account", hasBody = true)
        fun delete(@Body body: JsonObject): Completable
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindDeleteAccount(impl: DeleteAccountNetwork): DeleteAccount
    }
}
