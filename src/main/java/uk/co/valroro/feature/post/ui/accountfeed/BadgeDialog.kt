package uk.co.valroro.feature.post.ui.accountfeed

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import uk.co.valroro.feature.account.domain.Badge

/** A badge's icon, its SVG rendered into [picture], shown on [button] (DividerColorBinder 25). */
fun onBadgePicture(button: MaterialButton, picture: Picture): Any {
    button.icon = PictureDrawable(picture)
    return Unit
}

/** [badge]'s title in the first text of the badge's view [view] (DividerColorBinder 26). */
fun bindBadge(badge: Badge, view: ViewGroup): Any {
    view.children.filterIsInstance<TextView>().firstOrNull()?.text = badge.title
    return Unit
}
