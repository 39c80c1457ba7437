/*
 * Builds the rows of the hashtag and member suggestion lists. Both adapters share
 * SuggestionViewHolder, a bare TextView made in code, and the private diff helper, which sees two
 * items as one row when their key (tag or id) matches and as unchanged when equals holds. Binding
 * sets the row text and a click listener that hands the bound item to the adapter's onClick.
 * Member rows also get a placeholder icon at their start.
 */
package uk.co.valroro.feature.mention.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.theme.ThemeDrawables

/** One suggestion row: a text, with an icon at its start for members. */
class SuggestionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context)) {
    val text = itemView as TextView

    init {
        // Converts 12 dp to pixels and truncates, so density 2.0 gives 24 px and density 1.5 gives
        // 18 px.
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        text.compoundDrawablePadding = pad
        // The view is not inflated from a parent, so it has no layout params of its own. Full
        // width makes the whole row tappable.
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

/** Hashtag suggestions: "#tag"; a tap picks it. */
class MentionHashtagsAdapter(
    private val onClick: (HashtagItem) -> Unit,
) : ListAdapter<HashtagItem, SuggestionViewHolder>(diff { it.tag }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SuggestionViewHolder(parent)

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = "#${item.tag}"
        // Setting the listener on every bind means a recycled holder always passes the item it
        // shows now.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}

/** Member suggestions: avatar placeholder and name; a tap picks the member. */
class MentionUsersAdapter(
    private val family: ThemeDrawables.Family,
    private val onClick: (Friend) -> Unit,
) : ListAdapter<Friend, SuggestionViewHolder>(diff { it.id }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SuggestionViewHolder(parent)

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val friend = getItem(position)
        holder.text.text = friend.getNameForDisplay()
        // Converts 32 dp to a square icon size. At density 3.0 that is 96 px.
        val size = (32 * holder.itemView.resources.displayMetrics.density).toInt()
        // setCompoundDrawablesRelative draws with the drawable's existing bounds, so without
        // setBounds the icon would have no size.
        holder.text.setCompoundDrawablesRelative(family.placeholder.apply { setBounds(0, 0, size, size) }, null, null, null)
        holder.itemView.setOnClickListener { onClick(friend) }
    }
}

/**
 * Matching keys let DiffUtil update a changed item in its place instead of removing the row and
 * inserting a new one.
 */
private fun <T : Any> diff(key: (T) -> Any): DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = key(oldItem) == key(newItem)

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
