/*
 * Builds a ViewPump interceptor that is handed only ViewPager2 views. For each one it gives the
 * pager's inner RecyclerView the theme's shared edge effect factory, so over-scroll glows use the
 * theme colour.
 */
package androidx.viewpager2.widget

import androidx.recyclerview.widget.RecyclerView
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.feature.theme.ThemeEdgeEffectFactory
import uk.co.valroro.feature.theme.TypedInterceptor

/** Gives the RecyclerView inside each inflated ViewPager2 the theme's over-scroll colour. */
fun viewPager2ScrollEdgeTinting(): Interceptor =
    TypedInterceptor(ViewPager2::class.java) { view -> tintScrollEdge(view as ViewPager2) }

/**
 * Child 0 is taken to be the pager's RecyclerView. If that child is another kind of view, the safe
 * cast yields null and nothing changes.
 */
fun tintScrollEdge(pager: ViewPager2) {
    (pager.getChildAt(0) as? RecyclerView)?.edgeEffectFactory = ThemeEdgeEffectFactory.instance
}
