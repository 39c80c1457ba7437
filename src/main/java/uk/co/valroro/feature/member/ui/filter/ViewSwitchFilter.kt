package uk.co.valroro.feature.member.ui.filter

import android.content.Context

/** An on/off filter: a click turns it on ("true") or off. */
class ViewSwitchFilter(context: Context) : ViewFilter(context) {

    override val chosen: MutableCollection<String> by lazy { datasource() }

    override fun summaryOf(values: List<String>): String = if (values.isEmpty()) "" else "\u2713"

    override fun edit() = choose(if (values.isEmpty()) listOf("true") else emptyList())

    companion object {
        /** DefaultSupplier 18. */
        @JvmStatic
        fun datasource(): MutableCollection<String> = ArrayList(1)
    }
}
