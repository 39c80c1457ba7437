/*
 * Captures a popup menu item, a context, a header adapter and a group feed presenter in a
 * one-argument Kotlin function. Depending on mode, invoke() passes the captured objects plus its
 * argument, either a header view holder or an anchor View, to the matching static presenter
 * callback.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.design.popup.ThemedPopupMenu;

public final class PopupItemClickHandler implements Function1 {
    // Selects which presenter callback invoke() forwards to
    public final int mode;
    public final GroupFeedHeaderAdapter adapter;
    public final Context context;
    public final ThemedPopupMenu.Item item;
    public final GroupFeedPresenter presenter;

    /**
     * Item-first parameter order gives mode 1, where invoke() treats its argument as a View.
     */
    public PopupItemClickHandler(ThemedPopupMenu.Item item, GroupFeedPresenter groupFeedPresenter, Context context, GroupFeedHeaderAdapter groupFeedHeaderAdapter) {
        mode = 1;
        this.item = item;
        this.presenter = groupFeedPresenter;
        this.context = context;
        this.adapter = groupFeedHeaderAdapter;
    }

    @Override
    public final Object invoke(Object p1) {
        // Mode 0 expects a GroupFeedHeaderAdapter.ViewHolder; any other mode falls to the default
        // branch and casts p1 to View.
        switch (mode) {
            case 0:
                GroupFeedHeaderAdapter.ViewHolder viewHolder = (GroupFeedHeaderAdapter.ViewHolder) p1;
                return GroupFeedPresenter.onHeaderViewHolder(this.adapter, this.presenter, this.item, this.context, viewHolder);
            default:
                View it = (View) p1;
                return GroupFeedPresenter.onPopupAnchorView(this.item, this.presenter, this.context, this.adapter, it);
        }
    }

    /**
     * Adapter-first parameter order gives mode 0, the view-holder path.
     */
    public PopupItemClickHandler(GroupFeedHeaderAdapter adapter, GroupFeedPresenter presenter, ThemedPopupMenu.Item item, Context context) {
        this.mode = 0;
        this.adapter = adapter;
        this.presenter = presenter;
        this.item = item;
        this.context = context;
    }
}
