/*
 * Runnable that runs a deferred action on one of four UI classes: PostDetailsFragment, WebHolder,
 * WallFeedFragment or WallWidget. The id decides both the static method called and the type target
 * is cast to, so it is usable from handlers or view posts that take a plain Runnable.
 */
package uk.co.valroro.feature.post.ui.details;

import uk.co.valroro.feature.post.ui.immersive.WebHolder;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;

public final class PostDetailsRunnable implements Runnable {
    // Selects which lambda body this instance runs.
    public final int id;
    /**
     * Typed as Object because its class depends on id; a target that does not match the id fails
     * with ClassCastException when run is called, not at construction.
     */
    public final Object target;

    public PostDetailsRunnable(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                PostDetailsFragment.runDeferredAction((PostDetailsFragment) this.target);
                return;
            case 1:
                WebHolder.runDeferredAction((WebHolder) this.target);
                return;
            case 2:
                WallFeedFragment.onRefreshState((WallFeedFragment) this.target);
                return;
            // Any id other than 0, 1 or 2 treats the target as a WallWidget.
            default:
                WallWidget.runDeferredAction((WallWidget) this.target);
                return;
        }
    }
}
