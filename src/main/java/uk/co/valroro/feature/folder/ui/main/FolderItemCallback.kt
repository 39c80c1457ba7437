/*
 * Lets the ListAdapters diff folder lists. Rows with the same id count as the same item, and a row
 * is rebound only when the Folder values are not equal.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.folder.domain.Folder

class FolderItemCallback : DiffUtil.ItemCallback<Folder>() {
    override fun areItemsTheSame(oldItem: Folder, newItem: Folder): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Folder, newItem: Folder): Boolean {
        return oldItem == newItem
    }
}
