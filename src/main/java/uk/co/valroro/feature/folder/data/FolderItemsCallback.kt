package uk.co.valroro.feature.folder.data

import androidx.media3.session.MediaBrowser
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall

/** Loaded items carried on (ActionDispatcher 13: the folder, then its tracks; the default: a browser's children set and played). */
class FolderItemsCallback(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> GetFolderMediaItems.loadFolder(owner as GetFolderMediaItems, first as String, second as Paywall, value as OwnedProductsDto)
        else -> MediaBrowserController.setItemsSource(owner as MediaBrowserController, first as MediaBrowser, second as String, value as List<*>)
    }
}
