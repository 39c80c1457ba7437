/*
 * Zero-argument callback holding a RecyclerView view holder and an item: kind 0 treats them as an
 * AssetViewHolder and an Asset, any other kind as a FolderViewHolder and a UiFolder, and forwards
 * both to the matching static click handler.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.folder.domain.Asset;

public final class ViewHolderBinder implements Function0 {

    public final int kind;

    public final RecyclerView.ViewHolder holder;

    public final Object item;

    /**
     * Holder and item must both fit the kind, or invoke throws ClassCastException.
     */
    public ViewHolderBinder(RecyclerView.ViewHolder viewHolder, Object obj, int kind) {
        this.kind = kind;
        this.holder = viewHolder;
        this.item = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AssetViewHolder$bind$1$1.onClick((AssetViewHolder) this.holder, (Asset) this.item);
            default:
                return FolderViewHolder$bind$1$1.invokeItemClick((FolderViewHolder) this.holder, (UiFolder) this.item);
        }
    }
}
