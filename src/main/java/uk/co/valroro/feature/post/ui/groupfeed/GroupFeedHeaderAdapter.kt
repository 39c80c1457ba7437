package uk.co.valroro.feature.post.ui.groupfeed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.post.ui.addpost.ValueLambda

/**
 * The top of a group's wall: its name and its first members with how many there are ([members]),
 * the text of the account's pending request ([requestText]), the membership button (join, leave or
 * cancel the request) with, for members allowed to post, a "new post" button, and a "more" button
 * for the wall's menu. Shows nothing until [data] is set.
 */
class GroupFeedHeaderAdapter : RecyclerView.Adapter<GroupFeedHeaderAdapter.ViewHolder>() {

    data class Data(val group: Group, val inProgress: Boolean = false) {
        val canPost: Boolean get() = group.userMembership == UserMembership.MEMBER && group.postingEnabled
    }

    var data: Data? = null
        set(value) {
            val had = field != null
            field = value
            when {
                value == null && had -> notifyItemRemoved(0)
                value != null && !had -> notifyItemInserted(0)
                value != null -> notifyItemChanged(0)
            }
        }

    var members: FriendsWithTotalCount? = null
        set(value) {
            field = value
            if (data != null) notifyItemChanged(0)
        }

    var requestText: String? = null
        set(value) {
            field = value
            if (data != null) notifyItemChanged(0)
        }

    /** The "more" button, with the header's row it is on. */
    @Suppress("UNCHECKED_CAST")
    var onMoreClicked: (ViewHolder) -> Unit = ValueLambda(13) as (ViewHolder) -> Unit

    /** The membership button: join, leave or cancel, by [Data.group]'s membership. */
    var onPrimaryClicked: () -> Unit = ViewHolder::noOpPrimary
    /** The "new post" button. */
    var onSecondaryClicked: () -> Unit = ViewHolder::noOpSecondary

    override fun getItemCount(): Int = if (data != null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent, this)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.let(holder::bind)
    }

    class ViewHolder(parent: ViewGroup, private val adapter: GroupFeedHeaderAdapter) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        private val name = TextView(parent.context).apply {
            textSize = 20f
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        private val membersLine = TextView(parent.context)
        private val requestLine = TextView(parent.context)
        /** The anchor of the wall's menu. */
        val more = TextView(parent.context).apply { setText(R.string.group_feed_more) }
        private val primary = Button(parent.context)
        private val secondary = Button(parent.context).apply { setText(R.string.group_feed_new_post) }

        init {
            (itemView as LinearLayout).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                addView(LinearLayout(context).apply { addView(name); addView(more) })
                addView(membersLine)
                addView(requestLine)
                addView(LinearLayout(context).apply { addView(primary); addView(secondary) })
            }
            more.setOnClickListener { adapter.onMoreClicked(this) }
            primary.setOnClickListener { adapter.onPrimaryClicked() }
            secondary.setOnClickListener { adapter.onSecondaryClicked() }
        }

        fun bind(data: Data) {
            name.text = data.group.name
            val members = adapter.members
            membersLine.text = members?.let {
                itemView.context.getString(R.string.group_feed_members, it.friends.take(3).joinToString(", ") { friend -> friend.getNameForDisplay() }, it.totalCount)
            }
            membersLine.isVisible = members != null && members.totalCount > 0
            val request = adapter.requestText?.takeIf { data.group.userMembership == UserMembership.REQUESTED && it.isNotBlank() }
            requestLine.text = request?.let { itemView.context.getString(R.string.group_feed_request_text, it) }
            requestLine.isVisible = request != null
            primary.setText(
                when (data.group.userMembership) {
                    UserMembership.MEMBER -> R.string.group_feed_leave
                    UserMembership.REQUESTED -> R.string.group_feed_cancel_request
                    UserMembership.NOT_MEMBER -> R.string.group_feed_join
                }
            )
            primary.isEnabled = !data.inProgress
            secondary.isVisible = data.canPost
        }

        companion object {
            // The buttons' actions until the presenter sets them (DefaultSupplier 28 and default).
            @JvmStatic
            fun noOpPrimary(): Any = Unit

            @JvmStatic
            fun noOpSecondary(): Any = Unit

            // ValueLambda 14: nothing creates it.
            @JvmStatic
            fun bindView(view: View): Any = Unit
        }
    }

    companion object {
        /** The "more" button until the presenter sets it (ValueLambda 13). */
        @JvmStatic
        fun onHeaderHolder(holder: ViewHolder): Any = Unit
    }
}
