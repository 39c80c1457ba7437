package uk.co.valroro.feature.theme

import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.avatar.AvatarView

/**
 * Both entries pair their attribute with R.attr.e, one for the placeholder tint and one for its
 * background.
 */
fun OverrideScope.overrideAvatarView() {
    entries.add(
        ResourceEntry(AvatarView::class.java, R.attr.b, R.attr.e) { view, _, color ->
            applyPlaceholderTint(view, color)
        }
    )
    entries.add(
        ResourceEntry(AvatarView::class.java, R.attr.a, R.attr.e) { view, _, color ->
            applyPlaceholderBackgroundTint(view, color)
        }
    )
}

internal fun applyPlaceholderTint(view: AvatarView, color: Int) {
    view.placeholderTint = color
}

internal fun applyPlaceholderBackgroundTint(view: AvatarView, color: Int) {
    view.placeholderBackgroundTint = color
}
