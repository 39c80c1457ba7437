/*
 * Enumerates the themeable colours, each tying a lookup key to a theme attribute and a default
 * colour resource. colorInt first checks the shared ColorScheme.colors map under the entry's key.
 * If no value is stored there, it falls back to the resource colour turned into a hex string, then
 * parses the result. override writes a hex string into that same map, so later colorInt calls for
 * that entry return it instead of the resource.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.RestrictTo
import uk.co.valroro.feature.theme.color.R

enum class ThemeColor(
    val actualName: String,
    @AttrRes val attrRes: Int,
    @ColorRes val colorRes: Int
) {
    POST_BACKGROUND(
        actualName = "postBackground",
        attrRes = R.attr.postBackground,
        colorRes = R.color.post_background
    ),
    POST_DETAIL(
        actualName = "postDetail",
        attrRes = R.attr.postDetail,
        colorRes = R.color.post_detail
    ),
    POST_TEXT(
        actualName = "postText",
        attrRes = R.attr.postText,
        colorRes = R.color.post_text
    ),
    POST_TINT(
        actualName = "postTint",
        attrRes = R.attr.postTint,
        colorRes = R.color.post_tint
    ),
    TOP_BAR_BACKGROUND(
        actualName = "topBarBackground",
        attrRes = R.attr.topBarBackground,
        colorRes = R.color.top_bar_background
    ),
    TOP_BAR_TEXT(
        actualName = "topBarText",
        attrRes = R.attr.topBarText,
        colorRes = R.color.top_bar_text
    ),
    TOP_BAR_TINT(
        actualName = "topBarTint",
        attrRes = R.attr.topBarTint,
        colorRes = R.color.top_bar_tint
    ),
    WALL_BACKGROUND(
        actualName = "wallBackground",
        attrRes = R.attr.wallBackground,
        colorRes = R.color.wall_background
    ),
    WALL_DETAIL(
        actualName = "wallDetail",
        attrRes = R.attr.wallDetail,
        colorRes = R.color.wall_detail
    ),
    WALL_TEXT(
        actualName = "wallText",
        attrRes = R.attr.wallText,
        colorRes = R.color.wall_text
    ),
    WALL_TINT(
        actualName = "wallTint",
        attrRes = R.attr.wallTint,
        colorRes = R.color.wall_tint
    );

    /**
     * toHexString drops leading zeros, so padStart restores them. For example 0x00FF0000 gives
     * "ff0000", which becomes "#00ff0000" and parses as #AARRGGBB rather than #RRGGBB.
     */
    private fun fromResources(context: Context): String =
        "#" + Integer.toHexString(context.getColor(colorRes)).padStart(8, '0')

    /**
     * Color.parseColor throws IllegalArgumentException if the stored string is not a colour it
     * recognises.
     */
    @ColorInt
    fun colorInt(context: Context): Int =
        Color.parseColor(
            ColorScheme.colors[actualName] ?: fromResources(context)
        )

    @RestrictTo
    fun override(colorHex: String) {
        // The string is stored as given and is parsed only later, when colorInt reads it.
        ColorScheme.colors[actualName] = colorHex
    }
}
