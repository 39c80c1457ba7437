package uk.co.valroro.feature.account.data.gcm

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class GcmRepository @Inject constructor(
    private val retrofit: Provider<Retrofit>,
) {
    /** Registers this install's push token with the backend. */
    fun registerToken(registrationId: String, distribution: String, token: String): Completable =
        Completable.defer {
            retrofit.get().create(Api::class.java).register(RegisterForPushDto(registrationId, distribution, token))
        }

    interface Api {
        @POST("/api/v1/push_registrations")
        fun register(@Body body: RegisterForPushDto): Completable
    }
}
