package uk.co.valroro.lib.design.member

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import uk.co.valroro.lib.design.badge.BadgeView

/**
 * A member's avatar with a badge in its bottom-right corner. The theme sets the placeholder's
 * tint and background and the badge's content and card colours.
 */
class MemberAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val avatarView: ImageView = ImageView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    val badgeView: BadgeView = BadgeView(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    /** The tint of the placeholder that [setAvatar] shows until the picture loads or without one; the picture keeps its colours. */
    @ColorInt
    var placeholderTint: Int = 0

    @ColorInt
    var placeholderBackgroundTint: Int = 0
        set(value) {
            field = value
            avatarView.setBackgroundColor(value)
        }

    @ColorInt
    var badgeContentTint: Int = 0
        set(value) {
            field = value
            badgeView.setContentTint(value)
        }

    @ColorInt
    var badgeBackgroundTint: Int = 0
        set(value) {
            field = value
            badgeView.setCardBackgroundColor(value)
        }
}
