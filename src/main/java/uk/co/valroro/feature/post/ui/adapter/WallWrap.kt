package uk.co.valroro.feature.post.ui.adapter

import android.view.View
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget

/** One of a wall's widgets ([view]), shown in a list: it shows the entry of its kind it is given. */
class WallWrap(val view: View) {
    fun bind(item: WallItem) {
        when {
            view is WallWidget && item is WallItem.Card -> view.bind(item.vm)
            view is MembersCardWidget && item is WallItem.Members -> view.bind(item.group)
            view is GroupRequestMembershipWallWidget && item is WallItem.RequestMembership -> view.bind(item.group)
        }
    }
}
