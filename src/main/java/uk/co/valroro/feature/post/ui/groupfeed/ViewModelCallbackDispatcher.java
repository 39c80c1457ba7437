/*
 * Binds a group feed view model and a mode into a one-argument Kotlin function whose invoke()
 * sends its argument to one of thirteen static view model callbacks. These handle loaded,
 * received, submitted and updated text, friends with their total count, loaded and updated groups
 * and a boolean flag. They also handle the errors from text loading, submission, requests, updates
 * and text updates.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.domain.FriendsWithTotalCount;
import uk.co.valroro.feature.group.domain.Group;

public final class ViewModelCallbackDispatcher implements Function1 {

    public final GroupFeedViewModel viewModel;
    // Selects which view model callback invoke() forwards to
    public final int mode;

    @Override
    public final Object invoke(Object p1) {
        // The argument type follows the mode: String for 0, 2, 4 and 10, Throwable for 3, 5, 6, 7
        // and 11, Group for 8 and 9, FriendsWithTotalCount for 1, and Boolean for any other value.
        switch (mode) {
            case 0:
                return GroupFeedViewModel.onTextReceived(viewModel, (String) p1);
            case 1:
                return GroupFeedViewModel.onFriendsWithTotalCount(viewModel, (FriendsWithTotalCount) p1);
            case 2:
                return GroupFeedViewModel.onTextLoaded(viewModel, (String) p1);
            case 3:
                return GroupFeedViewModel.onTextLoadError(viewModel, (Throwable) p1);
            case 4:
                return GroupFeedViewModel.onTextSubmitted(viewModel, (String) p1);
            case 5:
                return GroupFeedViewModel.onSubmitError(viewModel, (Throwable) p1);
            case 6:
                return GroupFeedViewModel.onRequestError(viewModel, (Throwable) p1);
            case 7:
                return GroupFeedViewModel.onUpdateError(viewModel, (Throwable) p1);
            case 8:
                return GroupFeedViewModel.onGroupLoaded(viewModel, (Group) p1);
            case 9:
                return GroupFeedViewModel.onGroupUpdated(viewModel, (Group) p1);
            case 10:
                return GroupFeedViewModel.onTextUpdated(viewModel, (String) p1);
            case 11:
                return GroupFeedViewModel.onTextUpdateError(viewModel, (Throwable) p1);
            default:
                return GroupFeedViewModel.onFlagChanged(viewModel, (Boolean) p1);
        }
    }

    public ViewModelCallbackDispatcher(GroupFeedViewModel viewModel, int i) {
        this.mode = i;
        this.viewModel = viewModel;
    }
}
