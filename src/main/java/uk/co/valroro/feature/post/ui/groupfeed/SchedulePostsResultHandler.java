/*
 * Hands a schedule-posts button adapter and a Result to either the group feed or the wall feed
 * presenter's result callback, so one class serves both presenters.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.adapter.SchedulePostsButtonAdapter;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter;

public final class SchedulePostsResultHandler implements Function1 {
    // 0 forwards to the group feed presenter, anything else to the wall feed presenter
    public final int mode;
    public final SchedulePostsButtonAdapter adapter;

    public SchedulePostsResultHandler(SchedulePostsButtonAdapter schedulePostsButtonAdapter, int i) {
        this.mode = i;
        this.adapter = schedulePostsButtonAdapter;
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 is cast to Result in both branches, so the expected argument type is the same
        // whatever the mode.
        if (this.mode != 0) {
            return WallFeedPresenter.onSchedulePostsResult(this.adapter, (Result) p1);
        }
        return GroupFeedPresenter.onSchedulePostsResult(this.adapter, (Result) p1);
    }
}
