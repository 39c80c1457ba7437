package uk.co.valroro.feature.member.ui.filter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.account.domain.FieldType

/**
 * One member search filter on the filters screen: its label, what is chosen under it, and a clear
 * button. A click on the row edits the choice (each kind in its own way).
 */
open class ViewFilter(context: Context) : LinearLayout(context) {

    lateinit var field: FieldSource
        private set

    /** Told the chosen values after each change (none: the filter is off). */
    var onValuesChanged: (List<String>) -> Unit = {}

    protected open val chosen: MutableCollection<String> by lazy { datasource() }

    private val title = TextView(context)
    private val summary = TextView(context)
    private val clear = TextView(context).apply { text = "\u2715" }

    init {
        orientation = HORIZONTAL
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(title)
        texts.addView(summary)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(clear)
        setOnClickListener(ViewFilterClickListener(this, 0))
        clear.setOnClickListener(ViewFilterClickListener(this, 1))
    }

    fun bind(field: FieldSource, values: List<String>) {
        this.field = field
        title.text = field.label
        show(values)
        bound(field)
    }

    /** Set up for [field] after a bind. */
    protected open fun bound(field: FieldSource) = Unit

    val values: List<String>
        get() = chosen.toList()

    /** Sets the chosen values and reports them. */
    protected fun choose(values: List<String>) {
        show(values)
        onValuesChanged(this.values)
    }

    /** Shows and reports the values chosen in place. */
    protected fun report() = choose(values)

    private fun show(values: List<String>) {
        chosen.clear()
        chosen.addAll(if (this is ViewRangeFilter) values.dropLastWhile(String::isBlank) else values.filter(String::isNotBlank))
        summary.text = summaryOf(this.values)
        clear.visibility = if (chosen.isEmpty()) View.GONE else View.VISIBLE
    }

    protected open fun summaryOf(values: List<String>): String = values.joinToString(", ")

    /** Opens the way to change the choice; the generic filter has none. */
    protected open fun edit() = Unit

    companion object {
        /** The chosen values' holder (DefaultSupplier 15). */
        @JvmStatic
        fun datasource(): MutableCollection<String> = ArrayList()

        @JvmStatic
        fun handleClickFirst(viewFilter: ViewFilter, view: View) = viewFilter.edit()

        @JvmStatic
        fun handleClickSecond(viewFilter: ViewFilter, view: View) = viewFilter.choose(emptyList())

        /** The view for the kind of [field]. */
        fun create(context: Context, field: FieldSource): ViewFilter = when (field.type) {
            FieldType.DROPDOWN -> ViewDropdownFilter(context)
            FieldType.RANGE -> ViewRangeFilter(context)
            FieldType.STRING -> ViewStringFilter(context)
            FieldType.SWITCH -> ViewSwitchFilter(context)
        }
    }
}
