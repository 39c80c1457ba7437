/*
 * Registers two nested-style entries for MemberAvatarView. Both share the same style attribute and
 * differ only in the attribute they read. It also applies colours from a resolved NestedStyle to
 * the avatar's placeholder and badge tints.
 */
package uk.co.valroro.feature.theme

import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.member.MemberAvatarView

internal fun NestedStyleOverrideScope.registerMemberAvatarOverrides() {
    nestedEntries.add(
        NestedResourceEntry(
            MemberAvatarView::class.java,
            attrId = R.attr.q,
            styleId = R.attr.g,
            interceptor = CommonViewInterceptor(25) as (MemberAvatarView, NestedStyle) -> Unit
        )
    )

    nestedEntries.add(
        NestedResourceEntry(
            MemberAvatarView::class.java,
            attrId = R.attr.p,
            styleId = R.attr.g,
            interceptor = CommonViewInterceptor(26) as (MemberAvatarView, NestedStyle) -> Unit
        )
    )
}

internal fun applyPlaceholderStyle(view: MemberAvatarView, styleOverlay: NestedStyle) {
    view.setPlaceholderTints(styleOverlay)
}

internal fun applyBadgeStyle(view: MemberAvatarView, styleOverlay: NestedStyle) {
    view.setBadgeTints(styleOverlay)
}

private fun MemberAvatarView.setPlaceholderTints(styleOverlay: NestedStyle) {
    // Each colour is optional. A null from getColor leaves the matching tint unchanged, so a style
    // may set only one of the pair.
    styleOverlay.getColor(R.attr.b)?.let { placeholderTint = it.toInt() }
    styleOverlay.getColor(R.attr.a)?.let { placeholderBackgroundTint = it.toInt() }
}

private fun MemberAvatarView.setBadgeTints(styleOverlay: NestedStyle) {
    styleOverlay.getColor(R.attr.c)?.let { badgeContentTint = it.toInt() }
    // The badge background colour comes from the app module's cardBackgroundColor attribute, not
    // from the design library's R.
    styleOverlay.getColor(uk.co.valroro.bodylovekaylabrenda.R.attr.cardBackgroundColor)?.let { badgeBackgroundTint = it.toInt() }
}
