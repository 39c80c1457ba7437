package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout
import uk.co.valroro.lib.color.withAlpha

fun OverrideScope.registerTextInputLayoutOverrides() {
    entries.add(
        ResourceEntry(
            TextInputLayout::class.java,
            android.R.attr.textColorHint,
            null
        ) { view, _, color -> view.applyDefaultHintTextColor(color) }
    )
    entries.add(
        ResourceEntry(
            TextInputLayout::class.java,
            R.attr.boxStrokeColor,
            null
        ) { view, _, color -> view.applyBoxStrokeColor(color) }
    )
}

/**
 * One color for every state at alpha .5, so the hint does not change with focus.
 */
private fun TextInputLayout.applyDefaultHintTextColor(@ColorInt color: Int) {
    defaultHintTextColor = ColorStateList.valueOf(color.withAlpha(.5f))
}

private fun TextInputLayout.applyBoxStrokeColor(@ColorInt color: Int) {
    val stateColor = intArrayOf(
        color.withAlpha(.6f),   // Disabled
        color.withAlpha(.4f),   // Hovered
        color.withAlpha(.2f) // Focused
    )
    // ColorStateList takes the first spec that matches, so a box both hovered and focused gets the
    // .4 color. Keep states and stateColor in the same order.
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_hovered, android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_focused, android.R.attr.state_enabled)
    )
    setBoxStrokeColorStateList(ColorStateList(states, stateColor))
}
