package io.github.inflationx.calligraphy3

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/**
 * Calligraphy's interceptor under a public name in its own package: sets the configured font on
 * every inflated TextView (and the views Calligraphy knows) through CalligraphyInterceptor.
 */
class CalligraphyInterceptorWrapper(config: CalligraphyConfig) : Interceptor {
    private val interceptor = CalligraphyInterceptor(config)

    override fun intercept(chain: Interceptor.Chain): InflateResult = interceptor.intercept(chain)
}
