/*
 * Adapts GetFolderMediaItems.collectAllTracks to a one-argument function. The owner, paywall and
 * owned products are fixed when the callback is built, and each invoke supplies only the page of
 * assets.
 */
package callbacks

import uk.co.valroro.feature.folder.data.AssetsDtoResponse
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall

/** A page of assets as all the folder's tracks (ActionDispatcher 12). */
class ItemCallback(
    @JvmField val owner: GetFolderMediaItems,
    @JvmField val paywall: Paywall,
    @JvmField val ownedProducts: OwnedProductsDto,
) : (Any?) -> Any? {
    /**
     * A value of any type other than AssetsDtoResponse throws ClassCastException here.
     */
    override fun invoke(value: Any?): Any? =
        GetFolderMediaItems.collectAllTracks(owner, paywall, ownedProducts, value as AssetsDtoResponse)
}
