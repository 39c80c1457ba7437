/*
 * Lists a conversation's members with a MembersAdapter and opens a member's profile on tap. The
 * view model is asked to load the conversation each time the view is created. Each emitted
 * conversation goes to a DividerColorBinder built with this fragment and 12. The companion
 * onConversation replaces the adapter's contents with the conversation's members.
 */
package uk.co.valroro.feature.message.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.ui.list.MembersAdapter
import uk.co.valroro.feature.message.R
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.databinding.FragmentChatMembersBinding
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder

/** The other members of a conversation (argument [ViewModelMessages.ARG_CONVERSATION_ID]); a member opens their profile. */
@AndroidEntryPoint
class ConversationMembersFragment : Hilt_ConversationMembersFragment(R.layout.fragmentChatMembers) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private val viewModel: ViewModelMessages by viewModels()

    private val binding by viewBinding(FragmentChatMembersBinding::bind)

    /**
     * The click lambda reads navigationHandler only when a row is tapped. Building the adapter at
     * construction, before injection, therefore does not touch the lateinit field.
     */
    private val adapter = MembersAdapter { navigationHandler.navigateToAuthorProfile(it.id) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener { navigationHandler.navigateUp() }
        val onConversation = DividerColorBinder(this, 12)
        viewModel.conversation.observe(viewLifecycleOwner) { onConversation(it) }
        // Called on every view creation, not only the first, unlike the load in ChatFragment.
        viewModel.loadConversation()
    }

    companion object {
        @JvmStatic
        fun onConversation(fragment: ConversationMembersFragment, conversation: Conversation): Any {
            // Replaces the whole member list with this conversation's members, then returns Unit
            // typed as Any.
            fragment.adapter.submit(conversation.members)
            return Unit
        }
    }
}
