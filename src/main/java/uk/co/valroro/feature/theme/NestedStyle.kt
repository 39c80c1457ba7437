/*
 * Resolves a color attribute through a two-step style lookup. The style resource styleAttr is read
 * for attributeId, only index 0, to find a nested style. That nested style is read for the
 * requested attribute. The referenced resource's entry name goes through toCamelCase, becomes an
 * "?attr/…" string, and ColorSchemeMap resolves it to a color.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

internal class NestedStyle(
    private val colorSchemeMap: ColorSchemeMap,
    private val context: Context,
    private val styleAttr: Int,
    private val attributeId: IntArray,
) {
    private fun attrReference(@AttrRes attr: Int): String? {
        val styleArray = context.obtainStyledAttributes(styleAttr, attributeId)
        // -1 is the default when the attribute is absent. Either lookup missing makes getColor
        // return null.
        val attrResId = styleArray.getResourceId(0, -1)
        styleArray.recycle()
        if (attrResId == -1) return null

        val attrs = context.obtainStyledAttributes(attrResId, intArrayOf(attr))
        val resId = attrs.getResourceId(0, -1)
        attrs.recycle()

        return if (resId != -1) {
            val resName = context.resources.getResourceEntryName(resId)
            "?attr/${resName.toCamelCase()}"
        } else {
            null
        }
    }

    @ColorInt
    fun getColor(@AttrRes attr: Int): Int? =
        attrReference(attr)?.let {
            colorSchemeMap.resolveColor(context, it)
        }
}
