package uk.co.valroro.feature.gif.data

import android.content.Context
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Where the GIF picker's requests for api.giphy.com go: the server the app's setting
 * [KEY] (preferences [PREFERENCES]) names, else Giphy itself. Paths and queries stay as built.
 */
class GiphyServerSetting(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, null)?.toHttpUrlOrNull()
        if (server == null || request.url.host != GIPHY_HOST) return chain.proceed(request)
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val PREFERENCES = "giphy"
        const val KEY = "server_url"
        private const val GIPHY_HOST = "api.giphy.com"
    }
}
