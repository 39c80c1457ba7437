package uk.co.valroro.feature.post.ui.adapter

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.post.domain.PostsRepositoryV2

/** An entry of a wall's list. */
sealed class WallItem {
    /** Builds a wall's entries for the signed-in account (the view models of the walls take it). */
    class Factory @Inject constructor(
        private val application: Application,
        private val postsRepository: PostsRepositoryV2,
        private val observeAccountGroups: ObserveAccountGroups,
        private val observeAccount: ObserveAccount,
    )
}
