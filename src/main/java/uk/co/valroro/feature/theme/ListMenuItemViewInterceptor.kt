/*
 * Tints an ancestor background of each inflated ListMenuItemView with the colour resolved for
 * android:colorBackground. registerListMenuItemOverride adds a GenericEntry whose interceptor
 * calls applyBackgroundTint with the registering scope as the overlay. If the item has not been
 * laid out yet, or a layout is pending, its parents may not be in place, so the tint waits for the
 * next layout change. Otherwise it is applied at once.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.menu.ListMenuItemView

internal object ListMenuItemViewInterceptor {
    fun applyBackgroundTint(overlay: GenericOverrideScope, view: ListMenuItemView, attrs: AttributeSet?) {
        overlay.applyListMenuItemBackground(view, attrs)
    }

    private fun GenericOverrideScope.applyListMenuItemBackground(view: ListMenuItemView, attrs: AttributeSet?) {
        // A null resolved colour leaves the view untouched.
        resolveColor(attrs, view.context, android.R.attr.colorBackground)?.let { color ->
            val tint = color.toInt()

            fun FrameLayout.applyBackgroundTint() {
                // A FrameLayout without a background is skipped. The tinted drawable is assigned
                // back to the background property.
                background?.let {
                    it.setTint(tint)
                    background = it
                }
            }

            // The tinted background belongs to the FrameLayout two levels above the item.
            if (!view.isLaidOut || view.isLayoutRequested) {
                view.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so the tint is applied on one
                            // layout pass only.
                            v.removeOnLayoutChangeListener(this)

                            (v.parent.parent as? FrameLayout)?.apply {
                                applyBackgroundTint()
                            }
                        }
                    }
                )
            } else {
                (view.parent.parent as? FrameLayout)?.applyBackgroundTint()
            }
        }
    }

    fun GenericOverrideScope.registerListMenuItemOverride() {
        genericEntries.add(
            GenericEntry(
                clazz = ListMenuItemView::class.java,
                interceptor = { view, attrs -> applyBackgroundTint(this@registerListMenuItemOverride, view, attrs) }
            )
        )
    }
}
