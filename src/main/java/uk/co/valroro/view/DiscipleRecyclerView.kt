/*
 * A RecyclerView subclass with no behaviour of its own, plus a helper that tests a position
 * against an inclusive range.
 */
package uk.co.valroro.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The app's RecyclerView, used by layouts that name it. */
open class DiscipleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * An IntRange includes both ends: 5 is in 0..5 but not in 0 until 5.
         */
        @JvmStatic
        fun containsPosition(range: IntRange, position: Int): Boolean = position in range
    }
}
