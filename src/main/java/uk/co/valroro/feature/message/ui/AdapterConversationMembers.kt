/*
 * Lists friends as checkable rows and keeps the chosen ones by friend id. setEndlessList replaces
 * the shown page without touching the selection, so chosen friends stay chosen after a search or
 * reload, even when they are no longer listed. A click toggles the friend first, then reports
 * ACTION_ADD or ACTION_REMOVE based on the new state.
 */
package uk.co.valroro.feature.message.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.theme.ThemeDrawables

/**
 * The friends a new conversation can be started with; a tap toggles a friend and reports
 * [ACTION_ADD] or [ACTION_REMOVE] to [actionListener]. The selection outlives list reloads.
 */
class AdapterConversationMembers(
    private val color: ThemeDrawables.Family,
    private val actionListener: (Friend, Int) -> Unit,
) : RecyclerView.Adapter<AdapterConversationMembers.Holder>() {

    private var friends: List<Friend> = emptyList()
    private var complete = false
    /**
     * Keyed by id, so the same friend arriving in a different list page is still one entry.
     * Insertion order keeps getSelectedMembers in the order the friends were picked.
     */
    private val selected = LinkedHashMap<String, Friend>()

    fun setEndlessList(list: EndlessList<Friend>) {
        friends = list.records
        // complete is true only for a Ready list with no records. A Ready list with records, and
        // every other state, counts as not complete.
        complete = list is EndlessList.Ready && list.records.isEmpty()
        notifyDataSetChanged()
    }

    fun isComplete(): Boolean = complete

    fun getSelectedMembers(): List<Friend> = selected.values.toList()

    fun getSelection(): List<Friend> = getSelectedMembers()

    /** Selects an unselected friend and deselects a selected one. */
    fun toggle(friend: Friend) {
        // remove returns null only when the id was absent, so it doubles as the membership test. A
        // selected friend is just removed; an unselected one is added.
        if (selected.remove(friend.id) == null) selected[friend.id] = friend
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = friends.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(AppR.layout.item_conversation_member, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val friend = friends[position]
        holder.name.text = friend.getNameForDisplay()
        holder.name.isChecked = friend.id in selected
        holder.name.setOnClickListener {
            toggle(friend)
            // The selection is read after toggle has changed it, so a friend just added reports
            // ACTION_ADD (2) and one just removed reports ACTION_REMOVE (3).
            actionListener(friend, if (friend.id in selected) ACTION_ADD else ACTION_REMOVE)
        }
    }

    class Holder(val name: CheckedTextView) : RecyclerView.ViewHolder(name)

    companion object {
        const val ACTION_ADD = 2
        const val ACTION_REMOVE = 3
    }
}
