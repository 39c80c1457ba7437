/*
 * Registers color overrides for EditText and TextInputLayout, and supplies small setters that
 * apply one color to their cursor, background tint, hint, counter and helper text. addOverrides
 * adds seven ResourceEntry items, three for EditText and four for TextInputLayout. Each entry
 * pairs a view class with an attribute, an optional style attribute and a color function. The
 * setters below each take a single Int color and wrap it in a ColorStateList or a drawable for the
 * matching platform or Material setter.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat

import com.google.android.material.textfield.TextInputLayout

import top.defaults.drawabletoolbox.DrawableBuilder

import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.design.R

fun OverrideScope.addOverrides() {
    // Each CommonViewInterceptor is cast to a (View, Int) function; the cast is unchecked because
    // function types are erased.
    entries.add(ResourceEntry(EditText::class.java, R.attr.w, android.R.attr.editTextStyle, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(15) as (View, Int) -> Unit)))

    entries.add(ResourceEntry(EditText::class.java, uk.co.valroro.bodylovekaylabrenda.R.attr.backgroundTint, null, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(16) as (View, Int) -> Unit)))

    entries.add(ResourceEntry(EditText::class.java, android.R.attr.textColorHint, null, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(17) as (View, Int) -> Unit)))

    entries.add(ResourceEntry(TextInputLayout::class.java, R.attr.w, com.google.android.material.R.attr.textInputStyle, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(18) as (View, Int) -> Unit)))

    entries.add(ResourceEntry(TextInputLayout::class.java, com.google.android.material.R.attr.counterTextColor, com.google.android.material.R.attr.textInputStyle, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(19) as (View, Int) -> Unit)))

    entries.add(ResourceEntry(TextInputLayout::class.java, com.google.android.material.R.attr.helperTextTextColor, com.google.android.material.R.attr.textInputStyle, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(20) as (View, Int) -> Unit)))

    entries.add(ResourceEntry(TextInputLayout::class.java, com.google.android.material.R.attr.hintTextColor, com.google.android.material.R.attr.textInputStyle, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(21) as (View, Int) -> Unit)))
}

internal fun EditText.setCursorDrawable(color: Int) =
    setTextCursorDrawable(buildCursorDrawable(context, color))

/**
 * ColorStateList.valueOf builds a one-color list, so the tint is the same in every state, whether
 * focused, pressed or disabled.
 */
internal fun EditText.applyTintColor(color: Int) =
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))

internal fun EditText.applyHintAlpha(color: Int) =
    setHintTextColor(color.withAlpha(0.5f))

internal fun TextInputLayout.applyCursorColor(color: Int) =
    setCursorColor(ColorStateList.valueOf(color))

internal fun TextInputLayout.applyCounterColor(color: Int) =
    setCounterTextColor(ColorStateList.valueOf(color))

internal fun TextInputLayout.applyHelperColor(color: Int) =
    setHelperTextColor(ColorStateList.valueOf(color))

/**
 * setHintTextColor sets the collapsed hint shown while focused, and setDefaultHintTextColor sets
 * the hint in other states. Setting both keeps one color whether or not the field has focus.
 */
internal fun TextInputLayout.applyHintColor(color: Int) {
    val colorStateList = ColorStateList.valueOf(color)
    setHintTextColor(colorStateList)
    setDefaultHintTextColor(colorStateList)
}

// A solid 3dp wide rectangle used as the text cursor
fun buildCursorDrawable(context: Context, color: Int): Drawable {
    // Density reads the context's display density before 3dp is rounded to pixels. For example, at
    // density 2.75, 3 × 2.75 = 8.25, which rounds to 8 px. Only the width is set on the builder.
    val width = Density(context).run { 3.dp.roundToPx() }
    return DrawableBuilder()
        .rectangle()
        .width(width)
        .solidColor(color)
        .build()
}
