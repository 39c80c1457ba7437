/*
 * Shows one member group as a vertical card in a RecyclerView, with a title line and a line of the
 * first few member names plus the group's count. bind stores the group and fills both lines, and a
 * tap passes the stored group to onClicked.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.members

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.theme.ColorFamily

/** A group wall's card of members: its title, the first members' names and how many there are; a tap calls [onClicked]. */
class MembersCardWidget(context: Context) : LinearLayout(context) {

    var onClicked: (MemberGroup) -> Unit = {}

    private val colors = ColorFamily.Wall.getOrCreate(context)
    private val title = TextView(context).apply { textSize = 17f; setTextColor(colors.textColor) }
    private val names = TextView(context).apply { setTextColor(colors.textColor) }
    private var group: MemberGroup? = null

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 12 dp in pixels: at density 2.0 this gives 24 px on every side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(title)
        addView(names)
        // The group is read when the tap happens, so a tap before the first bind does nothing and
        // a rebound card reports its new group.
        setOnClickListener { group?.let(onClicked) }
    }

    fun bind(group: MemberGroup) {
        this.group = group
        title.text = group.title
        names.text = context.getString(
            R.string.group_feed_members_card,
            group.members.take(SHOWN).joinToString(", ") { it.getNameForDisplay() },
            group.totalCount,
        )
    }

    private companion object {
        /**
         * With five members, the first three names are joined with ", ", and totalCount is passed
         * to the string as given.
         */
        const val SHOWN = 3
    }
}
