/*
 * Binds one Group into a picker row and reports clicks with the bound group and its adapter
 * position. setSelectedGroupId only stores the chosen group's id, and bind is the only place that
 * reads it, so a row's check mark changes only when that row is bound again.
 */
package uk.co.valroro.feature.group.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.MembershipType

/**
 * One group of the picker: its image, name, description and members count, a lock when it is
 * private and a check when it is the group already chosen. Its views are looked up once, on first
 * use (ViewHolderAction).
 */
class SelectGroupViewHolder(
    itemView: View,
    onClick: (Group, Int) -> Unit,
) : BaseEndlessListViewHolder2<Group, Void>(itemView) {

    /**
     * Compared against item.id, which is the group's key; null shows no check on any row.
     */
    private var selectedGroupId: String? = null

    /**
     * lazy produces each view on its first access and keeps it for the holder's life. The cast
     * gives ViewHolderAction the function type that lazy expects.
     */
    @Suppress("UNCHECKED_CAST")
    private val nameView by lazy(ViewHolderAction(this, 0) as () -> TextView)
    @Suppress("UNCHECKED_CAST")
    private val descriptionView by lazy(ViewHolderAction(this, 1) as () -> TextView)
    @Suppress("UNCHECKED_CAST")
    private val imageView by lazy(ViewHolderAction(this, 2) as () -> ImageView)
    @Suppress("UNCHECKED_CAST")
    private val checkView by lazy(ViewHolderAction(this, 3) as () -> View)
    @Suppress("UNCHECKED_CAST")
    private val lockView by lazy(ViewHolderAction(this, 4) as () -> View)
    @Suppress("UNCHECKED_CAST")
    private val countView by lazy(ViewHolderAction(this, 5) as () -> TextView)

    init {
        itemView.setOnClickListener {
            // item is null until the first bind, so a click before then does nothing.
            // bindingAdapterPosition is read at click time and can be RecyclerView.NO_POSITION
            // while the row is being removed.
            item?.let { group -> onClick(group, bindingAdapterPosition) }
        }
    }

    fun setSelectedGroupId(id: String?) {
        selectedGroupId = id
    }

    override fun bind(item: Group, data: Void?) {
        super.bind(item, data)
        nameView.text = item.name
        descriptionView.text = item.description
        // A null, empty or whitespace-only description hides the line instead of leaving a blank
        // gap.
        descriptionView.visibility = if (item.description.isNullOrBlank()) View.GONE else View.VISIBLE
        countView.text = itemView.context.getString(AppR.string.select_group_members, item.membersCount)
        lockView.visibility = if (item.visibility == MembershipType.PRIVATE) View.VISIBLE else View.GONE
        checkView.visibility = if (item.id == selectedGroupId) View.VISIBLE else View.GONE
        // Loads the first image version's url. With no image or no versions the url is null, and
        // Glide shows the placeholder.
        Glide.with(imageView).load(item.image?.versions?.firstOrNull()?.url)
            .placeholder(uk.co.valroro.lib.resources.R.drawable.n).into(imageView)
    }

    companion object {
        @JvmStatic fun createNameView(holder: SelectGroupViewHolder): TextView = holder.itemView.findViewById(AppR.id.select_group_name)
        @JvmStatic fun createDescriptionView(holder: SelectGroupViewHolder): TextView = holder.itemView.findViewById(AppR.id.select_group_description)
        @JvmStatic fun createImageView(holder: SelectGroupViewHolder): ImageView = holder.itemView.findViewById(AppR.id.select_group_image)
        @JvmStatic fun createCheckView(holder: SelectGroupViewHolder): View = holder.itemView.findViewById(AppR.id.select_group_check)
        @JvmStatic fun createLockView(holder: SelectGroupViewHolder): View = holder.itemView.findViewById(AppR.id.select_group_lock)
        @JvmStatic fun createCountView(holder: SelectGroupViewHolder): TextView = holder.itemView.findViewById(AppR.id.select_group_count)
    }
}
