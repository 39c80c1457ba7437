/*
 * Packages a header adapter and a group feed presenter as a no-argument Kotlin function whose
 * invoke() hands both to one of two static presenter callbacks.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

public final class AdapterPresenterSupplier implements Function0 {

    public final GroupFeedHeaderAdapter adapter;

    public final GroupFeedPresenter presenter;
    // Selects which presenter callback invoke() forwards to
    public final int mode;

    @Override
    public final Object invoke() {
        // Any non-zero mode picks the secondary action, and only 0 picks the primary one.
        if (this.mode != 0) {
            return GroupFeedPresenter.onHeaderSecondaryAction(this.adapter, this.presenter);
        }
        return GroupFeedPresenter.onHeaderPrimaryAction(this.adapter, this.presenter);
    }

    public AdapterPresenterSupplier(GroupFeedHeaderAdapter adapter, GroupFeedPresenter presenter, int i) {
        this.mode = i;
        this.adapter = adapter;
        this.presenter = presenter;
    }
}
