/*
 * Shows groups in the endless-list layout, and each row calls onClick with its group and position.
 * The adapter passes selectedGroupId to every holder when it is created and again on every bind,
 * so recycled rows show the current selection.
 */
package uk.co.valroro.feature.group.ui

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.adapter.R
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.R as PostR

class SelectGroupAdapter(
    val onClick: (Group, Int) -> Unit
) : BaseEndlessListAdapter2<Group>(
    layoutResId = R.layout.base_endless_list_recycler_view_git,
    infoLayoutResId = PostR.layout.base_endless_list_info_git,
    progressLayoutResId = PostR.layout.layout_endless_list_progress_bar,
) {
    /**
     * Must be set before the list is bound; later changes show only on rows that are bound again.
     */
    var selectedGroupId: String? = null

    override fun createItemViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<Group, Void> {
        return SelectGroupViewHolder(view, onClick).also {
            it.setSelectedGroupId(selectedGroupId)
        }
    }

    /**
     * The selection is pushed before the base bind runs, so the row draws with the current id.
     */
    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2<Group, Void>, position: Int) {
        if (holder is SelectGroupViewHolder) {
            holder.setSelectedGroupId(selectedGroupId)
        }
        super.onBindViewHolder(holder, position)
    }
}
