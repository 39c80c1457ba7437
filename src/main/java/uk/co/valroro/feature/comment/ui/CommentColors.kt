package uk.co.valroro.feature.comment.ui

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import uk.co.valroro.feature.theme.ThemeColor

/** A comment row's background: none, or the post tint faintly when the comment is highlighted. */
internal object CommentColors {
    fun defaultColor(context: Context): Int = Color.TRANSPARENT

    fun highlightedColor(context: Context): Int = ColorUtils.setAlphaComponent(ThemeColor.POST_TINT.colorInt(context), 0x33)
}

/** What a comment's "view replies" control shows. */
enum class CommentRepliesState { SHOW_ONE_REPLY, SHOW_MORE_REPLIES, SHOW_REPLIES, NONE, LOADER }
