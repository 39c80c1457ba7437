/*
 * Shows paged folders and assets in a RecyclerView, with each row rendered in its own ComposeView.
 * The diff callback decides how entries are matched between pages. getItemViewType and
 * onCreateViewHolder map entry kinds to resource ids and back, and onBindViewHolder passes each
 * entry to its holder. Folder taps go straight to onFolderClick. Asset taps go through
 * notifyAssetClick, which also passes along this adapter.
 */
package uk.co.valroro.feature.folder.ui.main

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.folder.R
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.pagination.PagingDataDispatchers

class UiFolderEntityAdapter(
    private val onFolderClick: (Folder) -> Unit,
    private val onAssetClick: (Asset, PagingDataAdapter<UiFolderEntity, *>) -> Unit,
) : PagingDataAdapter<UiFolderEntity, RecyclerView.ViewHolder>(
    diffCallback = object : DiffUtil.ItemCallback<UiFolderEntity>() {
        /**
         * Identity is full equality, so an entry whose fields changed counts as removed and
         * inserted, not updated.
         */
        override fun areItemsTheSame(
            oldItem: UiFolderEntity,
            newItem: UiFolderEntity
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: UiFolderEntity,
            newItem: UiFolderEntity
        ): Boolean {
            return when {
                // Compares only the wrapped domain objects and ignores viewType. Two entries of
                // different kinds never match.
                oldItem is UiAsset && newItem is UiAsset -> oldItem.asset == newItem.asset
                oldItem is UiFolder && newItem is UiFolder -> oldItem.folder == newItem.folder
                else -> false
            }
        }
    },
    mainDispatcher = PagingDataDispatchers.ioDispatcher,
    workerDispatcher = PagingDataDispatchers.computeDispatcher
) {

    // Any other entry, including a null placeholder, throws here.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is UiAsset -> R.id.j
        is UiFolder -> R.id.k
        else -> throw IllegalArgumentException("Unknown item type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val element = getItem(position)) {
            is UiAsset -> (holder as AssetViewHolder).bind(element)
            is UiFolder -> (holder as FolderViewHolder).bind(element)
            // A null placeholder leaves the holder as it was.
            null -> Unit
        }
    }

    // Each holder gets a fresh ComposeView. Any view type other than the folder id gets an asset
    // holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return when (viewType) {
            R.id.k -> FolderViewHolder(composeView, onFolderClick)
            else -> AssetViewHolder(composeView) { notifyAssetClick(this, it) }
        }
    }

    companion object {
        /** An asset tap: the asset goes out with the adapter whose loaded items the viewer pages through. */
        @JvmStatic
        fun notifyAssetClick(adapter: UiFolderEntityAdapter, asset: Asset) = adapter.onAssetClick(asset, adapter)
    }
}
