package uk.co.valroro.feature.theme

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import java.util.Locale

/**
 * Accepts 3, 4, 6, 7 or 8 hex digits after '#', i.e. one or two groups of three or four.
 */
private val HEX_COLOR_REGEX = "^#(?:[0-9a-fA-F]{3,4}){1,2}$".toRegex()

internal const val NONE = -1

internal fun String.capitalize(): CharSequence {
    return replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
}

internal val hexColorRegex: Regex get() = HEX_COLOR_REGEX

/** One word of a resource entry name, capitalised for [toCamelCase]. */
internal fun parseThemeValue(word: String?): CharSequence = word.orEmpty().capitalize()

internal fun AttributeSet.getAttributeNames(): List<String> {
    return (0 until attributeCount).mapTo(ArrayList(attributeCount)) {
        getAttributeName(it)
    }
}

internal fun String.toCamelCase(): String {
    // Example: "text_color_primary" becomes "TextColorPrimary" here, then "textColorPrimary"
    // below.
    val text = split('_').joinToString(separator = "", transform = ::parseThemeValue)
    return text.replaceFirstChar { it.lowercase(Locale.ROOT) }
}

/**
 * Loads a theme attribute.
 *
 * @param attrId The attribute ID.
 */
internal fun Context.resolveThemeAttribute(attrId: Int): TypedValue {
    // References are resolved to their final value; an unknown attribute leaves the TypedValue
    // unfilled.
    return TypedValue().apply { this@resolveThemeAttribute.theme.resolveAttribute(attrId, this, true) }
}

/**
 * The PorterDuff mode an android:tintMode enum value stands for (3 src_over, 5 src_in, 9 src_atop,
 * 14 multiply, 15 screen, 16 add); any other value gives [default].
 */
internal fun Int.parseTintMode(default: PorterDuff.Mode): PorterDuff.Mode = when (this) {
    3 -> PorterDuff.Mode.SRC_OVER
    5 -> PorterDuff.Mode.SRC_IN
    9 -> PorterDuff.Mode.SRC_ATOP
    14 -> PorterDuff.Mode.MULTIPLY
    15 -> PorterDuff.Mode.SCREEN
    16 -> PorterDuff.Mode.ADD
    else -> default
}
