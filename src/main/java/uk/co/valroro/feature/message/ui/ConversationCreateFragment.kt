/*
 * Lets the user pick friends to start a new conversation, with a search field, a paged member list
 * and a row of chips for the current picks. Typing in the search box drives the view model, whose
 * endless list is fed into AdapterConversationMembers. Adapter clicks come back through
 * onFriendClicked, which adds or removes a chip. The chip count caps the selection and gates the
 * next menu item. When the view model emits a created conversation, this screen is popped and the
 * conversation is opened through navigationHandler.
 */
package uk.co.valroro.feature.message.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.ui.main.ArchiveMenuClickListener
import uk.co.valroro.feature.message.R
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.databinding.FragmentFmNewConversationBinding
import uk.co.valroro.feature.message.databinding.ViewMultiselectDropdownChipBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.lib.resources.R as Resources
import uk.co.valroro.lib.view.FragmentExt.popBackStackIfNotFinishing
import uk.co.valroro.lib.view.ViewExt.hideKeyboard
import uk.co.valroro.lib.view.ViewExt.showKeyboard
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

@AndroidEntryPoint
public class ConversationCreateFragment :
    Hilt_ConversationCreateFragment(R.layout.fragment_fm_new_conversation) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private val viewModel: ViewModelCreateConversation by viewModels()

    private val circularReveal = createCircularReveal(this)

    private val binding by viewBinding(FragmentFmNewConversationBinding::bind)

    private lateinit var nextButton: MenuItem

    private lateinit var adapter: AdapterConversationMembers

    /**
     * Kept so onDestroyView can detach the same listener that setupRecyclerView added.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Handles back with the keyboard hidden before leaving the screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // Disabled first, so any later back press skips this callback and goes to the
            // dispatcher's other handlers.
            isEnabled = false

            requireView().hideKeyboard()
            this@ConversationCreateFragment.popBackStackIfNotFinishing()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the fragment as lifecycle owner ties the callback's registration to this
        // fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        onBackPressedCallback.isEnabled = true
    }

    override fun onDestroyView() {
        // The binding is rebuilt from the current view, and nothing happens when there is no view.
        view?.let { FragmentFmNewConversationBinding.bind(it).membersList }?.also { recyclerView ->
            scrollListener?.let(recyclerView::removeOnScrollListener)

            // Detaching the adapter drops the list's hold on it, and through its listener on this
            // fragment, before the view is released.
            recyclerView.adapter = null
        }

        scrollListener = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Paired with viewModel.onPause, so the view model is set up again on each resume.
        viewModel.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before anything calls updateNextButton, since nextButton is lateinit.
        nextButton = createNextMenuItem()

        // Setup the search field
        binding.fmSearchBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only terms of two or more characters search. For example, "a" leaves the current
            // list as it is, "ab" shows the spinner and searches, and clearing the box brings back
            // the default list.
            override fun afterTextChanged(s: Editable?) {
                val term = s.toString()
                when {
                    term.length >= 2 -> {
                        setLoadingState(true)
                        viewModel.onSearchTermChanged(term)
                    }
                    term.isEmpty() -> viewModel.showDefaultList()
                }
            }
        })

        setupRecyclerView(view)
        observeViewModel()

        updateNextButton()

        viewModel.showDefaultList()

        // Runs after setupRecyclerView, because adapter is lateinit. It adds a chip for each
        // member the adapter reports as selected.
        adapter.getSelectedMembers().forEach(::addFriendChip)

        observeRevealState()
    }

    /**
     * Chips are both the visible selection and the count used for the limit and the next button.
     */
    private fun addFriendChip(friend: Friend) {
        // Bail if we hit the member limit.
        if (binding.selectedMembersLayout.childCount >= MAX_MEMBER_COUNT) {
            // The adapter has already marked this friend, so toggling undoes that to keep it in
            // step with the chips.
            adapter.toggle(friend)

            Snackbars(requireView()).showMessage("You can select a maximum of 50 members")
            return
        }

        val chip = ViewMultiselectDropdownChipBinding.inflate(
            LayoutInflater.from(binding.selectedMembersLayout.context),
            binding.selectedMembersLayout,
            false
        )

        // Each chip gets its own generated id, and its tag holds the friend id so removeFriendChip
        // can find it.
        chip.root.id = View.generateViewId()
        chip.root.tag = friend.id
        chip.chipText.text = friend.getNameForDisplay()
        chip.root.setOnClickListener { deselectFriend(friend, it) }

        binding.selectedMembersLayout.addView(chip.root)
        binding.selectedMembersFlow.addView(chip.root)

        updateNextButton()
    }

    /**
     * The action codes must match those the adapter passes to actionListener.
     */
    private fun onFriendClicked(friend: Friend, action: Int) {
        when (action) {
            ACTION_ADD_FRIEND -> addFriendChip(friend)
            ACTION_REMOVE_FRIEND -> removeFriendChip(friend)
        }
    }

    /**
     * Called from a chip tap, so the adapter's selection is toggled as well as the chip removed.
     */
    private fun deselectFriend(friend: Friend, it: View) {
        adapter.toggle(friend)
        removeFriendChip(friend)
    }

    private fun setupRecyclerView(view: View) {
        val layoutManager = LinearLayoutManager(view.context)

        val color = ThemeDrawables(view.context)
            .getFamily(ColorFamily.Post.getOrCreate(view.context))

        adapter = AdapterConversationMembers(
            color = color,
            actionListener = ::onFriendClicked
        )
        binding.membersList.also { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager

            // createScrollListener asks for the next page through fetchNextPage.
            val listener = createScrollListener(layoutManager)
            scrollListener = listener
            recyclerView.addOnScrollListener(listener)
        }
    }

    private fun createScrollListener(layoutManager: LinearLayoutManager): ConversationScrollListener {
        return object : ConversationScrollListener(layoutManager) {

            override fun requestNextPage() {
                fetchNextPage()
            }
        }
    }

    /**
     * No request is made once the adapter reports the list complete.
     */
    private fun fetchNextPage() {
        if (adapter.isComplete()) {
            return
        }
        viewModel.loadNextPage()
    }

    /**
     * Next is enabled only while at least one chip is shown.
     */
    private fun updateNextButton() {
        nextButton.isEnabled = binding.selectedMembersLayout.childCount > 0
    }

    private fun createNextMenuItem(): MenuItem {
        val menuItem = binding.toolbar.menu.add(
            0,
            R.id.menu_next,
            1,
            Resources.string.next
        )

        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menuItem.isEnabled = false
        menuItem.setOnMenuItemClickListener(ArchiveMenuClickListener(this, 2))

        return menuItem
    }

    /**
     * Sends the adapter's selection to the view model. The result arrives through
     * getConversationLiveData.
     */
    private fun onNextMenuItemClicked(it: MenuItem): Boolean {
        viewModel.createConversation(adapter.getSelection())

        return true
    }

    /**
     * Matches chips by their tag, the friend id set in addFriendChip, then refreshes the next
     * button.
     */
    private fun removeFriendChip(friend: Friend) {
        // Loop through all children; remove the one matching the id
        for (i in 0..binding.selectedMembersLayout.childCount) {
            val chip = binding.selectedMembersLayout.getChildAt(i)

            if (friend.id == chip?.tag) {
                binding.selectedMembersFlow.removeView(chip)
                binding.selectedMembersLayout.removeView(chip)
            }
        }

        updateNextButton()
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view rather than the fragment.
     */
    private fun observeViewModel() {
        viewModel
            .getEndlessList()
            .observe(viewLifecycleOwner) { endlessList ->
                setLoadingState(false)

                adapter.setEndlessList(endlessList)
            }

        viewModel
            .getErrors()
            .observe(viewLifecycleOwner) {
                // Only tell the user about errors caused by a missing connection
                if (!Network(requireActivity().application).isOnline()) {
                    Snackbars(requireView()).showNoConnection()
                }
            }

        viewModel
            .getConversationLiveData()
            .observe(viewLifecycleOwner, ::navigateToConversation)
    }

    /**
     * A null value is ignored. Otherwise this screen is popped before the conversation is opened,
     * with its id converted to Long.
     */
    private fun navigateToConversation(conversation: Conversation?) {
        conversation?.let {
            findNavController().popBackStack()
            navigationHandler.openConversation(conversation.id.toLong())
        }
    }

    /**
     * The search icon and the progress bar swap places, so only one shows at a time.
     */
    private fun setLoadingState(isLoading: Boolean) {
        binding.icSearch.visibility = if (!isLoading) View.VISIBLE else View.GONE
        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Starts the reveal on the root view and waits for it to finish before focusing the search
     * field.
     */
    private fun observeRevealState() {
        val rootView = requireView()
        circularReveal
            .reveal(rootView)
            .getFinishedLiveData()
            .observe(viewLifecycleOwner) {
                // Once the reveal has finished, put focus on the search text field and bring up the keyboard
                WeakReference(binding.fmSearchBox).apply {
                    get()?.post {
                        // The posted block may run after the view is gone, so focus and keyboard
                        // are skipped then.
                        if (view != null) {
                            get()?.requestFocus()
                            get()?.showKeyboard()
                        }
                    }
                }
            }
    }

    companion object {
        /** The next item starts the conversation with the members chosen. */
        @JvmStatic
        fun onMenuItemClicked(fragment: ConversationCreateFragment, item: MenuItem): Boolean = fragment.onNextMenuItemClicked(item)


        /**
         * Action codes passed with a friend by the adapter's actionListener.
         */
        private const val ACTION_ADD_FRIEND = 2

        private const val ACTION_REMOVE_FRIEND = 3

        /**
         * Must match the number in the snackbar text shown by addFriendChip.
         */
        private const val MAX_MEMBER_COUNT = 50
    }
}
