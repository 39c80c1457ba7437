package uk.co.valroro.lib.design.tabs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.google.android.material.R

/**
 * Material TabLayout whose colours the theme sets one at a time, with a 1px divider along its
 * bottom edge (drawn once its tint is set).
 */
class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
) : com.google.android.material.tabs.TabLayout(context, attrs, defStyleAttr) {

    private val dividerPaint = Paint().apply { strokeWidth = 1f }
    private var hasDivider = false

    fun setTabDefaultDividerTint(@ColorInt color: Int) {
        dividerPaint.color = color
        hasDivider = true
        invalidate()
    }

    /** Unselected tabs' text; the selected colour is kept. */
    fun setTabTextColor(@ColorInt color: Int) {
        val selected = tabTextColors?.getColorForState(SELECTED, color) ?: color
        setTabTextColors(color, selected)
    }

    /** Selected tab's text; the unselected colour is kept. */
    fun setTabSelectedTextColor(@ColorInt color: Int) {
        setTabTextColors(tabTextColors?.defaultColor ?: color, color)
    }

    fun setTabIndicatorColor(@ColorInt color: Int) = setSelectedTabIndicatorColor(color)

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (hasDivider) {
            val y = height - 0.5f
            canvas.drawLine(0f, y, width.toFloat(), y, dividerPaint)
        }
    }

    private companion object {
        val SELECTED = intArrayOf(android.R.attr.state_selected)
    }
}
