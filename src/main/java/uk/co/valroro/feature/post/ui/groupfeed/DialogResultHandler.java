/*
 * Adapts a header adapter and a group feed presenter to a one-argument Kotlin function that hands
 * its argument, with both objects, to one of two static presenter callbacks.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import android.content.DialogInterface;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

public final class DialogResultHandler  implements Function1 {

    public final GroupFeedHeaderAdapter adapter;

    public final GroupFeedPresenter presenter;
    // Selects which presenter callback invoke() forwards to
    public final int mode;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // p1 is cast without a check, so passing the other mode's argument type throws
        // ClassCastException.
        if (this.mode != 0) {
            return GroupFeedPresenter.onHeaderActionResult(this.presenter, this.adapter, (Result) p1);
        }
        return GroupFeedPresenter.onDialogAction(this.adapter, this.presenter, (DialogInterface) p1);
    }

    /**
     * Presenter-first parameter order sets mode 1, where invoke() expects a Result; the
     * adapter-first constructor below sets mode 0, where it expects a DialogInterface.
     */
    public DialogResultHandler(GroupFeedPresenter presenter, GroupFeedHeaderAdapter adapter) {
        this.mode = 1;
        this.presenter = presenter;
        this.adapter = adapter;
    }

    public DialogResultHandler(GroupFeedHeaderAdapter adapter, GroupFeedPresenter presenter) {
        this.mode = 0;
        this.adapter = adapter;
        this.presenter = presenter;
    }
}
