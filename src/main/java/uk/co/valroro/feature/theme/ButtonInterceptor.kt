/*
 * Registers MaterialButton color attributes (background tint, icon tint, ripple and stroke) with
 * the override scope, and supplies setters that apply a resolved color. Each entry pairs the
 * button class and one attribute with a matching function built on a numbered
 * CommonViewInterceptor. Most setters below turn the incoming Int into a ColorStateList before
 * assigning it.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.view.View
import com.google.android.material.button.MaterialButton
import uk.co.valroro.bodylovekaylabrenda.R

fun OverrideScope.overrideButtons() {
    // Each entry is appended to the scope's shared resourceEntries list, so this must run on the
    // scope before those entries are consulted.
    resourceEntries.add(ResourceEntry(MaterialButton::class.java, R.attr.backgroundTint, null, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(5) as (View, Int) -> Unit)))
    resourceEntries.add(ResourceEntry(MaterialButton::class.java, com.google.android.material.R.attr.iconTint, null, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(6) as (View, Int) -> Unit)))
    resourceEntries.add(ResourceEntry(MaterialButton::class.java, com.google.android.material.R.attr.rippleColor, null, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(7) as (View, Int) -> Unit)))
    resourceEntries.add(ResourceEntry(MaterialButton::class.java, com.google.android.material.R.attr.strokeColor, null, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(8) as (View, Int) -> Unit)))
}

internal fun setBackgroundTint(button: MaterialButton, colorResource: Int) {
    button.backgroundTintList = ColorStateListFactory.complex(colorResource)
}

internal fun setIconTint(button: MaterialButton, colorResource: Int) {
    button.iconTint = ColorStateListFactory.complex(colorResource)
}

internal fun setStrokeColor(button: MaterialButton, colorResource: Int) {
    button.strokeColor = ColorStateListFactory.complex(colorResource)
}

/**
 * Unlike the other setters, the Int is wrapped with ColorStateList.valueOf, which gives one color
 * for every state.
 */
internal fun setRippleColor(button: MaterialButton, color: Int) {
    button.rippleColor = ColorStateList.valueOf(color)
}
