/*
 * Shows one of two member lists in a RecyclerView, choosing followers or following from the
 * ARG_TYPE argument. It shares FriendsPagerActivityVM with its parent fragment, so both tabs read
 * the same lists. onViewCreated builds a FriendsAdapter whose row callbacks open a profile, toggle
 * following or confirm a friend request. It then observes the chosen list and the friend-request
 * results. The class is abstract, so instances come from newInstance, which creates the injectable
 * EntryPoint subclass and stores the type in its arguments.
 */
package uk.co.valroro.feature.member.ui.follower

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.ui.Snackbars

/**
 * One tab of the pager: the member's followers (each can be followed back or sent a friend request)
 * or the members they follow (each can be unfollowed). A row opens the member's profile.
 */
abstract class FriendsListFragment : Fragment() {

    @Inject
    lateinit var friendRequestDialog: FriendRequestDialog

    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * The owner is the parent fragment, so this must be a child fragment; requireParentFragment
     * throws otherwise. Both tabs get one view model instance.
     */
    private val viewModel: FriendsPagerActivityVM by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * A missing argument falls back to FOLLOWERS. A stored name that matches no FriendsListType
     * constant makes valueOf throw.
     */
    private val type: FriendsListType
        get() = FriendsListType.valueOf(requireArguments().getString(ARG_TYPE) ?: FriendsListType.FOLLOWERS.name)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val following = type == FriendsListType.FOLLOWING
        // onFollow sends the opposite of the tab: on the following tab it passes false (unfollow),
        // and on the followers tab it passes true (follow back).
        val adapter = FriendsAdapter(
            following,
            onMember = { navigationHandler.navigateToAuthorProfile(it.friend.id) },
            onFollow = { viewModel.setFollowing(it.friend.id, !following) },
            onFriendRequest = { member ->
                friendRequestDialog.confirm(view.context, member.friend.getNameForDisplay()) {
                    // An id that does not parse as a number sends nothing and shows no error.
                    member.friend.id.toLongOrNull()?.let(viewModel::sendFriendRequest)
                }
            },
        )
        (view as RecyclerView).adapter = adapter
        // Each tab observes only its own list, through viewLifecycleOwner, so the observers go
        // when the view is destroyed.
        val list = if (following) viewModel.friendsListLiveData else viewModel.followersListLiveData
        list.observe(viewLifecycleOwner) { members ->
            adapter.submit(members.records)
            // On an error the rows already loaded stay, and the message is shown over them.
            if (members is EndlessList.Error) Snackbars(view).showError(members.error.message)
        }
        // Only failures are shown here; a successful request gives no message in this tab.
        viewModel.friendResultLiveData.observe(viewLifecycleOwner) { result ->
            result.exceptionOrNull()?.let { Snackbars(view).showError(friendRequestDialog.errorText(it)) }
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_FriendsListFragment_EntryPoint()

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"

        /**
         * The enum is stored by name, and the type getter reads it back with valueOf.
         */
        fun newInstance(type: FriendsListType): FriendsListFragment =
            EntryPoint().apply { arguments = bundleOf(ARG_TYPE to type.name) }
    }
}

private class FriendsAdapter(
    private val following: Boolean,
    private val onMember: (FriendContext) -> Unit,
    private val onFollow: (FriendContext) -> Unit,
    private val onFriendRequest: (FriendContext) -> Unit,
) : RecyclerView.Adapter<FriendsAdapter.Holder>() {
    private var members: List<FriendContext> = emptyList()

    fun submit(members: List<FriendContext>) {
        this.members = members
        // Every row is rebound; old and new members are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount() = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(AppR.layout.item_friend, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = members[position]
        holder.name.text = member.friend.getNameForDisplay()
        // Listeners are set again on each bind, so a recycled holder acts on the member it now
        // shows.
        holder.name.setOnClickListener { onMember(member) }
        // On the following tab the button reads unfollow and the request button is hidden. On the
        // followers tab it reads follow and the request button shows.
        holder.follow.setText(if (following) AppR.string.friends_unfollow else AppR.string.friends_follow)
        holder.follow.setOnClickListener { onFollow(member) }
        holder.request.visibility = if (following) View.GONE else View.VISIBLE
        holder.request.setOnClickListener { onFriendRequest(member) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(AppR.id.friend_name)
        val follow: Button = view.findViewById(AppR.id.friend_follow)
        val request: Button = view.findViewById(AppR.id.friend_request)
    }
}
