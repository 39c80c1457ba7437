/*
 * Builds ViewPump interceptors that restyle views as they are inflated. Each scope collects
 * entries in a mutable list, and build copies that list, so entries added after build are not
 * seen. Each interceptor here first lets inflation proceed, then acts on the resulting view for
 * every entry whose class the view is an instance of, in list order.
 * GenericOverrideScope.resolveColor maps colour names to ThemeColor values through ColorSchemeMap,
 * and the nested scope passes a ColorSchemeMap to NestedStyle.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/** Collects ResourceEntry items and builds the interceptor that recolours views by them. */
class OverrideScope {
    val entries: MutableList<ResourceEntry<*>> = mutableListOf()
    /**
     * This is the same list as entries, not a copy, so adding through either name changes both.
     */
    val resourceEntries: MutableList<ResourceEntry<*>> get() = entries

    @Suppress("UNCHECKED_CAST")
    fun build(): Interceptor =
        ResourceEntryNameInterceptor(ColorSchemeMap(), entries.toList() as List<ResourceEntry<View>>)
}

/** Collects GenericEntry items; the built interceptor hands each matching view its attributes. */
class GenericOverrideScope {
    val entries: MutableList<GenericEntry<*>> = mutableListOf()
    val genericEntries: MutableList<GenericEntry<*>> get() = entries
    private val colorSchemeMap = ColorSchemeMap()

    /**
     * The colour for [attr]: the layout's value when it names a ThemeColor, else the theme's
     * value when that names one, else the theme's literal colour; null when none is a colour.
     */
    @ColorInt
    fun resolveColor(attrs: AttributeSet?, context: Context, @AttrRes attr: Int): Int? {
        val name = try {
            context.resources.getResourceEntryName(attr)
        } catch (e: Resources.NotFoundException) {
            null
        }
        // index is -1 when attrs is null, the attribute's entry name is not found or the layout
        // does not set it. In each case the theme decides.
        val index = attrs?.getAttributeNames()?.indexOf(name) ?: -1
        if (index != -1) {
            // A layout value that ColorSchemeMap cannot map, such as a literal "#ff0000", falls
            // through to the theme rather than being used.
            colorSchemeMap.resolveColor(context, attrs!!.getAttributeValue(index))?.let { return it }
        }
        val value = context.resolveThemeAttribute(attr)
        // A resourceId of 0 means the theme attribute holds no reference, so only its data can
        // serve.
        if (value.resourceId != 0) {
            // The "@<id>" form makes ColorSchemeMap look up the entry name; for example, an entry
            // named post_text becomes postText.
            colorSchemeMap.resolveColor(context, "@${value.resourceId}")?.let { return it }
        }
        // The theme's data is returned only when its type is one of the colour integer types; any
        // other type gives null.
        return value.data.takeIf {
            value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): Interceptor {
        val list = entries.toList() as List<GenericEntry<View>>
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): InflateResult {
                val request = chain.request()
                // Proceeding first makes the view exist before any entry sees it. The original
                // result is returned unchanged.
                val result = chain.proceed(request)
                // Every matching entry runs on the same view, and attrs may be null.
                result.view?.let { view ->
                    list.filter { it.clazz.isInstance(view) }.forEach { it.interceptor(view, request.attrs) }
                }
                return result
            }
        }
    }
}

/** Collects NestedResourceEntry items; each matching view gets its NestedStyle. */
internal class NestedStyleOverrideScope {
    val nestedEntries: MutableList<NestedResourceEntry<*>> = mutableListOf()

    @Suppress("UNCHECKED_CAST")
    fun build(): Interceptor {
        val list = nestedEntries.toList() as List<NestedResourceEntry<View>>
        val colorSchemeMap = ColorSchemeMap()
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): InflateResult {
                val result = chain.proceed(chain.request())
                result.view?.let { view ->
                    list.filter { it.clazz.isInstance(view) }.forEach { entry ->
                        val style = view.context.resolveThemeAttribute(entry.styleId).resourceId
                        // A theme that does not set the style attribute yields resourceId 0, and
                        // that entry is skipped for the view.
                        if (style != 0) {
                            // NestedStyle is asked for only this entry's attrId inside the
                            // resolved style.
                            entry.interceptor(view, NestedStyle(colorSchemeMap, view.context, style, intArrayOf(entry.attrId)))
                        }
                    }
                }
                return result
            }
        }
    }
}

/** Runs [action] on every inflated view of [clazz]. */
class TypedInterceptor(
    private val clazz: Class<out View>,
    private val action: (View) -> Unit,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        // Views of other classes pass through untouched; the result is never replaced.
        result.view?.takeIf { clazz.isInstance(it) }?.let(action)
        return result
    }
}
