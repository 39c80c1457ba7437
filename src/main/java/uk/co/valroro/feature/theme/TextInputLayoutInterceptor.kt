/*
 * Registers colour overrides for Material TextInputLayout and provides setters that recolour a
 * layout's hint and box stroke from a single colour int. Registration appends two ResourceEntry
 * items to the receiving OverrideScope, each keyed by TextInputLayout and one attribute. The
 * setters derive translucent variants of the given colour through withAlpha.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout
import uk.co.valroro.lib.color.withAlpha

/**
 * The unchecked cast of each LayoutViewInterceptor to (View, Int) -> Unit is what this suppression
 * covers.
 */
@Suppress("UNCHECKED_CAST")
fun OverrideScope.registerTextInputLayoutOverrides() {
    entries.add(
        ResourceEntry(
            TextInputLayout::class.java,
            android.R.attr.textColorHint,
            null,
            OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(13) as (View, Int) -> Unit)
        )
    )
    entries.add(
        ResourceEntry(
            TextInputLayout::class.java,
            R.attr.boxStrokeColor,
            null,
            OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(14) as (View, Int) -> Unit)
        )
    )
}

internal fun setDefaultHintTextColor(view: TextInputLayout, @ColorInt color: Int): Any {
    // The hint always uses 0.5 as the alpha factor, so any colour passed in is dimmed.
    view.defaultHintTextColor = ColorStateList.valueOf(color.withAlpha(.5f))
    return Unit
}

internal fun setBoxStrokeColor(view: TextInputLayout, @ColorInt color: Int): Any {
    val stateColor = intArrayOf(
        color.withAlpha(.6f),   // Disabled
        color.withAlpha(.4f),   // Hovered
        color.withAlpha(.2f) // Focused
    )
    // ColorStateList takes the first row that matches. A disabled view uses row one, and an
    // enabled view that is both hovered and focused gets the hovered colour.
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_hovered, android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_focused, android.R.attr.state_enabled)
    )
    // Paired by index with stateColor, so both arrays must keep the same length and order.
    view.setBoxStrokeColorStateList(ColorStateList(states, stateColor))
    return Unit
}
