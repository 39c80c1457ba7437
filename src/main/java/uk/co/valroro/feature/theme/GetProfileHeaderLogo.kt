/*
 * Fetches the profile header logos from a REST endpoint through Retrofit and turns the returned
 * string map into configuration icons. The Single response is flattened into a Maybe by pickLogo.
 * Any failure is logged by onLogoError and then swallowed, so callers see either a non-empty list
 * or plain completion, never an error.
 */
package uk.co.valroro.feature.theme

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Configuration

class GetProfileHeaderLogo @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>
) {

    fun fetchHeaderLogos(): Maybe<List<Configuration.Icon>> =
        retrofitProvider.get()
            .create(Api::class.java)
            .getProfileHeaderLogo()
            .flatMapMaybe { pickLogo(it) }
            .doOnError { onLogoError(it) }
            .onErrorComplete()

    companion object {
        @JvmStatic
        fun pickLogo(map: Map<String, String>): Maybe<List<Configuration.Icon>> {
            val icons = Configuration.Icon.fromMap(map)
            // An empty map, or one yielding no icons, completes without a value instead of
            // emitting an empty list.
            return if (icons.isEmpty()) Maybe.empty() else Maybe.just(icons)
        }

        @JvmStatic
        fun onLogoError(error: Throwable) {
            Timber.e(
                error,
                "Misconfigured PROFILE_FIELD_HEADER_LOGO_VALUE_MAPPINGS expected smth like {\"England\":{\"100x100\":\"url\"}}"
            )
        }
    }

    interface Api {
        @GET("/api/v3/profile_field_header_logo")
        fun getProfileHeaderLogo(): Single<Map<String, String>>
    }
}
