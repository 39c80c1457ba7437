package com.google.android.material.navigation

import android.util.SparseArray
import androidx.annotation.XmlRes
import com.google.android.material.badge.BadgeDrawable

/**
 * The badge of a menu item, created from a badge XML resource the first time (the library only
 * offers default badges). Lives in the library's package to reach the menu view's badges.
 */
fun NavigationBarView.getOrCreateFromResource(menuItemId: Int, @XmlRes badgeResId: Int): BadgeDrawable {
    val menu = menuView as NavigationBarMenuView
    menu.badgeDrawables[menuItemId]?.let { return it }
    val badges = SparseArray<BadgeDrawable>()
    badges.put(menuItemId, BadgeDrawable.createFromResource(context, badgeResId))
    menu.restoreBadgeDrawables(badges)
    return menu.badgeDrawables[menuItemId]
}
