/*
 * Builds a ViewPump interceptor for RecyclerView. It installs the shared
 * ThemeEdgeEffectFactory.instance as the edge effect factory; the safe cast leaves other views
 * untouched.
 */
package uk.co.valroro.feature.theme

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.inflationx.viewpump.Interceptor

internal fun createRecyclerViewInterceptor(): Interceptor =
    TypedInterceptor(RecyclerView::class.java) { view: View ->
        (view as? RecyclerView)?.let { themeRecyclerView(it) }
    }

internal fun themeRecyclerView(recyclerView: RecyclerView) {
    recyclerView.edgeEffectFactory = ThemeEdgeEffectFactory.instance
}
