package uk.co.valroro.feature.post.ui.adapter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/** An entry of a wall's list. */
sealed class WallItem {
    /** A post's card, its post held by [vm]. */
    class Card(val vm: WallWidgetVM) : WallItem()

    /** A group wall's card of its members ([group]: the newest, and how many in all). */
    data class Members(val group: MemberGroup) : WallItem()

    /** A group wall's card, for its admins, of the requests to join it. */
    data class RequestMembership(val group: MemberGroup) : WallItem()

    object DiffUtilCallback : DiffUtil.ItemCallback<WallItem>() {
        override fun areItemsTheSame(oldItem: WallItem, newItem: WallItem) = when {
            oldItem is Card && newItem is Card -> oldItem.vm.post?.id == newItem.vm.post?.id
            else -> oldItem.javaClass == newItem.javaClass
        }

        override fun areContentsTheSame(oldItem: WallItem, newItem: WallItem) = when {
            oldItem is Card && newItem is Card -> oldItem.vm === newItem.vm
            else -> oldItem == newItem
        }
    }

    /** Builds a wall's entries for the signed-in account (the view models of the walls take it). */
    class Factory @Inject constructor(
        private val application: Application,
        private val postsRepository: PostsRepositoryV2,
        private val observeAccountGroups: ObserveAccountGroups,
        private val observeAccount: ObserveAccount,
    ) {
        /** [post]'s card; the failures of its steps go to [message]. [groupKey]: a group whose admins may change it, besides the post's own. */
        fun card(post: Post, message: MutableLiveData<SingleUseEvent<Throwable>>, groupKey: String? = post.groupKey): Card =
            Card(WallWidgetVM(groupKey, application, postsRepository, observeAccountGroups, observeAccount, message).also { it.setPost(post, false) })
    }
}
