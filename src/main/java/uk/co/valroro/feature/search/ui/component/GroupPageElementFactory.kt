package uk.co.valroro.feature.search.ui.component

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import uk.co.valroro.feature.group.domain.Group

/** Group rows of the search results, [spacing] pixels apart. */
class GroupPageElementFactory(private val spacing: Int) {

    companion object {
        /** Shows [group]'s name on its row. */
        @JvmStatic
        fun bindGroupView(group: Group, view: View) {
            (view as? TextView)?.text = group.name
        }

        /** The offsets of one row. */
        @JvmStatic
        fun layoutForRect(factory: GroupPageElementFactory, outRect: Rect) = outRect.set(0, 0, 0, factory.spacing)
    }
}
