/*
 * Shows a paged list of members for a group, its membership requests, an event or a post, chosen
 * by ARG_TYPE and loaded through MembersFragmentVM from ARG_ID. onViewCreated sets the toolbar
 * title and builds a MembersAdapter. A tap on a row opens a profile, and a long press confirms a
 * friend request. The list asks for the next page as it nears its end, and only a group gets the
 * search box. Observers for the list, the loading flag and friend-request answers are added before
 * viewModel.load runs at the end. Callers build the arguments with buildArguments.
 */
package uk.co.valroro.feature.member.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.ui.follower.FriendRequestDialog
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder
import uk.co.valroro.feature.member.ui.groupInfo.FunctionAdapter2

/**
 * A list of members by [MembersType]: a group's members (searched by name) or membership requests,
 * an event's attendees or a post's likers. A member opens their profile feed; a long press offers
 * them a friend request; pulled down, the list loads anew.
 */
abstract class MembersFragment : Fragment() {

    /**
     * The constant's name is stored in the arguments and read back with valueOf.
     */
    enum class MembersType { GROUP, REQUESTS, EVENT, LIKES }

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private val viewModel: MembersFragmentVM by viewModels()
    /**
     * onMembersList reads this field, so it must be set in onViewCreated before the members
     * observer is added.
     */
    private lateinit var adapter: MembersAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppR.layout.fragment_members, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val toolbar = view.findViewById<AppToolbar>(AppR.id.members_toolbar)
        toolbar.title = args.getString(ARG_TITLE)
        toolbar.setNavigationOnClickListener { navigationHandler.navigateUp() }
        // The dialog is built here, not injected, with an ErrorCodeMapper over the application.
        val friendRequestDialog = FriendRequestDialog(FriendRequestDialog.ErrorCodeMapper(requireActivity().application))
        adapter = MembersAdapter({ position, member ->
            friendRequestDialog.confirm(view.context, member.getNameForDisplay()) {
                // The position comes from the long-pressed holder, so the view model can later
                // replace that row with the member the server returns.
                viewModel.sendFriendRequest(MemberListEntry(position, member))
            }
        }) { navigationHandler.navigateToAuthorProfile(it.id) }
        val list = view.findViewById<RecyclerView>(AppR.id.members_recycler)
        val layoutManager = LinearLayoutManager(view.context)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count. With 20 rows, showing index 15 (15 >= 20 - 5) asks
                // for more. The view model ignores the call while a page is in flight or when no
                // next page remains.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 5) viewModel.loadNextPage()
            }
        })
        // A missing type falls back to GROUP.
        val type = MembersType.valueOf(args.getString(ARG_TYPE) ?: MembersType.GROUP.name)
        val search = view.findViewById<EditText>(AppR.id.members_search)
        if (type == MembersType.GROUP) {
            search.visibility = View.VISIBLE
            search.doAfterTextChanged { viewModel.onQueryChanged(it.toString()) }
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(AppR.id.members_refresh)
        refresh.setOnRefreshListener(FunctionAdapter2(this, 1))
        // The spinner follows isLoading(), not the pull gesture, so it stops only when the view
        // model reports the load finished.
        viewModel.isLoading().observe(viewLifecycleOwner, refresh::setRefreshing)
        val onMembersList = DividerColorBinder(this, 7)
        viewModel.getMembers().observe(viewLifecycleOwner) { members ->
            onMembersList(ArrayList(members.records))
            // On an error the rows stay and a snackbar shows it. When the error holds no
            // throwable, its message is wrapped in an Exception for the ErrorMapper.
            if (members is EndlessList.Error) showError(Snackbars(view), this, members.error.error ?: Exception(members.error.message))
        }
        viewModel.getFriendRequests().observe(viewLifecycleOwner) { result ->
            result.onSuccess { Snackbars(view).show(getString(AppR.string.members_friend_request_sent, it.getNameForDisplay())) }
                .onFailure { Snackbars(view).showError(friendRequestDialog.errorText(it)) }
        }
        // Runs after the observers are in place. The view model starts only its first load and
        // ignores later calls, so a recreated view does not restart the list.
        viewModel.load(args.getString(ARG_ID).orEmpty(), type)
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_MembersFragment_EntryPoint()

    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * groupId is the id the view model loads by, which for an event or post list is that
         * item's id. The title may be null and is set on the toolbar as is.
         */
        fun buildArguments(groupId: String, type: MembersType, title: String?): Bundle =
            bundleOf(ARG_ID to groupId, ARG_TYPE to type.name, ARG_TITLE to title)

        /** The members listed (DividerColorBinder 7). */
        @JvmStatic
        fun onMembersList(fragment: MembersFragment, members: ArrayList<*>): Any {
            // Each element is cast to Friend; any other element throws ClassCastException.
            fragment.adapter.submit(members.map { it as Friend })
            return Unit
        }

        /** Pulled down, the list loads anew. */
        @JvmStatic
        fun refreshMembers(fragment: MembersFragment) = fragment.viewModel.refresh()

        @JvmStatic
        fun showError(snackbars: Snackbars, fragment: MembersFragment, error: Throwable) {
            // The injected ErrorMapper turns the throwable into display text.
            snackbars.showError(fragment.errorMapper.map(error))
        }
    }
}

internal class MembersAdapter(
    private val onLongPress: ((Int, Friend) -> Unit)? = null,
    private val onMember: (Friend) -> Unit,
) : RecyclerView.Adapter<MembersAdapter.Holder>() {
    private var members: List<Friend> = emptyList()

    fun submit(members: List<Friend>) {
        this.members = members
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(AppR.layout.item_member, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = members[position]
        holder.name.text = member.getNameForDisplay()
        holder.name.setOnClickListener { onMember(member) }
        // The position is read when the press happens, not at bind time. It can be
        // RecyclerView.NO_POSITION while the row is being removed; the view model then finds no
        // row to replace but still reports the answer.
        onLongPress?.let { onLong -> holder.name.setOnLongClickListener { onLong(holder.bindingAdapterPosition, member); true } }
    }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)
}
