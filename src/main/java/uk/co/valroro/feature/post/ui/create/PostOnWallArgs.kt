package uk.co.valroro.feature.post.ui.create

import android.os.Parcelable
import android.view.View
import kotlinx.parcelize.Parcelize
import uk.co.valroro.feature.group.ui.GroupKey

/**
 * What the create-post screen is opened for: a new post in the group [groupKey], or, with
 * [postId], an edit of that post of the group, starting from its [title] and [text].
 */
@Parcelize
data class PostOnWallArgs(
    val groupKey: String,
    val groupName: String? = null,
    val postId: String? = null,
    val title: String? = null,
    val text: String? = null,
) : Parcelable {
    companion object {
        /** A new post in [groupKey], opened from [anchor] (the button the user pressed). */
        fun forGroup(anchor: View, groupKey: GroupKey): PostOnWallArgs = PostOnWallArgs(groupKey.value)
    }
}
