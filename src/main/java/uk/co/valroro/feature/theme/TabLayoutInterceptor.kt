package uk.co.valroro.feature.theme

import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.tabs.TabLayout

private fun TabLayout.applyTabSelectedTextColor(@ColorInt color: Int) {
    setTabSelectedTextColor(color)
}

private fun TabLayout.applyTabDefaultDividerTint(@ColorInt color: Int) {
    setTabDefaultDividerTint(color)
}

private fun TabLayout.applyTabIndicatorColor(@ColorInt color: Int) {
    setTabIndicatorColor(color)
}

/**
 * Replaces the whole background with a flat ColorDrawable, dropping any shape or ripple the style
 * set.
 */
private fun TabLayout.applyTabBackground(@ColorInt color: Int) {
    background = ColorDrawable(color)
}

private fun TabLayout.applyTabTextColor(@ColorInt color: Int) {
    setTabTextColor(color)
}

/**
 * All five entries share tabLayoutDefaultColor. A TabLayout with neither the attributes nor a
 * style takes every colour from the style that theme attribute points to. Entries apply in list
 * order, so the background is set last.
 */
fun OverrideScope.registerTabLayoutOverrides() {
    entries.addAll(
        listOf(
            ResourceEntry(
                viewClass = TabLayout::class.java,
                attrId = R.attr.tabDefaultDividerTint,
                defaultAttr = R.attr.tabLayoutDefaultColor,
                applier = { view, _, color -> (view as TabLayout).applyTabDefaultDividerTint(color) }
            ),
            ResourceEntry(
                viewClass = TabLayout::class.java,
                attrId = com.google.android.material.R.attr.tabTextColor,
                defaultAttr = R.attr.tabLayoutDefaultColor,
                applier = { view, _, color -> (view as TabLayout).applyTabTextColor(color) }
            ),
            ResourceEntry(
                viewClass = TabLayout::class.java,
                attrId = com.google.android.material.R.attr.tabSelectedTextColor,
                defaultAttr = R.attr.tabLayoutDefaultColor,
                applier = { view, _, color -> (view as TabLayout).applyTabSelectedTextColor(color) }
            ),
            ResourceEntry(
                viewClass = TabLayout::class.java,
                attrId = com.google.android.material.R.attr.tabIndicatorColor,
                defaultAttr = R.attr.tabLayoutDefaultColor,
                applier = { view, _, color -> (view as TabLayout).applyTabIndicatorColor(color) }
            ),
            ResourceEntry(
                viewClass = TabLayout::class.java,
                attrId = android.R.attr.background,
                defaultAttr = R.attr.tabLayoutDefaultColor,
                applier = { view, _, color -> (view as TabLayout).applyTabBackground(color) }
            )
        )
    )
}
