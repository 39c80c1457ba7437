/*
 * A range row. edit opens a dialog with two number fields filled in from the current values, and
 * OK passes rangeOf's result to choose, which shows and reports it. ViewFilter.show keeps a
 * range's blank ends except trailing ones, so ["", "40"] stays while ["18", ""] becomes ["18"].
 */
package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

/** A from-to filter: its values are [from, to], either may be empty (open-ended). */
class ViewRangeFilter(context: Context) : ViewFilter(context) {

    override val chosen: MutableCollection<String> by lazy { datasource() }

    /**
     * For example, ["18", "40"] shows as "18 – 40", and no values show nothing.
     */
    override fun summaryOf(values: List<String>): String = if (values.isEmpty()) "" else values.joinToString(" \u2013 ")

    override fun edit() {
        // Missing ends leave their field empty.
        val current = values
        val from = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER; setText(current.getOrNull(0)) }
        val to = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER; setText(current.getOrNull(1)) }
        val fields = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(from, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(to, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        AlertDialog.Builder(context)
            .setTitle(field.label)
            .setView(fields)
            .setPositiveButton(android.R.string.ok) { _, _ -> choose(rangeOf(from.text.toString(), to.text.toString())) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        /** DefaultSupplier 16. */
        @JvmStatic
        fun datasource(): MutableCollection<String> = ArrayList(2)

        /** Both ends empty: no range; else [from, to] in order, an empty end kept as "". */
        fun rangeOf(from: String, to: String): List<String> {
            val a = from.trim()
            val b = to.trim()
            // Blank ends are trimmed first, so spaces alone count as empty.
            if (a.isEmpty() && b.isEmpty()) return emptyList()
            val x = a.toIntOrNull()
            val y = b.toIntOrNull()
            // Two numbers in the wrong order are swapped: "40" and "18" give ["18", "40"]. If
            // either end does not parse as an Int, the order is kept.
            return if (x != null && y != null && x > y) listOf(b, a) else listOf(a, b)
        }
    }
}
