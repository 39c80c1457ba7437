package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.ColorInt
import uk.co.valroro.bodylovekaylabrenda.R

fun OverrideScope.registerTextViewOverrides() {
    entries.add(
        ResourceEntry(
            TextView::class.java,
            R.attr.drawableTint,
            null
        ) { view, _, color -> view.applyCompoundDrawableTint(color) }
    )
    entries.add(
        ResourceEntry(
            TextView::class.java,
            android.R.attr.textColor,
            null
        ) { textView, _, color -> textView.applyTextColor(color) }
    )
    entries.add(
        ResourceEntry(
            TextView::class.java,
            android.R.attr.textColorLink,
            null
        ) { textView, _, color -> textView.applyLinkTextColor(color) }
    )
}

/**
 * The same tint in every state, replacing any tint list set earlier.
 */
private fun TextView.applyCompoundDrawableTint(@ColorInt color: Int) {
    compoundDrawableTintList = ColorStateList.valueOf(color)
}

/**
 * The int overload replaces any state list, so pressed or disabled text keeps this same color.
 */
private fun TextView.applyTextColor(@ColorInt color: Int) {
    setTextColor(color)
}

private fun TextView.applyLinkTextColor(@ColorInt color: Int) {
    setLinkTextColor(color)
}
