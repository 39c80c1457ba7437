/*
 * Fetches startup data through Retrofit, converts the reply with StartupMapper and exposes it to
 * ObserveStartup as an Observable that emits one item. Retrofit and the Api proxy are obtained
 * only when a subscriber arrives, so each subscription makes a fresh request.
 */
package uk.co.valroro.feature.configuration.data

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.lib.okhttp3.annotation.MaxAge
import uk.co.valroro.lib.okhttp3.annotation.MaxStale

class NetworkGetStartup @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val startupMapper: StartupMapper
) : ObserveStartup {

    override fun invoke(): Observable<Startup> = Single.defer {
        retrofit.get()
            .create(Api::class.java).startup()
    }.map(startupMapper::toStartup).toObservable()

    interface Api {
        @GET("/api/v1/startup")
        @MaxAge(until = 1, unit = TimeUnit.SECONDS)
        @MaxStale(until = 90, unit = TimeUnit.DAYS)
        fun startup(): Single<StartupDto>
    }
}
