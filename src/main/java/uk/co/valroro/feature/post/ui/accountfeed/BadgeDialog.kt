package uk.co.valroro.feature.post.ui.accountfeed

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.lib.dialog.ThemedDialog

/** A badge's icon, its SVG rendered into [picture], shown on [button] (DividerColorBinder 25). */
fun onBadgePicture(button: MaterialButton, picture: Picture): Any {
    button.icon = PictureDrawable(picture)
    return Unit
}

/** [badge]'s dialog: its title, closed by its one button (PageFunction 12; nothing creates it). */
fun buildBadgeDialog(fragment: Fragment, badge: Badge, builder: ThemedDialog.Builder): Any {
    builder.setTitle(badge.title)
    builder.setPositiveButtonText(fragment.getString(android.R.string.ok))
    return Unit
}

/** [badge]'s title in the first text of the badge's view [view] (DividerColorBinder 26). */
fun bindBadge(badge: Badge, view: ViewGroup): Any {
    view.children.filterIsInstance<TextView>().firstOrNull()?.text = badge.title
    return Unit
}
