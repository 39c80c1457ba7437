package uk.co.valroro.feature.post.ui.widgets.wall.group

import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.group.domain.ObserveAccountGroups

/** Whether a group's admins have posts waiting for their time (the group wall's "scheduled posts" button). */
class HasScheduledPosts @Inject constructor(
    private val retrofit: Retrofit,
    private val observeAccountGroups: ObserveAccountGroups,
)
