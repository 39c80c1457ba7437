/*
 * Fetches the community's app limits from the server and reduces them to the domain AppLimits,
 * keeping only the livestream low-latency flag.
 */
package uk.co.valroro.feature.configuration.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.AppLimits
import uk.co.valroro.feature.configuration.domain.GetAppLimits

class NetworkGetAppLimits @Inject constructor(
    private val retrofit: Provider<Retrofit>
) : GetAppLimits {

    // Retrofit is resolved on each subscription, so building this class creates none. A missing
    // section or flag reads as the default (off).
    override fun invoke(): Single<AppLimits> = Single.defer {
        // Api is created on each subscription. A network or parse failure reaches the subscriber
        // as an error, with no fallback to the defaults.
        retrofit.get().create(Api::class.java).appLimits()
    }.map { dto ->
        AppLimits(livestream = AppLimits.Livestream(lowLatencyEnabled = dto.livestream?.lowLatencyEnabled ?: false))
    }

    data class AppLimitsDto(val livestream: LivestreamDto? = null) {
        data class LivestreamDto(val lowLatencyEnabled: Boolean? = null)
    }

    interface Api {
        /**
         * The leading slash makes Retrofit resolve this path from the root of the base URL's host,
         * dropping any path the base URL has.
         */
        @GET("/api/v1/app_limits")
        fun appLimits(): Single<AppLimitsDto>
    }

    @Module
    @InstallIn(SingletonComponent::class)
    interface Binding {
        @Binds
        fun bindGetAppLimits(impl: NetworkGetAppLimits): GetAppLimits
    }
}
