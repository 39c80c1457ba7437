/*
 * Wraps a group feed presenter as a no-argument Kotlin function that triggers a refresh when mode
 * is non-zero and a retry when it is 0.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

public final class PresenterSupplier implements Function0 {
    // Selects which presenter callback invoke() forwards to
    public final int mode;
    public final GroupFeedPresenter presenter;

    public PresenterSupplier(GroupFeedPresenter presenter, int i) {
        this.mode = i;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        // Negative modes refresh as well.
        if (this.mode != 0) {
            return GroupFeedPresenter.onRefreshRequested(this.presenter);
        }
        return GroupFeedPresenter.onRetryRequested(this.presenter);
    }
}
