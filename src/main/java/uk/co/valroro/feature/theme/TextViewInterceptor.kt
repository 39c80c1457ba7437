/*
 * Registers three TextView colour overrides, keyed by the drawable tint, text colour and link
 * colour attributes. It also supplies setters that apply one colour int to each of those
 * properties. Each entry wraps a LayoutViewInterceptor, built with its own number, in
 * OverrideScopeMatchingAttrColorFunction after an unchecked cast to (View, Int) -> Unit.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import uk.co.valroro.bodylovekaylabrenda.R

@Suppress("UNCHECKED_CAST")
fun OverrideScope.registerTextViewOverrides() {
    // drawableTint is resolved from the app module's R, while the two later attributes come from
    // android.R.
    entries.add(
        ResourceEntry(
            TextView::class.java,
            R.attr.drawableTint,
            null,
            OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(15) as (View, Int) -> Unit)
        )
    )
    entries.add(
        ResourceEntry(
            TextView::class.java,
            android.R.attr.textColor,
            null,
            OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(16) as (View, Int) -> Unit)
        )
    )
    entries.add(
        ResourceEntry(
            TextView::class.java,
            android.R.attr.textColorLink,
            null,
            OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(17) as (View, Int) -> Unit)
        )
    )
}

internal fun setCompoundDrawableTint(textView: TextView, @ColorInt color: Int): Any {
    // A single-colour ColorStateList gives compound drawables the same tint in every state.
    textView.compoundDrawableTintList = ColorStateList.valueOf(color)
    return Unit
}

internal fun setTextColor(textView: TextView, @ColorInt color: Int): Any {
    // The Int overload sets one colour for all states and replaces any colour state list set
    // before.
    textView.setTextColor(color)
    return Unit
}

internal fun setLinkTextColor(textView: TextView, @ColorInt color: Int): Any {
    textView.setLinkTextColor(color)
    return Unit
}
