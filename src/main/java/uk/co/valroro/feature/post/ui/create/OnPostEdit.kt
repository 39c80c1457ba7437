package uk.co.valroro.feature.post.ui.create

import javax.inject.Inject
import uk.co.valroro.feature.post.data.PostDto

/** What follows a post's edit: the wall the edited post is on, [groupKey] when the answer names none. */
class OnPostEdit @Inject constructor() {
    operator fun invoke(edited: PostDto, groupKey: String): String = edited.group?.key ?: groupKey
}
