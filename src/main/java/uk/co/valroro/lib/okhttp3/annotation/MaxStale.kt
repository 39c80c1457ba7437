package uk.co.valroro.lib.okhttp3.annotation

import java.util.concurrent.TimeUnit

/**
 * How old a cached response of the annotated Retrofit call may be and still be served when the
 * network request fails. Read by [uk.co.valroro.lib.okhttp3.interceptor.CacheControlInterceptor].
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MaxStale(val until: Int, val unit: TimeUnit)
