/*
 * Shows one UiFolder as a Compose FolderCell inside a RecyclerView row, themed with the wall
 * colour family. Each bind stores the element and replaces the view's composition content. The
 * click handler is remembered keyed on the holder and the element, so a new lambda is made only
 * when a different element is bound.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.feature.folder.domain.Folder

class FolderViewHolder(
    rootView: ComposeView,
    val onItemClick: (Folder) -> Unit
) : RecyclerView.ViewHolder(rootView) {

    private val composeView = rootView
    private var uiFolder: UiFolder? = null

    init {
        // The composition is disposed when the view leaves the window or is released from the
        // recycle pool, so pooled holders do not keep it alive.
        rootView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

    fun bind(element: UiFolder) {
        uiFolder = element
        composeView.setContent {
            AppTheme(ColorFamilyDefaults.wallColorFamily()) {
                FolderCell(
                    Modifier.clickable(
                        onClick = remember<() -> Unit>(this@FolderViewHolder, element) { { ViewHolderBinder(this@FolderViewHolder, element, 1).invoke() } }
                    ),
                    element
                )
            }
        }
    }
}
