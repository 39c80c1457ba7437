package uk.co.valroro.lib.pubnub

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * The publish key of the community's PubNub account; the server hands it only to signed-in users.
 */
class FetchPubNubKey @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>
) {
    operator fun invoke(): Single<String> = Single.defer {
        retrofitProvider.get().create(Api::class.java).publishKey()
    }.map { requireNotNull(it.publishKey) { "No PubNub publish key" } }

    interface Api {
        @GET("/api/v1/pubnub/key")
        fun publishKey(): Single<KeyDto>
    }

    data class KeyDto(val publishKey: String?)
}
