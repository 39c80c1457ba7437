/*
 * Registers two AvatarView color overrides, each for one attribute paired with R.attr.e and
 * handled by its own CommonViewInterceptor index. The helpers below set the placeholder tint and
 * the placeholder background tint.
 */
package uk.co.valroro.feature.theme

import android.view.View
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.avatar.AvatarView

fun OverrideScope.overrideAvatarView() {
    entries.add(
        ResourceEntry(AvatarView::class.java, R.attr.b, R.attr.e, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(1) as (View, Int) -> Unit))
    )
    entries.add(
        ResourceEntry(AvatarView::class.java, R.attr.a, R.attr.e, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(2) as (View, Int) -> Unit))
    )
}

internal fun applyPlaceholderTint(view: AvatarView, color: Int) {
    view.placeholderTint = color
}

internal fun applyPlaceholderBackgroundTint(view: AvatarView, color: Int) {
    view.placeholderBackgroundTint = color
}
