package uk.co.valroro.feature.search.ui.component

import android.app.Application
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import javax.inject.Inject
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.theme.ThemeDrawables

/** Group rows of the search results, [spacing] pixels apart: the group's name after a placeholder. */
class GroupPageElementFactory(private val spacing: Int, private val drawables: ThemeDrawables) {

    fun create(group: Group): PageElement =
        TextPageElement(ItemKey(group, group.key), group.name.orEmpty(), spacing) { drawables.family.placeholder }

    class Factory @Inject constructor(private val application: Application, private val drawables: ThemeDrawables) {
        fun create() = GroupPageElementFactory(rowPadding(application), drawables)
    }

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
