package uk.co.valroro.lib.design.popup

import android.view.View
import androidx.appcompat.widget.PopupMenu

/** A popup menu of [items] anchored to [anchor]; the selected item goes to the listener. */
class ThemedPopupMenu(private val anchor: View, private val items: List<Item>) {

    data class Item(val id: Int, val title: CharSequence)

    private var listener: (Item) -> Unit = {}

    fun setOnItemSelectedListener(listener: (Item) -> Unit) {
        this.listener = listener
    }

    fun show() {
        val popup = PopupMenu(anchor.context, anchor)
        items.forEachIndexed { order, item -> popup.menu.add(0, item.id, order, item.title) }
        popup.setOnMenuItemClickListener { menuItem ->
            items.find { it.id == menuItem.itemId }?.let { onItemSelected(this, it) }
            true
        }
        popup.show()
    }

    companion object {
        @JvmStatic
        fun onItemSelected(menu: ThemedPopupMenu, item: Item) = menu.listener(item)
    }
}
