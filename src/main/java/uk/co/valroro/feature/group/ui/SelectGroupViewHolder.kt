package uk.co.valroro.feature.group.ui

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.group.domain.Group

/**
 * One group of the picker: its name, bold when it is the group already chosen.
 */
class SelectGroupViewHolder(
    itemView: View,
    onClick: (Group, Int) -> Unit,
) : BaseEndlessListViewHolder2<Group, Void>(itemView) {

    private var selectedGroupId: String? = null

    init {
        itemView.setOnClickListener {
            item?.let { group -> onClick(group, bindingAdapterPosition) }
        }
    }

    fun setSelectedGroupId(id: String?) {
        selectedGroupId = id
    }

    override fun bind(item: Group, data: Void?) {
        super.bind(item, data)
        (itemView as? TextView)?.apply {
            text = item.name
            setTypeface(null, if (item.id == selectedGroupId) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
