package uk.co.valroro.feature.post.ui.adapter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/** An entry of a wall's list. */
sealed class WallItem {
    /** A post's card, its post held by [vm]. */
    class Card(val vm: WallWidgetVM) : WallItem()

    /** Builds a wall's entries for the signed-in account (the view models of the walls take it). */
    class Factory @Inject constructor(
        private val application: Application,
        private val postsRepository: PostsRepositoryV2,
        private val observeAccountGroups: ObserveAccountGroups,
        private val observeAccount: ObserveAccount,
    ) {
        /** [post]'s card; the failures of its steps go to [message]. */
        fun card(post: Post, message: MutableLiveData<SingleUseEvent<Throwable>>): Card =
            Card(WallWidgetVM(post.groupKey, application, postsRepository, observeAccountGroups, observeAccount, message).also { it.setPost(post, false) })
    }
}
