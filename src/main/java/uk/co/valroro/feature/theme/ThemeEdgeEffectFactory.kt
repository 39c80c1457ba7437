/*
 * A single shared factory that tints RecyclerView over-scroll effects with ThemeColor.POST_TINT.
 * The colour is read from the view's context each time an effect is created.
 */
package uk.co.valroro.feature.theme

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

/** Over-scroll glows in the app's post tint colour. */
class ThemeEdgeEffectFactory private constructor() : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect =
        EdgeEffect(view.context).apply { color = ThemeColor.POST_TINT.colorInt(view.context) }

    companion object {
        /**
         * With the constructor private, this is the only instance.
         */
        val instance = ThemeEdgeEffectFactory()
    }
}
