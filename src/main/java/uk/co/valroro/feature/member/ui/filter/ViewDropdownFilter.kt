package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.lms.ui.courses.IntBoundFunction

/** A filter of options: any number of them, ticked in the [MultiSelectOptionView]'s popup. */
class ViewDropdownFilter(context: Context) : ViewFilter(context) {

    /** Ticked options, each once, in the order ticked; the option view ticks them in place. */
    override val chosen: MutableCollection<String> by lazy { datasource() }

    private val optionView = MultiSelectOptionView(context).also { addView(it, 1) }

    override fun bound(field: FieldSource) {
        optionView.options = field.options
        optionView.selected = chosen
        val onChanged: () -> Unit = ::report
        optionView.onSelectionChanged = FilterCallbackDispatcher(1, field, onChanged)
    }

    override fun summaryOf(values: List<String>): String = IntBoundFunction(6).invoke(values) as String

    override fun edit() {
        optionView.performClick()
    }

    companion object {
        /** DefaultSupplier 14. */
        @JvmStatic
        fun datasource(): MutableCollection<String> = LinkedHashSet()

        /** The option view's choice on [field] (ticked in place): the row shows and reports it ([onChanged]). */
        @JvmStatic
        fun handleFieldValues(field: FieldSource, onChanged: () -> Unit, values: List<String>): Any = onChanged()
    }
}
