package uk.co.valroro.feature.post.ui.widgets.account

import android.content.Context
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.account.domain.Badge

/** A member's badges on their profile; [onBadgeClick] hears the badge tapped. */
class BadgesSectionWidget(context: Context) : FrameLayout(context) {
    var onBadgeClick: (Badge) -> Unit = {}

    class BadgeAdapter {
        /** One badge's icon, drawn from its picture once loaded. */
        class ViewHolder(val icon: ImageView) : RecyclerView.ViewHolder(icon) {
            companion object {
                @JvmStatic
                fun onPictureLoaded(holder: ViewHolder, picture: Picture) {
                    holder.icon.setImageDrawable(PictureDrawable(picture))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onBadgeSelected(widget: BadgesSectionWidget, badge: Badge) = widget.onBadgeClick(badge)
    }
}
