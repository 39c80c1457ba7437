/*
 * Draws a checkable circle that its owner sets through setChecked. Each real change refreshes the
 * drawable state, so drawables keyed on state_checked follow it, and then redraws. onDraw sizes
 * the circle to the smaller padded side and switches one shared paint between outline and fill. It
 * draws the tick path only when checked.
 */
package uk.co.valroro.lib.design

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Checkable

/**
 * A round completion tick: an outlined circle when unchecked, a filled circle with a white tick
 * when checked. It draws in the theme's accent colour. Clicks do not toggle it; its owner does.
 */
class TickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs), Checkable {

    private var checked = false

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = TypedValue().let {
            // When the theme has no colorAccent, the paint falls back to a fixed opaque colour.
            if (context.theme.resolveAttribute(android.R.attr.colorAccent, it, true)) it.data else 0xFF808080.toInt()
        }
        strokeWidth = resources.displayMetrics.density * 2
    }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = resources.displayMetrics.density * 2
    }
    private val tick = Path()

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
            invalidate()
        }
    }

    override fun toggle() = setChecked(!checked)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        return state
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0) return
        val cx = paddingLeft + size / 2
        val cy = paddingTop + size / 2
        // The stroke width is taken off the radius so the outline stays inside the view. For
        // example, a 48 px side at density 2 gives a stroke of 4 and a radius of 20.
        val radius = size / 2 - circlePaint.strokeWidth
        circlePaint.style = if (checked) Paint.Style.FILL else Paint.Style.STROKE
        canvas.drawCircle(cx, cy, radius, circlePaint)
        if (checked) {
            tick.reset()
            // The tick's three points are fractions of the radius, so the tick scales with the
            // view.
            tick.moveTo(cx - radius * 0.45f, cy)
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f)
            tick.lineTo(cx + radius * 0.45f, cy - radius * 0.3f)
            canvas.drawPath(tick, tickPaint)
        }
    }
}
