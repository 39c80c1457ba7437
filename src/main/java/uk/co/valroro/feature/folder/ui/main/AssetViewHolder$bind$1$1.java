/*
 * The click of an asset cell: the asset the holder was bound to goes to the holder's click callback.
 */
package uk.co.valroro.feature.folder.ui.main;

import uk.co.valroro.feature.folder.domain.Asset;

public final class AssetViewHolder$bind$1$1 {

    private AssetViewHolder$bind$1$1() {
    }

    public static Object onClick(AssetViewHolder holder, Asset asset) {
        return holder.getOnItemClick().invoke(asset);
    }
}
