package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A filter of options: any number of them, ticked in a list. */
class ViewDropdownFilter(context: Context) : ViewFilter(context) {

    /** Ticked options, each once, in the order ticked. */
    override val chosen: MutableCollection<String> by lazy { datasource() }

    override fun edit() {
        val options = field.options
        val ticked = options.map { it in chosen }.toBooleanArray()
        AlertDialog.Builder(context)
            .setTitle(field.label)
            .setMultiChoiceItems(options.toTypedArray(), ticked) { _, which, isChecked -> ticked[which] = isChecked }
            .setPositiveButton(android.R.string.ok) { _, _ -> choose(options.filterIndexed { i, _ -> ticked[i] }) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        /** DefaultSupplier 14. */
        @JvmStatic
        fun datasource(): MutableCollection<String> = LinkedHashSet()
    }
}
