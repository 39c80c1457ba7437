/*
 * Shows one conversation thread and sends new messages through ViewModelMessages. onViewCreated
 * wires the toolbar, the message list pinned to its bottom, and the send button. It then observes
 * the conversation title, the messages, send results and errors on the view's lifecycle. The
 * thread is loaded only on a fresh start, not when restoring from saved state. MessagesAdapter and
 * MessageViewHolder render each message as its author and body.
 */
package uk.co.valroro.feature.message.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.ui.Snackbars

/**
 * One conversation: its messages, oldest first, and the field to send the next one. It is marked
 * seen when opened and whenever a message arrives while it is shown.
 */
abstract class ChatFragment : Fragment() {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation but not the fragment
     * itself.
     */
    private val viewModel: ViewModelMessages by viewModels()

    private val adapter = MessagesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppR.layout.fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<AppToolbar>(AppR.id.chat_toolbar)
        val list = view.findViewById<RecyclerView>(AppR.id.chat_messages)
        val input = view.findViewById<EditText>(AppR.id.chat_input)
        // stackFromEnd lays rows out from the bottom, so a short thread sits just above the input
        // instead of at the top.
        list.layoutManager = LinearLayoutManager(view.context).apply { stackFromEnd = true }
        list.adapter = adapter
        toolbar.setNavigationOnClickListener { navigationHandler.navigateUp() }
        toolbar.menu.add(AppR.string.chat_members).setOnMenuItemClickListener {
            // Forwards this fragment's own arguments, so the members screen receives the same
            // conversation id. requireArguments throws if the fragment has no arguments.
            findNavController().navigate(AppR.id.action_to_conversationMembers, requireArguments())
            true
        }
        // The text is sent as typed, even when empty. The field is cleared only when a successful
        // send result arrives, in onSendResult.
        view.findViewById<Button>(AppR.id.chat_send).setOnClickListener { viewModel.send(input.text.toString()) }

        viewModel.conversation.observe(viewLifecycleOwner) { toolbar.title = it.title() }
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            adapter.submit(messages)
            // Jumps to the last index after each update; for example, 12 messages scroll to
            // position 11. An empty list is skipped because -1 is not a valid position.
            if (messages.isNotEmpty()) list.scrollToPosition(messages.size - 1)
        }
        viewModel.sendResults.observe(viewLifecycleOwner) { result -> onSendResult(this, Snackbars(view), result) }
        viewModel.errors.observe(viewLifecycleOwner) { Snackbars(view).showError(it.message) }
        // Skipped when restoring from saved state, which relies on the view model's existing data.
        if (savedInstanceState == null) viewModel.loadThread()
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_ChatFragment_EntryPoint()

    companion object {
        /** A sent message clears the field; a failed one leaves it and says so. */
        @JvmStatic
        fun onSendResult(fragment: ChatFragment, snackbars: Snackbars, result: Result<Unit>) {
            if (result.isSuccess) {
                // Looks the input up again instead of capturing it. If the view is already gone
                // when the result arrives, the null-safe chain does nothing.
                fragment.view?.findViewById<EditText>(AppR.id.chat_input)?.text?.clear()
            } else {
                snackbars.showError(fragment.getString(AppR.string.chat_send_failed))
            }
        }
    }
}

/**
 * Holds a plain list that submit replaces wholesale; every update rebinds all rows, since no
 * diffing is done.
 */
class MessagesAdapter : RecyclerView.Adapter<MessageViewHolder>() {
    private var messages: List<ConversationMessage> = emptyList()

    fun submit(messages: List<ConversationMessage>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(LayoutInflater.from(parent.context).inflate(AppR.layout.item_chat_message, parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) = holder.bind(messages[position])
}

class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val author: TextView = view.findViewById(AppR.id.message_author)
    private val body: TextView = view.findViewById(AppR.id.message_body)

    fun bind(message: ConversationMessage) {
        // A message without an author shows an empty author line rather than failing.
        author.text = message.author?.getNameForDisplay().orEmpty()
        body.text = message.body
    }
}
