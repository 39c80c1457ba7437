package uk.co.valroro.feature.post.ui.immersive

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The immersive wall's vertical pager: one page per post. */
class ImmersiveWallPagerAdapter {

    /** One post's page; [attachedChild] is the view holder of its content on screen now. */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var attachedChild: RecyclerView.ViewHolder? = null

        companion object {
            @JvmStatic
            fun onViewAttached(holder: ViewHolder, child: RecyclerView.ViewHolder) {
                holder.attachedChild = child
            }
        }
    }
}
