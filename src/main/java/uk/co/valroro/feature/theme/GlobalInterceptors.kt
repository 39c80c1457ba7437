package uk.co.valroro.feature.theme

import io.github.inflationx.viewpump.Interceptor
import java.util.LinkedHashSet

/**
 * Holds the ViewPump interceptors that can be replaced at runtime.
 */
object GlobalInterceptors {
    /**
     * Starts empty; the default LinkedHashSet keeps interceptors in insertion order.
     */
    val interceptors: MutableSet<@JvmSuppressWildcards Interceptor> = LinkedHashSet()
}
