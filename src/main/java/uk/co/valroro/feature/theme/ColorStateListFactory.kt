package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import uk.co.valroro.lib.color.adjustColor

object ColorStateListFactory {
    /** The same colour in every state. */
    fun fromColor(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)

    /** [color] when enabled; when disabled the same colour at 30% of its alpha. */
    fun complex(@ColorInt color: Int): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(color.adjustColor(0.3f), color),
    )
}
