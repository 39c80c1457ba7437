/*
 * Builds ViewPump interceptors that tint the overscroll edge glow of scroll containers with the
 * POST_TINT theme colour once the view is inflated. Each factory wraps a TypedInterceptor keyed on
 * one view class. Its callback casts the view and passes it to a theming function, which reads the
 * colour from the view's own context.
 */
package uk.co.valroro.feature.theme

import android.view.View
import android.widget.EdgeEffect
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import io.github.inflationx.viewpump.Interceptor

fun nestedScrollViewInterceptor(): Interceptor {
    return TypedInterceptor(NestedScrollView::class.java) { view: View ->
        (view as? NestedScrollView)?.let { themeNestedScrollView(it) }
    }
}

internal fun themeNestedScrollView(scrollView: NestedScrollView): Unit {
    val colour = ThemeColor.POST_TINT.colorInt(scrollView.context)

    val topEdge = NestedScrollViewCompat.getTopEdgeEffect(scrollView)
    val bottomEdge = NestedScrollViewCompat.getBottomEdgeEffect(scrollView)

    // The existing effects are recoloured only when both edges can be reached. If either lookup
    // returns null, both edges are replaced with new coloured EdgeEffects, so a single edge that
    // already exists is replaced as well.
    if (topEdge != null && bottomEdge != null) {
        topEdge.color = colour
        bottomEdge.color = colour
    } else {
        NestedScrollViewCompat.setBottomEdgeEffect(
            scrollView,
            EdgeEffect(scrollView.context).apply { color = colour }
        )
        NestedScrollViewCompat.setTopEdgeEffect(
            scrollView,
            EdgeEffect(scrollView.context).apply { color = colour }
        )
    }
}

fun scrollViewInterceptor(): Interceptor {
    return TypedInterceptor(ScrollView::class.java) { view: View ->
        (view as? ScrollView)?.let { themeScrollView(it) }
    }
}

internal fun themeScrollView(scrollView: ScrollView) {
    val colour = ThemeColor.POST_TINT.colorInt(scrollView.context)

    scrollView.setEdgeEffectColor(colour)
}
