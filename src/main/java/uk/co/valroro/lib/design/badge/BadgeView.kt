/*
 * Builds a CardView whose only added child is an ImageView filling it, exposed as contentView so
 * callers can set its image. setContentTint colours that image.
 */
package uk.co.valroro.lib.design.badge

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView

/** A small card holding one icon; the theme tints the icon and colours the card. */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    val contentView: ImageView = ImageView(context).also {
        addView(it, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setContentTint(@ColorInt color: Int) {
        // A single-colour list, so the tint stays the same in pressed and other states.
        contentView.imageTintList = ColorStateList.valueOf(color)
    }
}
