package uk.co.valroro.lib.okhttp3.interceptor

import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import uk.co.valroro.lib.okhttp3.annotation.MaxAge
import uk.co.valroro.lib.okhttp3.annotation.MaxStale

/**
 * Applies the [MaxAge] and [MaxStale] annotations of the Retrofit method behind a request.
 * As an application interceptor ([offline]) it answers from the cache, up to max-stale old, when
 * the network request fails. As a network interceptor ([network]) it marks the response
 * cacheable for max-age. Calls without the annotations pass through unchanged.
 */
class CacheControlInterceptor private constructor(private val isNetwork: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if (isNetwork) withMaxAge(request, chain.proceed(request)) else withMaxStale(request, chain)
    }

    private fun withMaxAge(request: Request, response: Response): Response {
        val maxAge = request.annotation(MaxAge::class.java) ?: return response
        if (!response.isSuccessful) return response
        val cacheControl = CacheControl.Builder().maxAge(maxAge.until, maxAge.unit).build()
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", cacheControl.toString())
            .build()
    }

    private fun withMaxStale(request: Request, chain: Interceptor.Chain): Response {
        val maxStale = request.annotation(MaxStale::class.java) ?: return chain.proceed(request)
        return try {
            chain.proceed(request)
        } catch (networkError: IOException) {
            val cacheControl = CacheControl.Builder()
                .onlyIfCached()
                .maxStale(maxStale.until, maxStale.unit)
                .build()
            val cached = chain.proceed(request.newBuilder().cacheControl(cacheControl).build())
            // 504 is OkHttp's answer when the cache cannot serve the request.
            if (cached.code == 504) {
                cached.close()
                throw networkError
            }
            cached
        }
    }

    private fun <T : Annotation> Request.annotation(type: Class<T>): T? =
        tag(Invocation::class.java)?.method()?.getAnnotation(type)

    companion object {
        fun offline(): Interceptor = CacheControlInterceptor(isNetwork = false)
        fun network(): Interceptor = CacheControlInterceptor(isNetwork = true)
    }
}
