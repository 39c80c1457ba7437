/*
 * Finds a Toolbar's children by matching them against what the toolbar reports: its title text,
 * logo drawable and subtitle. A custom view is any other child whose Toolbar.LayoutParams
 * horizontal gravity, resolved for the layout direction, equals the one asked for. The first such
 * child in child order wins.
 */
package uk.co.valroro.lib.design.appbar

import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

/** Finds the views a Toolbar makes for itself, and the custom views laid out in it by gravity. */
object ToolbarExt {

    /**
     * Returns null when the title is null or no TextView child shows that text. If two TextViews
     * show the same text, the first one matches.
     */
    fun titleTextView(toolbar: Toolbar): TextView? =
        toolbar.children.filterIsInstance<TextView>().firstOrNull { it.text == toolbar.title && it.text != null }

    fun logoView(toolbar: Toolbar): ImageView? =
        toolbar.logo?.let { logo -> toolbar.children.filterIsInstance<ImageView>().firstOrNull { it.drawable === logo } }

    /** The first custom view with layout_gravity center (horizontally). */
    fun findCenterView(toolbar: Toolbar): View? = findCustomView(toolbar, Gravity.CENTER_HORIZONTAL)

    fun findStartView(toolbar: Toolbar): View? = findCustomView(toolbar, Gravity.START)

    fun findEndView(toolbar: Toolbar): View? = findCustomView(toolbar, Gravity.END)

    private fun findCustomView(toolbar: Toolbar, horizontalGravity: Int): View? {
        val own = setOfNotNull(titleTextView(toolbar), logoView(toolbar))
        return toolbar.children.firstOrNull { child ->
            if (child in own || child is ActionMenuView || child is ImageButton) return@firstOrNull false
            if (child is TextView && child.text == toolbar.subtitle && child.text != null) return@firstOrNull false
            val gravity = (child.layoutParams as? Toolbar.LayoutParams)?.gravity ?: return@firstOrNull false
            // Masking keeps only the horizontal part, so layout_gravity center matches
            // findCenterView. Resolving both sides makes START and END follow right-to-left
            // layouts.
            val absolute = Gravity.getAbsoluteGravity(gravity, toolbar.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
            absolute == Gravity.getAbsoluteGravity(horizontalGravity, toolbar.layoutDirection)
        }
    }
}
