/*
 * Paging adapter for a group feed that turns each WallItem into one of three widget kinds: a post
 * card, a members card or a membership request card. The caller passes one configure callback per
 * kind to the constructor, and that callback runs on each widget of its kind that the adapter
 * creates, before the widget is wrapped in a view holder.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import uk.co.valroro.feature.post.ui.adapter.LifecycleAwarePagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.adapter.WallWrap
import uk.co.valroro.feature.post.ui.wallfeed.WallViewHolder
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget

class GroupFeedPagingDataAdapter(
    private val configureWallWidget: (WallWidget) -> Unit,
    private val configureMembersCardWidget: (MembersCardWidget) -> Unit,
    private val configureGroupRequestMembershipWallWidget: (GroupRequestMembershipWallWidget) -> Unit
) : LifecycleAwarePagingDataAdapter<WallItem, BasicEndlessVMWrapViewHolder>(WallItem.DiffUtilCallback) {
    /**
     * One pool per adapter, handed to each card widget it creates so that image views can be
     * reused across cards.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * getItemViewType returns these constants and onCreateViewHolder switches on them, so they
     * must stay distinct.
     */
    companion object {
        const val TYPE_CARD = 1
        const val TYPE_MEMBERS = 2
        const val TYPE_REQUEST_MEMBERSHIP = 3
    }

    /**
     * Any other WallItem subclass, and a null placeholder item, reaches the else branch and
     * throws. A new item kind therefore needs both a constant here and a branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is WallItem.Card -> TYPE_CARD
        is WallItem.Members -> TYPE_MEMBERS
        is WallItem.RequestMembership -> TYPE_REQUEST_MEMBERSHIP
        else -> throw UnsupportedOperationException("Unknown item type $item")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder {
        return when (viewType) {
            // also runs the configure callback first, and then apply attaches the shared image
            // pool.
            TYPE_CARD -> WallViewHolder(WallWidget(parent.context).also(configureWallWidget).apply { setImageViewPool(recycledViewPool) })
            TYPE_MEMBERS -> BasicEndlessVMWrapViewHolder(WallWrap(MembersCardWidget(parent.context).also(configureMembersCardWidget)))
            TYPE_REQUEST_MEMBERSHIP -> BasicEndlessVMWrapViewHolder(WallWrap(GroupRequestMembershipWallWidget(parent.context).also(configureGroupRequestMembershipWallWidget)))
            else -> BasicEndlessVMWrapViewHolder(WallWrap(WallWidget(parent.context)))
        }
    }
}
