/*
 * Turns a group feed presenter and an integer mode into a one-argument Kotlin function that
 * forwards its argument to one of seven static presenter callbacks. These cover load-state adapter
 * setup, received text, the members and membership widgets, and join, leave and cancel-join group
 * requests.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;

public final class PresenterCallbackDispatcher implements Function1 {

    public final GroupFeedPresenter presenter;
    // Selects which presenter callback invoke() forwards to
    public final int mode;

    @Override
    public final Object invoke(Object p1) {
        // Each case casts p1 to its callback's type, so a caller must pair the mode with that
        // type; mode 2, for example, needs an OnCancelJoinGroupRequest or the cast throws.
        switch (mode) {
            case 0:
                return GroupFeedPresenter.onLoadStateAdapterFactory(presenter, (LoadStateAdapterFactory) p1);
            case 1:
                return GroupFeedPresenter.onTextReceived(presenter, (String) p1);
            case 2:
                return GroupFeedPresenter.onCancelJoinGroupRequest(presenter, (GroupFeedViewModel.OnCancelJoinGroupRequest) p1);
            case 3:
                return GroupFeedPresenter.onLeaveGroupRequest(presenter, (GroupFeedViewModel.OnLeaveGroupRequest) p1);
            case 4:
                return GroupFeedPresenter.onMembersCardWidget(presenter, (MembersCardWidget) p1);
            case 5:
                return GroupFeedPresenter.onGroupRequestMembershipWallWidget(presenter, (GroupRequestMembershipWallWidget) p1);
            // Any mode outside 0 to 5, negatives included, lands here as a join request.
            default:
                return GroupFeedPresenter.onJoinGroupRequest(presenter, (GroupFeedViewModel.OnJoinGroupRequest) p1);
        }
    }

    public PresenterCallbackDispatcher(GroupFeedPresenter presenter, int i) {
        this.mode = i;
        this.presenter = presenter;
    }
}
