/*
 * Lets code that is not injected reach the Hilt-collected set of ViewPump interceptors.
 */
package uk.co.valroro.lib.theme.aggregator

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.github.inflationx.viewpump.Interceptor

/** The ViewPump interceptors every module contributes with @IntoSet. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ViewInterceptorComponent {
    fun interceptors(): Set<@JvmSuppressWildcards Interceptor>

    companion object {
        // The entry point lives in the singleton component, so it is looked up on the application
        // context; any context from the app works.
        fun get(context: Context): ViewInterceptorComponent =
            EntryPoints.get(context.applicationContext, ViewInterceptorComponent::class.java)
    }
}
