package uk.co.valroro.feature.theme

import android.content.Context
import android.content.ContextWrapper
import java.util.WeakHashMap

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper

import uk.co.valroro.lib.theme.aggregator.ViewInterceptorComponent

/**
 * Wraps [context] so that views inflated through it pass through the theme interceptors.
 */
@JvmOverloads
fun wrapContext(context: Context, init: ViewPump.Builder.() -> Unit = ::addThemeInterceptors): Context {
    val component = ViewInterceptorComponent.get(context)
    val builder = ViewPump.builder()
    // The caller's interceptors are added before the component and global ones.
    builder.init()
    (component.interceptors() + GlobalInterceptors.interceptors).forEach {
        builder.addInterceptor(it)
    }
    ViewPump.init(ViewPump.builder().addInterceptor(ContextViewPumps).build())
    return ViewPumpContextWrapper.wrap(context).also { ContextViewPumps.pumps[it] = builder.build() }
}

/**
 * The library keeps one ViewPump for the process: each wrapped context's own pump is found from
 * the inflating context, so one screen's interceptors do not replace another's.
 */
private object ContextViewPumps : Interceptor {
    val pumps = WeakHashMap<Context, ViewPump>()

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        var context: Context? = chain.request().context
        while (context != null) {
            pumps[context]?.let { return it.inflate(chain.request()) }
            context = (context as? ContextWrapper)?.baseContext
        }
        return chain.proceed(chain.request())
    }
}

/** The default [wrapContext] init: the caller adds no interceptors of its own. */
fun addThemeInterceptors(builder: ViewPump.Builder) = Unit

/** Wraps this context with the theme interceptors only. */
fun Context.wrapContextWithDefaults(): Context = wrapContext(this)
