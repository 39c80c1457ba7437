/*
 * Adds an Accept-Language header holding the device's first configured locale, for example "en-GB"
 * from toLanguageTag, to each request it sees.
 */
package uk.co.valroro.lib.network

import android.app.Application
import androidx.core.os.ConfigurationCompat
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server the device's language, so texts come back localised.
 */
class LocalHeaderInterceptor @Inject constructor(
    private val application: Application
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val locale = ConfigurationCompat.getLocales(application.resources.configuration)[0]
            ?: return chain.proceed(chain.request())
        // header() replaces any Accept-Language set before; with no first locale the request goes
        // on unchanged.
        return chain.proceed(
            chain.request().newBuilder().header("Accept-Language", locale.toLanguageTag()).build()
        )
    }
}
