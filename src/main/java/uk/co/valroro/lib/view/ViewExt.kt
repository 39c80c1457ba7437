package uk.co.valroro.lib.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.children

object ViewExt {

    /** [root] and every view below it that is a [type], in depth-first order. */
    @JvmStatic
    fun <T : View> filterViewsForType(root: View, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun visit(view: View) {
            if (type.isInstance(view)) found += type.cast(view)!!
            if (view is ViewGroup) view.children.forEach(::visit)
        }
        visit(root)
        return found
    }

    /** The views below [parent] (not [parent] itself) that are a [type]. */
    @JvmStatic
    fun <T : View> findChildrenOfType(parent: ViewGroup, type: Class<T>): List<T> =
        parent.children.flatMap { filterViewsForType(it, type) }.toList()

    fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /** Focuses this view and opens the keyboard for it. */
    fun View.showKeyboard() {
        requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
