/*
 * Recolors toolbar action items to match the color family of the toolbar they sit in. The
 * registered entry gives each ActionMenuItemView a layout-change listener. On every layout pass
 * the view's grandparent toolbar is read and its solid background color is matched to a
 * ColorFamily. The item's text and icon then get an enabled/disabled state list built from that
 * family. The view is reached only through a WeakReference, and the layout listener is added once
 * the view is attached; when registration happens while attached, the listener is removed on
 * detach.
 */
package uk.co.valroro.feature.theme

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.MaterialToolbar
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

object ActionMenuItemViewInterceptor {

    /**
     * Alpha, out of 255, for the disabled color; roundToInt turns 76.5 into 77, about 30% opacity.
     */
    private const val disabledAlphaChannel = 76.5f

    @SuppressLint("RestrictedApi")
    private fun applyFamilyColors(reference: WeakReference<ActionMenuItemView>) {
        // Returns quietly once the view has been garbage collected, so a listener that outlives
        // its view does nothing.
        val view = reference.get() ?: return
        // Expects the item two levels below the toolbar; any other grandparent type gives null and
        // leaves the colors untouched.
        val toolbar = view.parent.parent as? MaterialToolbar
        val family = toolbar?.let { findColorFamily(it) }
        if (family != null) {
            // An item whose order is 1 takes the family tint color; every other value takes the text
            // color.
            val color = when (view.itemData.order) {
                1 -> family.tintColor
                else -> family.textColor
            }
            // The same state list colors both the title text and the icon.
            val list = buildTextColorList(color)
            view.setTextColor(list)
            view.itemData.setIconTintList(list)
            // Rebinds the item with its own data so the changed icon tint reaches the drawn icon.
            view.initialize(view.itemData, 0)
        }
    }

    /**
     * Only a plain ColorDrawable background can match; any other drawable, or a color equal to no
     * family's backgroundColor, yields null. When several families share the color, the first one
     * loaded wins.
     */
    private fun findColorFamily(toolbar: MaterialToolbar): ColorFamily? {
        return (toolbar.background as? ColorDrawable)?.color?.let { color ->
            ColorFamily.loadFamilies(toolbar.context).firstOrNull {
                color == it.backgroundColor
            }
        }
    }

    /**
     * States are checked in order, so enabled comes first. For example, color 0xFF2196F3 stays
     * 0xFF2196F3 when enabled and becomes 0x4D2196F3 (alpha 77) when disabled.
     */
    private fun buildTextColorList(@ColorInt color: Int): ColorStateList {
        return ColorStateList(
                //state groups
                arrayOf(
                        //enabled state
                        intArrayOf(android.R.attr.state_enabled),
                        //disabled
                        intArrayOf(-android.R.attr.state_enabled)
                ),
                intArrayOf(
                        //default color
                        color,
                        //disabled color
                        ColorUtils.setAlphaComponent(color, disabledAlphaChannel.roundToInt())
                )
        )
    }

    /**
     * Adapter for the layout listener: the bounds are ignored and the colors are reapplied on
     * every layout change.
     */
    private fun applyThemeColorsFromListener(
            reference: WeakReference<ActionMenuItemView>,
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
    ) {
        applyFamilyColors(reference)
    }

    private fun attachThemeListener(view: ActionMenuItemView, set: AttributeSet?) {
        val reference = WeakReference(view)
        // Colors the item right away when it already has a finished layout, since no further
        // layout pass may come to trigger the listener.
        if (view.isLaidOut && !view.isLayoutRequested) {
            applyFamilyColors(reference)
        }
        val listener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            applyThemeColorsFromListener(reference, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        if (!view.isAttachedToWindow) {
            view.removeOnLayoutChangeListener(listener)
        } else {
            // While the view is attached, detaching removes both this listener and the layout
            // listener, so nothing is recolored after the view leaves the window.
            val stateListener = object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    view.removeOnLayoutChangeListener(listener)
                }

                override fun onViewAttachedToWindow(v: View) {}

            }
            view.addOnAttachStateChangeListener(stateListener)
        }
        if (view.isAttachedToWindow) {
            view.addOnLayoutChangeListener(listener)
        } else {
            // When the view is not yet attached, the layout listener is added on the first attach,
            // and this one-shot listener then removes itself.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                }

                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    view.addOnLayoutChangeListener(listener)
                }

            })
        }
    }

    /**
     * Adds an entry applied to each ActionMenuItemView the scope handles; the AttributeSet is
     * passed along but not read.
     */
    fun GenericOverrideScope.overrideActionMenuView() {
        entries.add(
                GenericEntry(ActionMenuItemView::class.java) { view, set ->
                    attachThemeListener(view, set)
                }
        )
    }
}
