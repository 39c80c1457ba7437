/*
 * A text row. edit opens a dialog filled in with the current text, and OK chooses the trimmed text
 * as the single value.
 */
package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** A text filter: members whose field holds the text. */
class ViewStringFilter(context: Context) : ViewFilter(context) {

    override val chosen: MutableCollection<String> by lazy { datasource() }

    override fun edit() {
        val input = EditText(context).apply { setText(values.firstOrNull()) }
        // An empty entry on OK turns the filter off, because show drops blank values.
        AlertDialog.Builder(context)
            .setTitle(field.label)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> choose(listOf(input.text.toString().trim())) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        /** DefaultSupplier 17. */
        @JvmStatic
        fun datasource(): MutableCollection<String> = ArrayList(1)
    }
}
