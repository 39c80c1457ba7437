/*
 * Binds a group feed view model and a group into a one-argument Kotlin function that reports
 * either a chosen sort type or a chosen wall type for that group to the view model.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.post.domain.SortType;
import uk.co.valroro.feature.post.domain.WallType;

public final class ViewModelSortHandler implements Function1 {
    // 0 handles a sort type selection, anything else a wall type selection
    public final int mode;
    public final Group group;
    public final GroupFeedViewModel viewModel;

    public ViewModelSortHandler(GroupFeedViewModel groupFeedViewModel, Group group, int i) {
        this.mode = i;
        this.viewModel = groupFeedViewModel;
        this.group = group;
    }

    @Override
    public final Object invoke(Object p1) {
        if (this.mode != 0) {
            // The wall-type callback takes the group before the view model, the reverse of the
            // sort-type callback below.
            return GroupFeedViewModel.onWallTypeSelected(this.group, this.viewModel, (WallType) p1);
        }
        return GroupFeedViewModel.onSortTypeSelected(this.viewModel, this.group, (SortType) p1);
    }
}
