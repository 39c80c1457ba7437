/*
 * Hosts the inbox list, backed by ViewModelMessages. onCreate may start a conversation from the
 * userId argument. onViewCreated wires the adapter, paging, pull to refresh and the two create
 * buttons, then observes conversations, requests, the conversation to open, and errors. Every
 * resume refreshes the list. Opening a conversation navigates to the chat screen with the
 * conversation's id under ARG_CONVERSATION_ID.
 */
package uk.co.valroro.feature.message.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.message.R
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.databinding.FragmentFmConversationsBinding
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.member.ui.groupInfo.FunctionAdapter2

/**
 * The messages tab: received friend requests and the account's conversations. A row opens its
 * thread, the button starts a new conversation, and an argument "userId" (deeplink://messages/ID)
 * opens the conversation with that member, started if there is none.
 */
@AndroidEntryPoint
class ConversationsFragment : Hilt_ConversationsFragment(R.layout.fragmentFmConversations) {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private val viewModel: ViewModelMessages by viewModels()

    private val binding by viewBinding(FragmentFmConversationsBinding::bind)

    /**
     * lateinit because its callbacks reference viewModel methods and it is built in onViewCreated;
     * reading it before then throws.
     */
    private lateinit var adapter: ConversationsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get accepts any value type and toString normalises it, so a numeric argument 42 becomes
        // "42". An empty value and "0" both become null, meaning no member.
        val userId = arguments?.get(ARG_USER_ID)?.toString()?.takeIf { it.isNotEmpty() && it != "0" }
        // Runs only on a first creation and never for the signed-in account's own id. If there is
        // no current account, any remaining id passes, because null never equals it.
        if (savedInstanceState == null && userId != null && userId != accountRepository.currentAccount()?.id) {
            viewModel.startConversationWith(userId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, and the observers below fill it again after
        // recreation.
        adapter = ConversationsAdapter(::openConversation, viewModel::acceptRequest, viewModel::ignoreRequest)
        val layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The listener reads positions from the same layoutManager the list uses.
        binding.recyclerView.addOnScrollListener(object : ConversationScrollListener(layoutManager) {
            override fun requestNextPage() = viewModel.loadNextPage()
        })
        // The refresh listener is a FunctionAdapter2 built with this fragment and 24.
        binding.swipeRefresh.setOnRefreshListener(FunctionAdapter2(this, 24))
        binding.fab.setOnClickListener { createConversation() }
        // The floating button and the second button lead to the same create screen.
        binding.buttonTwo.setOnClickListener { createConversation() }

        viewModel.conversations.observe(viewLifecycleOwner) { list ->
            binding.swipeRefresh.isRefreshing = list is EndlessList.Loading && list.records.isEmpty()
            adapter.setConversations(list.records)
            val empty = list is EndlessList.Ready && list.records.isEmpty()
            // The footer shows only for a finished load with no conversations; a load in progress
            // or an error hides it.
            binding.footerLayout.visibility = if (empty) View.VISIBLE else View.GONE
            // An error still passes its records to the adapter above, so whatever was listed stays
            // visible.
            if (list is EndlessList.Error) Snackbars(view).showError(list.error.message)
        }
        viewModel.requests.observe(viewLifecycleOwner, adapter::setRequests)
        viewModel.openConversation.observe(viewLifecycleOwner) { conversation ->
            conversation ?: return@observe
            // The view model is told before navigating. A value left in the LiveData would be
            // delivered again to the next observer when the view is recreated.
            viewModel.onConversationOpened()
            openConversation(conversation)
        }
        viewModel.errors.observe(viewLifecycleOwner) { Snackbars(view).showError(it.message) }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, including the first one and each return from another screen.
        refreshConversations()
    }

    fun refreshConversations() {
        viewModel.refresh()
    }

    private fun openConversation(conversation: Conversation) {
        findNavController().navigate(AppR.id.action_to_chat, bundleOf(ViewModelMessages.ARG_CONVERSATION_ID to conversation.id))
    }

    private fun createConversation() {
        findNavController().navigate(AppR.id.action_to_conversationCreate)
    }

    companion object {
        const val ARG_USER_ID = "userId"

        @JvmStatic
        fun refreshConversations(fragment: ConversationsFragment) = fragment.refreshConversations()
    }
}
