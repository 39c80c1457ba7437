package uk.co.valroro.feature.theme

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/**
 * Recolours each inflated view whose class matches a registered entry. A colour comes from a
 * semantic name (from the XML attribute, else the view's style, else the entry's fallback theme
 * attr) looked up in colorSchemeMap, else from the XML value itself.
 */
class ResourceEntryNameInterceptor(
    private val colorSchemeMap: ColorSchemeMap,
    private val entries: List<ResourceEntry<View>>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        val result = chain.proceed(request)
        // Inflation has to finish first because the appliers need the created view. When no view
        // is produced, the result is returned untouched.
        val view = result.view ?: return result

        // Apply every entry whose view class matches the inflated view
        entries.filter { it.viewClass.isAssignableFrom(view::class.java) }
            .forEach { entry ->
                request.attrs?.let { attrs ->
                    applyColorSchemeEntry(request, view, attrs, entry)
                }
            }

        return result
    }

    /**
     * Resolves and applies one entry. If no colour resolves, the view keeps whatever inflation
     * gave it.
     */
    private fun applyColorSchemeEntry(
        request: InflateRequest,
        view: View,
        attrs: AttributeSet,
        entry: ResourceEntry<View>
    ) {
        val styleableResId = entry.attrId
        val fallbackAttr = entry.defaultAttr
        val applier = entry.applier
        val context = request.context

        // Check if XML has the attribute explicitly
        val attrIndex = findAttributeIndex(request, attrs, styleableResId)

        // Resource id of the XML `style` attribute, or -1
        val styleAttrIndex = attrs.getAttributeNames().indexOfFirst { it == "style" }
        val styleResId = if (styleAttrIndex != -1) attrs.getAttributeResourceValue(styleAttrIndex, -1) else -1
        val styleSetsAttr = styleResId != -1 &&
            context.theme.obtainStyledAttributes(styleResId, intArrayOf(styleableResId)).run { hasValue(0).also { recycle() } }

        // Determine the color semantic value
        // Priority: XML attribute value → style → theme fallback attr
        val semantic = getAttributeValueAt(attrs, attrIndex)
            ?: when {
                // A view whose style does not set the entry's attribute falls through to the
                // fallback attr.
                styleSetsAttr -> {
                    resolveThemeAttrName(context, styleResId, intArrayOf(styleableResId))
                }

                fallbackAttr != null -> {
                    // The fallback theme attribute's resource id is read as a style. The entry
                    // attribute inside that style supplies the semantic name.
                    val themeAttrRes = context.resolveThemeAttribute(fallbackAttr)
                    resolveThemeAttrName(
                        context,
                        themeAttrRes.resourceId, intArrayOf(styleableResId)
                    )
                }

                else -> null
            }

        // Resolve via semantic override, falling back to the direct resource or literal
        val colorValue: Int? = semantic?.let { colorSchemeMap.resolveColor(context, it) }
            ?: resolveColorAttribute(context, attrs, attrIndex)

        // The applier runs only when a colour resolved. A semantic that colorSchemeMap cannot
        // resolve falls back to the XML value.
        colorValue?.let { applier(view, attrs, it) }
    }

    /**
     * Finds the index of an attribute by matching the name of the resource ID from `styleableResId`
     * against the attribute names present in `attrs`.
     */
    private fun findAttributeIndex(
        request: InflateRequest,
        attrs: AttributeSet,
        styleableResId: Int
    ): Int {
        // Matches on entry name alone and takes the first hit. Returns -1 when styleableResId has
        // no resource name or no attribute carries that name.
        @Suppress("TooGenericExceptionCaught")
        return try {
            // 1. Get the name of the target attribute
            // We use getResourceEntryName to get the name *without* the package/type prefix
            val targetAttributeName = request.context.resources.getResourceEntryName(styleableResId)

            // 2. Iterate through all attributes found in the XML/Layout
            attrs.getAttributeNames().indexOfFirst { xmlAttrName ->
                // 3. Compare the names for an exact match
                xmlAttrName == targetAttributeName
            }
        } catch (exception: Resources.NotFoundException) {
            -1
        }
    }

    /**
     * Gets the string value of an attribute at a specific index from an [AttributeSet].
     *
     * @param attrs The [AttributeSet] to read from.
     * @param attrIdx The index of the attribute to read.
     * @return The string value, or null if the index is -1.
     */
    private fun getAttributeValueAt(attrs: AttributeSet, attrIdx: Int): String? =
        List(attrs.attributeCount) { index -> attrs.getAttributeValue(index) }
            .takeIf { attrIdx != -1 }
            ?.get(attrIdx)

    /**
     * Loads a color directly from an attribute.
     * This function checks if the attribute is a color resource or a literal hex
     * string defined directly in the XML.
     *
     * @param context The context for resolving resources.
     * @param attrs The [AttributeSet] containing the view's attributes.
     * @param targetIdx The index of the target attribute.
     * @return The color as an [Int] (ARGB), or null if the attribute is not a color
     * or could not be resolved.
     */
    private fun resolveColorAttribute(
        context: Context,
        attrs: AttributeSet,
        targetIdx: Int
    ): Int? {
        // Returns null for index -1, for a reference that is not a color resource, and for a
        // literal that fails the regex or parseColor. A missing resource id is caught as
        // NotFoundException.
        @Suppress("TooGenericExceptionCaught")
        return try {
            if (targetIdx >= 0) {
                val resId = attrs.getAttributeResourceValue(targetIdx, -1)
                if (resId != -1) {
                    // Only "color" references are read. A drawable reference, for example, yields
                    // null and is not retried as a literal.
                    if (context.resources.getResourceTypeName(resId) == "color") {
                        context.getColor(resId)
                    } else {
                        null
                    }
                } else {
                    // It's not a resource. Try parsing as a raw string.
                    val rawValue = attrs.getAttributeValue(targetIdx)
                    // Text that passes this check can still be rejected by parseColor, which
                    // throws IllegalArgumentException.
                    if (hexColorRegex.matches(rawValue)) {
                        // Returns null if parsing fails
                        @Suppress("TooGenericExceptionCaught")
                        try {
                            Color.parseColor(rawValue)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    /**
     * Reads attrIds[0] from the given style, not from the layout. Returns "?attr/" plus the
     * referenced resource's entry name in camel case, or null when there is no style, no
     * reference, or any failure.
     */
    private fun resolveThemeAttrName(context: Context, styleResId: Int, attrIds: IntArray): String? =
        styleResId.takeIf { styleResId != -1 }?.let { styleableRes ->
            val array = context.theme.obtainStyledAttributes(styleableRes, attrIds)
            @Suppress("TooGenericExceptionCaught")
            try {
                // getResourceId gives -1 when the style holds a literal instead of a reference, so
                // no semantic name is produced.
                array.getResourceId(0, -1).takeIf { it != -1 }?.let { id ->
                    context.resources.getResourceEntryName(id).let { name ->
                        "?attr/${name.toCamelCase()}"
                    }
                }
            } catch (e: Exception) {
                null
            } finally {
                // Recycled on every path, including when resolution throws.
                array.recycle()
            }
        }
}
