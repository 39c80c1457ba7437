package uk.co.valroro.feature.theme

import android.content.Context
import android.content.res.Resources
import androidx.annotation.ColorInt

/**
 * Maps a semantic colour name to the app's current ThemeColor value. The name is "?attr/postText"
 * (as built from a style), or the raw XML value of a reference, "?<id>" or "@<id>", whose entry name
 * ("postText", "post_text") is camel-cased. A name that matches no ThemeColor gives null.
 */
class ColorSchemeMap {

    @ColorInt
    fun resolveColor(context: Context, semantic: String): Int? {
        val name = when {
            semantic.startsWith("?attr/") -> semantic.removePrefix("?attr/")
            semantic.length > 1 && (semantic[0] == '?' || semantic[0] == '@') ->
                semantic.substring(1).toIntOrNull()?.let { entryName(context, it) } ?: return null
            else -> return null
        }.toCamelCase()
        return ThemeColor.values().firstOrNull { it.actualName == name }?.colorInt(context)
    }

    private fun entryName(context: Context, id: Int): String? =
        try {
            context.resources.getResourceEntryName(id)
        } catch (e: Resources.NotFoundException) {
            null
        }
}
