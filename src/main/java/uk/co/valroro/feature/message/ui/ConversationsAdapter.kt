/*
 * Shows two lists in one RecyclerView: positions from 0 up to requests.size are request rows, and
 * the rest are conversation rows offset by that size. Each setter replaces one list and rebinds
 * every row. The view type picks the layout and holder. onBindViewHolder then dispatches on the
 * holder's class and hands each row the callbacks given to the constructor.
 */
package uk.co.valroro.feature.message.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationRequest

/** The inbox: received friend requests first, then the conversations, latest first. */
class ConversationsAdapter(
    private val onConversation: (Conversation) -> Unit,
    private val onAccept: (ConversationRequest) -> Unit,
    private val onIgnore: (ConversationRequest) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var requests: List<ConversationRequest> = emptyList()
    private var conversations: List<Conversation> = emptyList()

    fun setRequests(requests: List<ConversationRequest>) {
        this.requests = requests
        notifyDataSetChanged()
    }

    fun setConversations(conversations: List<Conversation>) {
        this.conversations = conversations
        notifyDataSetChanged()
    }

    /**
     * For example, 2 requests and 5 conversations give 7 rows.
     */
    override fun getItemCount(): Int = requests.size + conversations.size

    /**
     * With 2 requests, positions 0 and 1 are request rows and position 2 is the first
     * conversation.
     */
    override fun getItemViewType(position: Int): Int = if (position < requests.size) TYPE_REQUEST else TYPE_CONVERSATION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_REQUEST) {
            RequestViewHolder(inflater.inflate(AppR.layout.item_conversation_request, parent, false))
        } else {
            ConversationViewHolder(inflater.inflate(AppR.layout.item_conversation, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is no else branch. onCreateViewHolder creates only these two holder classes, so
        // every holder matches one case.
        when (holder) {
            is RequestViewHolder -> holder.bind(requests[position], onAccept, onIgnore)
            is ConversationViewHolder -> holder.bind(conversations[position - requests.size], onConversation)
        }
    }

    private companion object {
        const val TYPE_REQUEST = 1
        const val TYPE_CONVERSATION = 2
    }
}

class ConversationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById(AppR.id.conversation_title)
    private val lastMessage: TextView = view.findViewById(AppR.id.conversation_last_message)
    private val badge: TextView = view.findViewById(AppR.id.conversation_badge)

    fun bind(conversation: Conversation, listener: (Conversation) -> Unit) {
        title.text = conversation.title()
        lastMessage.text = conversation.lastMessage?.body.orEmpty()
        // The count text is set even when it is zero; in that case the badge is hidden rather than
        // showing 0.
        badge.text = conversation.unreadCount.toString()
        badge.visibility = if (conversation.unreadCount > 0) View.VISIBLE else View.GONE
        // The listener is reset on each bind, so a recycled row opens the conversation it now
        // shows, not the one it showed before.
        itemView.setOnClickListener { listener(conversation) }
    }
}

class RequestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val name: TextView = view.findViewById(AppR.id.request_name)
    private val accept: Button = view.findViewById(AppR.id.request_accept)
    private val ignore: Button = view.findViewById(AppR.id.request_ignore)

    fun bind(request: ConversationRequest, onAccept: (ConversationRequest) -> Unit, onIgnore: (ConversationRequest) -> Unit) {
        // The friend's display name fills the messages_request_title format string.
        name.text = itemView.context.getString(AppR.string.messages_request_title, request.friend.getNameForDisplay())
        // Both buttons are rebound on each bind, so a recycled row acts on its current request.
        accept.setOnClickListener { onAccept(request) }
        ignore.setOnClickListener { onIgnore(request) }
    }
}
