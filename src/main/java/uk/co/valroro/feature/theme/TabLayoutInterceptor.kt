/*
 * Registers five colour overrides for TabLayout: divider tint, unselected text, selected text,
 * indicator and background. Extension functions wrap each setter and return Unit typed as Any.
 * Every entry uses tabLayoutDefaultColor as defaultAttr, so a tab layout whose XML and style leave
 * an attribute unset can still get a colour. That fallback attr is resolved in the theme to a
 * style, and the entry's attribute is then read from that style.
 */
package uk.co.valroro.feature.theme

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorInt
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.tabs.TabLayout

internal fun TabLayout.applyTabSelectedTextColor(@ColorInt color: Int): Any {
    setTabSelectedTextColor(color)
    return Unit
}

internal fun TabLayout.applyTabDefaultDividerTint(@ColorInt color: Int): Any {
    setTabDefaultDividerTint(color)
    return Unit
}

internal fun TabLayout.applyTabIndicatorColor(@ColorInt color: Int): Any {
    setTabIndicatorColor(color)
    return Unit
}

/**
 * The whole background drawable is replaced with a flat ColorDrawable, so any earlier background,
 * such as a shape or ripple, is dropped rather than tinted.
 */
internal fun TabLayout.applyTabBackground(@ColorInt color: Int): Any {
    background = ColorDrawable(color)
    return Unit
}

internal fun TabLayout.applyTabTextColor(@ColorInt color: Int): Any {
    setTabTextColor(color)
    return Unit
}

@Suppress("UNCHECKED_CAST")
fun OverrideScope.registerTabLayoutOverrides() {
    // These entries are appended after any already in the scope. The attribute ids come from three
    // places: the design library's R for the divider tint, Material's R for the text and indicator
    // colours, and the platform's android.R for the background.
    entries.addAll(
        listOf(
            ResourceEntry(
                viewClass = TabLayout::class.java,
                attrId = R.attr.tabDefaultDividerTint,
                defaultAttr = R.attr.tabLayoutDefaultColor,
                applier = OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(8) as (View, Int) -> Unit)
            ),
            ResourceEntry(
                viewClass = TabLayout::class.java,
                attrId = com.google.android.material.R.attr.tabTextColor,
                defaultAttr = R.attr.tabLayoutDefaultColor,
                applier = OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(9) as (View, Int) -> Unit)
            ),
            ResourceEntry(
                viewClass = TabLayout::class.java,
                attrId = com.google.android.material.R.attr.tabSelectedTextColor,
                defaultAttr = R.attr.tabLayoutDefaultColor,
                applier = OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(10) as (View, Int) -> Unit)
            ),
            ResourceEntry(
                viewClass = TabLayout::class.java,
                attrId = com.google.android.material.R.attr.tabIndicatorColor,
                defaultAttr = R.attr.tabLayoutDefaultColor,
                applier = OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(11) as (View, Int) -> Unit)
            ),
            ResourceEntry(
                viewClass = TabLayout::class.java,
                attrId = android.R.attr.background,
                defaultAttr = R.attr.tabLayoutDefaultColor,
                applier = OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(12) as (View, Int) -> Unit)
            )
        )
    )
}
