/*
 * Sends the install's push registration to the backend as a RegisterForPushDto of registration id,
 * distribution and token. registerToken hands its arguments to a DispatchingCallable, which
 * Completable.defer calls at each subscription. sendRegistration creates the Retrofit Api from the
 * Provider and returns the POST's Completable.
 */
package uk.co.valroro.feature.account.data.gcm

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.Callable

class GcmRepository @Inject constructor(
    private val retrofit: Provider<Retrofit>,
) {
    /** Registers this install's push token with the backend. */
    @Suppress("UNCHECKED_CAST")
    fun registerToken(registrationId: String, distribution: String, token: String): Completable =
        Completable.defer(DispatchingCallable(this, registrationId, distribution, token, 0) as Callable<Completable>)

    companion object {
        /** The registration's request, sent when the Completable runs (DispatchingCallable 0). */
        @JvmStatic
        fun sendRegistration(repository: GcmRepository, registrationId: String, distribution: String, token: String): Completable =
            repository.retrofit.get().create(Api::class.java).register(RegisterForPushDto(registrationId, distribution, token))
    }

    interface Api {
        /**
         * The Completable completes on a 2xx answer, ignoring the body, and fails otherwise.
         */
        @POST("/api/v1/push_registrations")
        fun register(@Body body: RegisterForPushDto): Completable
    }
}
