package uk.co.valroro.feature.search.ui.component

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.pageelement.PageElement

/** A search result's identity: the [item] a tap on its row opens, told apart from others by [id]. */
class ItemKey(val item: Any, private val id: String) : PageElement.Key {
    override fun areItemsTheSame(newItem: PageElement.Key) =
        newItem is ItemKey && newItem.item.javaClass == item.javaClass && newItem.id == id

    override fun areContentsTheSame(newItem: PageElement.Key) = newItem is ItemKey && newItem.item == item
}

/** A search result's row: its [text] with [padding] pixels around it, after its [icon] if it has one. */
open class TextPageElement(
    key: ItemKey,
    private val text: String,
    private val padding: Int,
    private val icon: (() -> Drawable)? = null,
) : PageElement(key) {

    override fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(padding, padding / 2, padding, padding / 2)
        compoundDrawablePadding = padding / 2
        setTextColor(ThemeColor.WALL_TEXT.colorInt(parent.context))
    }

    override fun bind(view: View) {
        view as TextView
        view.text = text
        val start = icon?.invoke()?.apply { setBounds(0, 0, view.lineHeight, view.lineHeight) }
        view.setCompoundDrawablesRelative(start, null, null, null)
    }
}

/** The padding of a result's row: 16dp in pixels. */
internal fun rowPadding(application: android.app.Application) = (16 * application.resources.displayMetrics.density).toInt()
