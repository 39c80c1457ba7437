/*
 * Abstract member directory screen, made concrete for Hilt by its nested EntryPoint class.
 * onViewCreated wires the views to a fragment-scoped MembersDirectoryVM. Scrolling near the end
 * asks for the next page, each search edit sends the query, and the filters button opens
 * FiltersActivity. LiveData from the view model fills MembersDirectoryAdapter, opens a requested
 * conversation and shows errors in a snackbar. The adapter's rows send their item back through the
 * onMember and onMessage callbacks.
 */
package uk.co.valroro.feature.member.ui.directory

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.ui.filter.FiltersActivity
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars

/** Everyone in the community, searched by name: a row opens the member's profile, its button a conversation. */
abstract class MembersDirectoryFragment : Fragment() {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Scoped to this fragment, so the list and query outlive a recreated view.
     */
    private val viewModel: MembersDirectoryVM by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppR.layout.fragment_members_directory, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppToolbar>(AppR.id.directory_toolbar).setNavigationOnClickListener { navigationHandler.navigateUp() }
        // A row opens the member's profile and the message button asks the view model for a
        // conversation.
        val adapter = MembersDirectoryAdapter(
            onMember = { navigationHandler.navigateToAuthorProfile(it.member.id) },
            onMessage = viewModel::message,
        )
        val list = view.findViewById<RecyclerView>(AppR.id.directory_list)
        val layoutManager = LinearLayoutManager(view.context)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count, and a page is asked for once the last visible row
                // is within five of the end. For example, with 20 rows, showing row 15 calls
                // loadNextPage, and every further downward scroll there calls it again.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 5) viewModel.loadNextPage()
            }
        })
        view.findViewById<Button>(AppR.id.directory_filters).setOnClickListener { FiltersActivity.start(view.context) }
        // Only afterTextChanged acts, passing the whole current text on each edit.
        view.findViewById<EditText>(AppR.id.directory_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = viewModel.onQueryChanged(s.toString())
        })
        // Records are shown in every state, so Loading and Error keep the rows on screen, and each
        // Error emission shows a snackbar.
        viewModel.getItems().observe(viewLifecycleOwner) { items ->
            adapter.submit(items.records)
            // When the error carries no Throwable, its message is wrapped in an Exception for the
            // error mapper.
            if (items is EndlessList.Error) Snackbars(view).showError(errorMapper.map(items.error.error ?: Exception(items.error.message)))
        }
        // A null conversation is skipped. The view model is told it was opened before navigating,
        // and the string id is parsed as a Long, which throws for a non-numeric id.
        viewModel.getConversation().observe(viewLifecycleOwner) { conversation ->
            conversation ?: return@observe
            viewModel.onConversationOpened()
            navigationHandler.openConversation(conversation.id.toLong())
        }
        viewModel.getErrors().observe(viewLifecycleOwner) { showError(Snackbars(view), this, it.error ?: Exception(it.message)) }
        // The current account id may be null when there is no account.
        viewModel.start(accountRepository.currentAccount()?.id)
    }

    /**
     * Concrete Hilt subclass that is actually instantiated.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_MembersDirectoryFragment_EntryPoint()

    companion object {
        @JvmStatic
        fun showError(snackbars: Snackbars, fragment: MembersDirectoryFragment, error: Throwable) {
            snackbars.showError(fragment.errorMapper.map(error))
        }
    }
}

/**
 * Holds the directory rows and rebinds them all on each submit.
 */
class MembersDirectoryAdapter(
    private val onMember: (MemberDirectoryListItem) -> Unit,
    private val onMessage: (MemberDirectoryListItem) -> Unit,
) : RecyclerView.Adapter<MembersDirectoryAdapter.MemberDirectoryMemberViewHolder>() {
    private var items: List<MemberDirectoryListItem> = emptyList()

    fun submit(items: List<MemberDirectoryListItem>) {
        this.items = items
        // Every submit redraws all rows, with no diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberDirectoryMemberViewHolder =
        MemberDirectoryMemberViewHolder(LayoutInflater.from(parent.context).inflate(AppR.layout.item_directory_member, parent, false), onMember, onMessage)

    override fun onBindViewHolder(holder: MemberDirectoryMemberViewHolder, position: Int) = holder.bind(items[position])

    /** A member's row: the row and the avatar open the member's profile (primary, tertiary), the button a conversation (secondary). */
    class MemberDirectoryMemberViewHolder(
        view: View,
        private val onMember: (MemberDirectoryListItem) -> Unit,
        private val onMessage: (MemberDirectoryListItem) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(AppR.id.directory_member_name)
        val message: Button = view.findViewById(AppR.id.directory_member_message)
        val avatar: ImageView = view.findViewById(AppR.id.directory_member_avatar)
        // The item last bound, read when a click arrives.
        private var item: MemberDirectoryListItem? = null

        // Listeners are set once per holder, and the click handlers read the holder's item at
        // click time, so rebinding needs no new listeners.
        init {
            view.setOnClickListener(MemberViewHolderClickListener(this, 0))
            message.setOnClickListener(MemberViewHolderClickListener(this, 1))
            avatar.setOnClickListener(MemberViewHolderClickListener(this, 2))
        }

        fun bind(item: MemberDirectoryListItem) {
            this.item = item
            name.text = item.member.getNameForDisplay()
            // GONE also drops the button's space from the row.
            message.visibility = if (item.canMessage) View.VISIBLE else View.GONE
            // Uses the first avatar version's url. With no avatar, the url is null and the
            // placeholder stays, cropped to a circle like the photo.
            Glide.with(avatar).load(item.member.avatar?.versions?.firstOrNull()?.url)
                .placeholder(uk.co.valroro.lib.resources.R.drawable.n).circleCrop().into(avatar)
        }

        // A click that arrives before the first bind finds item null and does nothing.
        companion object {
            @JvmStatic
            fun onPrimaryClick(holder: MemberDirectoryMemberViewHolder, view: View) {
                holder.item?.let(holder.onMember)
            }

            @JvmStatic
            fun onSecondaryClick(holder: MemberDirectoryMemberViewHolder, view: View) {
                holder.item?.let(holder.onMessage)
            }

            @JvmStatic
            fun onTertiaryClick(holder: MemberDirectoryMemberViewHolder, view: View) {
                holder.item?.let(holder.onMember)
            }
        }
    }
}
