/*
 * Builds its children in code: the title, the avatar row, then the count, stacked vertically. The
 * two click callbacks are fields that default to doing nothing and are read only when a tap
 * happens. setMembers rebuilds the avatar row and sends each avatar's tap through onCellClicked.
 */
package uk.co.valroro.lib.design.member

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener
import uk.co.valroro.lib.resources.R

/**
 * A titled row of member avatars with the group's count and a "see all" link. A tap on an avatar
 * reports that member; the link reports the group.
 */
class MembersGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    data class Cell(val userId: String, val name: String, val avatarUrl: String?)

    private val title = TextView(context)
    private val count = TextView(context)
    private val avatars = LinearLayout(context)
    private var onMemberClicked: (Cell) -> Unit = {}
    private var onSeeAllClicked: () -> Unit = {}

    init {
        orientation = VERTICAL
        // Converts 12 dp to pixels. The cast truncates, so at density 2.625 this gives 31 px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(title)
        addView(avatars)
        count.gravity = Gravity.END
        addView(count)
    }

    fun setTitle(text: CharSequence) {
        title.text = text
    }

    fun setOnSeeAllClicked(listener: () -> Unit) {
        onSeeAllClicked = listener
        // The count text doubles as the "see all" link, and it becomes clickable only once this is
        // called.
        count.setOnClickListener(ViewClickListener(this, 21))
    }

    fun setOnMemberClicked(listener: (Cell) -> Unit) {
        onMemberClicked = listener
    }

    /** Shows [members] and the group's [total], which may exceed the members shown. */
    fun setMembers(members: List<Cell>, total: Int) {
        // The old avatars are removed first, so repeated calls replace the row instead of adding
        // to it.
        avatars.removeAllViews()
        val size = (40 * resources.displayMetrics.density).toInt()
        members.forEach { member ->
            val avatar = ImageView(context)
            avatar.contentDescription = member.name
            avatar.setOnClickListener { onCellClicked(this, member) }
            avatars.addView(avatar, LayoutParams(size, size))
            Glide.with(avatar).load(member.avatarUrl).placeholder(R.drawable.n).circleCrop().into(avatar)
        }
        // total, not members.size, chooses the plural form and supplies the number shown.
        count.text = resources.getQuantityString(uk.co.valroro.bodylovekaylabrenda.R.plurals.lms_members_count, total, total)
    }

    companion object {
        /** The "see all" link. */
        @JvmStatic
        fun onViewClick(view: MembersGroupView, link: View) = view.onSeeAllClicked()

        @JvmStatic
        fun onCellClicked(view: MembersGroupView, cell: Cell) = view.onMemberClicked(cell)
    }
}
