package uk.co.valroro.lib.pageelement

import android.view.View
import android.view.ViewGroup

/** One row of a paged list: its identity ([key], for diffing) and the view that shows it. */
abstract class PageElement(val key: Key) {

    interface Key {
        fun areItemsTheSame(newItem: Key): Boolean
        fun areContentsTheSame(newItem: Key): Boolean
    }

    /** Rows of one type share (and recycle) one kind of view. */
    open val viewType: Int
        get() = javaClass.name.hashCode()

    abstract fun createView(parent: ViewGroup): View

    abstract fun bind(view: View)
}
