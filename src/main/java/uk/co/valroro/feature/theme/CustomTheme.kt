package uk.co.valroro.feature.theme

import android.content.Context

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
    ViewPump.init(builder.build())
    return ViewPumpContextWrapper.wrap(context)
}

/** The default [wrapContext] init: the caller adds no interceptors of its own. */
fun addThemeInterceptors(builder: ViewPump.Builder) = Unit

/** Wraps this context with the theme interceptors only. */
fun Context.wrapContextWithDefaults(): Context = wrapContext(this)
