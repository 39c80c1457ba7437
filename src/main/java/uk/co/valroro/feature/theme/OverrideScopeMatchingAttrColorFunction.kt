package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View

// Adapts a (view, color) action to an entry callback; the attribute set is ignored
internal class OverrideScopeMatchingAttrColorFunction(private val action: (View, color: Int) -> Unit) : (View, AttributeSet, Int) -> Unit {
    /**
     * The AttributeSet is dropped, so the action never sees other attributes declared on the view.
     */
    override fun invoke(view: View, attrs: AttributeSet, color: Int) = action(view, color)
}
