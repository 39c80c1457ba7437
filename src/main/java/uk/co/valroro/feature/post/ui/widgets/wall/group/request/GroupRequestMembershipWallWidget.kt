/*
 * Shows a wall card with two views added in init: a text counting a group's pending join requests,
 * and a review button. bind stores the MemberGroup and fills the text. The button's handler reads
 * that stored group, so a tap before any bind does nothing.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.group.request

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.theme.ColorFamily

/** A group wall's card, for its admins, of the members asking to join; its button calls [onReviewClicked]. */
class GroupRequestMembershipWallWidget(context: Context) : LinearLayout(context) {

    var onReviewClicked: (MemberGroup) -> Unit = {}

    private val colors = ColorFamily.Wall.getOrCreate(context)
    private val text = TextView(context).apply { setTextColor(colors.textColor) }
    private val review = Button(context).apply { setText(R.string.group_feed_requests_review) }
    private var group: MemberGroup? = null

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This is 12 dp converted to pixels, for example 36 px at a density of 3.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(text)
        addView(review)
        review.setOnClickListener { group?.let(onReviewClicked) }
    }

    fun bind(group: MemberGroup) {
        this.group = group
        // totalCount both picks the plural form and fills in the number, so 1 gives the singular
        // wording and 3 the plural.
        text.text = context.resources.getQuantityString(R.plurals.group_feed_requests, group.totalCount, group.totalCount)
    }
}
