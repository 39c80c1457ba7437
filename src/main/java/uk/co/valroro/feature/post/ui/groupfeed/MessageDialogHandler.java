/*
 * Binds a context, a header adapter and a group feed presenter into a one-argument Kotlin function
 * that routes its argument either to a popup-item callback or to a message-dialog setup callback
 * on the presenter. Which one is fixed by the constructor used, since mode is final and set
 * nowhere else.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.design.popup.ThemedPopupMenu;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class MessageDialogHandler implements Function1 {
    // Selects which presenter callback invoke() forwards to
    public final int mode;
    public final GroupFeedHeaderAdapter adapter;
    public final Context context;
    public final GroupFeedPresenter presenter;

    /**
     * Context-first parameter order gives mode 0, so invoke() expects a MessageDialogBuilder.
     */
    public MessageDialogHandler(Context context, GroupFeedHeaderAdapter adapter, GroupFeedPresenter presenter) {
        this.mode = 0;
        this.context = context;
        this.adapter = adapter;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object p1) {
        if (this.mode != 0) {
            ThemedPopupMenu.Item item = (ThemedPopupMenu.Item) p1;
            GroupFeedPresenter presenter = this.presenter;
            Context context = this.context;
            return GroupFeedPresenter.onPopupItemSelected(this.adapter, presenter, item, context);
        }
        return GroupFeedPresenter.configureMessageDialog(this.context, this.adapter, this.presenter, (MessageDialogBuilder) p1);
    }

    /**
     * Presenter-first parameter order gives mode 1, so invoke() expects a ThemedPopupMenu.Item.
     */
    public MessageDialogHandler(GroupFeedPresenter presenter, Context context, GroupFeedHeaderAdapter adapter) {
        this.mode = 1;
        this.presenter = presenter;
        this.context = context;
        this.adapter = adapter;
    }
}
