package uk.co.valroro.lib.recyclerview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/** How list dividers look: a line of [color], 1 dp high, drawn only once [enable]d. */
class DividerSpecs {
    var color: Int = Color.TRANSPARENT
        private set
    var enabled: Boolean = false
        private set

    fun color(color: Int) {
        this.color = color
    }

    fun enable() {
        enabled = true
    }
}

/** A vertical-list divider decoration built from [specs]; a disabled one draws nothing. */
fun Context.dividerItemDecoration(specs: DividerSpecs.() -> Unit): RecyclerView.ItemDecoration {
    val divider = DividerSpecs().apply(specs)
    if (!divider.enabled) return object : RecyclerView.ItemDecoration() {}
    val line = GradientDrawable().apply {
        setColor(divider.color)
        setSize(0, resources.displayMetrics.density.roundToInt().coerceAtLeast(1))
    }
    return DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply { setDrawable(line) }
}
