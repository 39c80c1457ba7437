package uk.co.valroro.lib.okhttp3.annotation

import java.util.concurrent.TimeUnit

/**
 * How long a response of the annotated Retrofit call counts as fresh in the HTTP cache.
 * Read by [uk.co.valroro.lib.okhttp3.interceptor.CacheControlInterceptor].
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MaxAge(val until: Int, val unit: TimeUnit)
