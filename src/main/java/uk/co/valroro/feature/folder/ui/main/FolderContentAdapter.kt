/*
 * Shows each Folder as its own nested RecyclerView, one row per folder, with the inner adapter
 * supplied by the prepareNestedAdapter function. onCreateViewHolder builds a bare full-width
 * RecyclerView in code. ViewHolder.bindFolder then uses the folder's viewType to pick a layout
 * manager, a grid spacing decoration and side margins, and attaches the inner adapter last.
 * GridSpacingItemDecoration splits a pixel gap among the columns so that every cell edge gets
 * equal space.
 */
package uk.co.valroro.feature.folder.ui.main

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.folder.domain.Folder

class FolderContentAdapter(
    private val prepareNestedAdapter: (Folder) -> RecyclerView.Adapter<*>
) : ListAdapter<Folder, FolderContentAdapter.ViewHolder>(FolderItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // MarginLayoutParams are set here because bindFolder casts layoutParams to that type to
        // change the side margins.
        val recyclerView = RecyclerView(parent.context, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(recyclerView, prepareNestedAdapter)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { holder.bindFolder(it) }
    }

    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Example with spanCount 2 and spacing 16: column 0 gets left 16 and right 8, and
            // column 1 gets left 8 and right 16. The outer edges get the full gap and the middle
            // gets 8 + 8 = 16. With integer division and spacing 8 over 3 spans, the inner gaps
            // are 2 + 6 and 5 + 3, both 8.
            val column = position % spanCount
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first row gets a top gap. Later rows use the bottom gap of the row above,
            // so each gap between rows equals spacing once.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        }
    }

    class ViewHolder(
        private val recyclerView: RecyclerView,
        private val prepareNestedAdapter: (Folder) -> RecyclerView.Adapter<*>
    ) : RecyclerView.ViewHolder(recyclerView) {

        private var decoration: RecyclerView.ItemDecoration? = null
        /**
         * The dp values are converted to pixels once per holder, using this view's display
         * density.
         */
        private val wideMargin = Density(recyclerView.context).run { 16.dp.roundToPx() }
        private val narrowMargin = Density(recyclerView.context).run { 8.dp.roundToPx() }

        fun bindFolder(folder: Folder) {
            val viewType = folder.viewType
            val context = itemView.context
            val gridItemDecoration = when (viewType) {
                Folder.ViewType.FOLDER -> GridSpacingItemDecoration(
                    folderSpanCount,
                    wideMargin
                )
                Folder.ViewType.GALLERY -> GridSpacingItemDecoration(
                    gallerySpanCount,
                    narrowMargin
                )
                else -> null
            }
            // Holders are rebound to different folders. The previous decoration is removed first,
            // or decorations would stack and the gaps would grow on each rebind.
            this.decoration?.let { recyclerView.removeItemDecoration(it) }
            this.decoration = gridItemDecoration
            gridItemDecoration?.let { recyclerView.addItemDecoration(it) }
            recyclerView.layoutParams = (recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only GALLERY rows are inset from the sides, by the narrow margin. Every other
                // type is set back to zero, so a recycled view loses a margin left over from an
                // earlier folder.
                val margin = if (viewType == Folder.ViewType.GALLERY) narrowMargin else 0
                marginStart = margin
                marginEnd = margin
            }
            // These span counts must match the ones given to the decoration above, or the column
            // arithmetic would put gaps on the wrong cells.
            recyclerView.layoutManager = when (viewType) {
                Folder.ViewType.FOLDER -> GridLayoutManager(context, folderSpanCount)
                Folder.ViewType.GALLERY -> GridLayoutManager(context, gallerySpanCount)
                else -> LinearLayoutManager(context)
            }
            // A fresh inner adapter is made on every bind.
            recyclerView.adapter = prepareNestedAdapter(folder)
        }

        private companion object {
            const val folderSpanCount = 2
            const val gallerySpanCount = 3
        }
    }
}
