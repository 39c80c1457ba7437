/*
 * Hosts an AssetCell inside a ComposeView for a RecyclerView list. The constructor sets when the
 * composition is disposed. Each bind call replaces the view's content with the new element,
 * wrapped in AppTheme using the wall colour family, and adds a clickable modifier whose handler is
 * a ViewHolderBinder built from this holder and the bound asset.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.feature.folder.domain.Asset

class AssetViewHolder(
    private val rootView: ComposeView,
    val onItemClick: (Asset) -> Unit,
) : RecyclerView.ViewHolder(rootView) {

    private var currentAsset: UiAsset? = null

    init {
        // The composition is released when the view leaves the window or the recycler pool drops
        // it, not kept alive for recycled rows.
        rootView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    fun bind(element: UiAsset) {
        currentAsset = element
        // The asset is captured before setContent, so the click handler refers to the asset from
        // this bind call.
        val target = element.asset
        rootView.setContent {
            AppTheme(ColorFamilyDefaults.wallColorFamily()) {
                AssetCell(
                    element = element,
                    modifier = Modifier.clickable(onClick = ViewHolderBinder(this@AssetViewHolder, target, 0)::invoke),
                )
            }
        }
    }
}
