/*
 * Registers two BadgeView color overrides paired with R.attr.f: one for R.attr.c and one for the
 * app's cardBackgroundColor attribute. Each is routed through its own CommonViewInterceptor index,
 * and the helpers below set a badge's content tint and card background color.
 */
package uk.co.valroro.feature.theme

import android.view.View
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.badge.BadgeView

fun OverrideScope.overrideBadgeView() {
    entries.add(
        ResourceEntry(BadgeView::class.java, R.attr.c, R.attr.f, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(3) as (View, Int) -> Unit))
    )
    entries.add(
        ResourceEntry(
            BadgeView::class.java,
            uk.co.valroro.bodylovekaylabrenda.R.attr.cardBackgroundColor,
            R.attr.f,
            OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(4) as (View, Int) -> Unit)
        )
    )
}

internal fun applyContentTint(view: BadgeView, color: Int) {
    view.setContentTint(color)
}

internal fun applyCardBackgroundColor(view: BadgeView, color: Int) {
    view.setCardBackgroundColor(color)
}
