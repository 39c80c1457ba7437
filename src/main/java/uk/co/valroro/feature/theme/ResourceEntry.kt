package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View

/**
 * One colour attribute of one view class: [attrId] is read from the layout, else from the view's
 * style, else from the style the theme attribute [defaultAttr] names; [applier] applies the resolved colour.
 */
class ResourceEntry<T : View>(
    val viewClass: Class<T>,
    val attrId: Int,
    val defaultAttr: Int?,
    val applier: (T, AttributeSet, Int) -> Unit,
)

/** Runs [interceptor] on every inflated view of [clazz] with the layout's attributes. */
class GenericEntry<T : View>(
    val clazz: Class<T>,
    val interceptor: (T, AttributeSet?) -> Unit,
)

/**
 * [styleId] is a theme attribute naming the view's style; [attrId] inside that style names a
 * nested style whose colours [interceptor] reads through NestedStyle.
 */
internal class NestedResourceEntry<T : View>(
    val clazz: Class<T>,
    val attrId: Int,
    val styleId: Int,
    val interceptor: (T, NestedStyle) -> Unit,
)
