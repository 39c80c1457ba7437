package uk.co.valroro.lib.network

import android.app.Application
import java.io.File
import javax.inject.Inject
import okhttp3.Cache
import okhttp3.OkHttpClient
import uk.co.valroro.lib.okhttp3.interceptor.CacheControlInterceptor

/**
 * Builds the app's HTTP client: an HTTP cache (outside the cache folder, which the intro video's
 * cache owns and clears of other files) driven by the endpoints' MaxAge/MaxStale annotations,
 * the local headers, and the signed, self-refreshing session.
 */
class OkHttpClientFactory @Inject constructor(
    private val application: Application,
    private val authInterceptor: AuthInterceptor,
    private val localHeaderInterceptor: LocalHeaderInterceptor
) {
    fun create(): OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(File(application.noBackupFilesDir, CACHE_DIR), CACHE_SIZE))
        .addInterceptor(localHeaderInterceptor)
        .addInterceptor(CacheControlInterceptor.offline())
        .addInterceptor(authInterceptor)
        .addNetworkInterceptor(CacheControlInterceptor.network())
        .build()

    private companion object {
        const val CACHE_DIR = "http"
        const val CACHE_SIZE = 20L * 1024 * 1024
    }
}
