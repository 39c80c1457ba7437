package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView

/**
 * The options of a dropdown filter: a click lists them in a popup, a pick there ticks or unticks
 * one. [selected] is the filter's own collection of ticked options; [onSelectionChanged] is told the
 * ticked ones, in the order offered, after each pick.
 */
class MultiSelectOptionView(context: Context) : AppCompatTextView(context) {

    var options: List<String> = emptyList()

    var selected: MutableCollection<String> = LinkedHashSet()

    var onSelectionChanged: (List<String>) -> Any? = {}

    init {
        text = "\u25BE"
        setOnClickListener(FilterClickDispatcher(this, 1))
    }

    companion object {
        /** The summary of ticked options. */
        @JvmStatic
        fun mapOptions(values: List<String>): String = values.joinToString(", ")

        /** Whether [option] is ticked. */
        @JvmStatic
        fun handleTextFirst(view: MultiSelectOptionView, option: String): Boolean = option in view.selected

        /** [option] as the popup lists it: ticked ones marked. */
        @JvmStatic
        fun handleTextSecond(view: MultiSelectOptionView, option: String): String =
            if (handleTextFirst(view, option)) "\u2713 $option" else option

        /** Lists the options in a popup under the view. */
        @JvmStatic
        fun onOptionViewClick(view: MultiSelectOptionView, clicked: View) {
            val popup = PopupWindow(view.context)
            val list = ListView(view.context)
            list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, view.options.map(MultiSelectTextCallback(view, 1)))
            val pick = FilterCallbackDispatcher(0, view, popup)
            list.setOnItemClickListener { _, _, position, _ -> pick.invoke(view.options[position]) }
            popup.contentView = list
            popup.isFocusable = true
            popup.showAsDropDown(clicked)
        }

        /** Ticks or unticks [option], closes the popup and tells the new choice. */
        @JvmStatic
        fun onPopupItemSelected(view: MultiSelectOptionView, popup: PopupWindow, option: String): Any {
            popup.dismiss()
            if (!view.selected.remove(option)) view.selected.add(option)
            val ticked = MultiSelectTextCallback(view, 0)
            view.onSelectionChanged(view.options.filter { ticked.invoke(it) == true })
            return Unit
        }
    }
}
