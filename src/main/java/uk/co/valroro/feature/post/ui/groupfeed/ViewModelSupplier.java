/*
 * Wraps a group feed view model as a no-argument Kotlin function that, depending on mode, reports
 * a completed action, request, update or submission, or asks for a refresh or a reload.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {

    public final GroupFeedViewModel viewModel;
    // Selects which view model callback invoke() forwards to
    public final int mode;

    public ViewModelSupplier(GroupFeedViewModel viewModel, int i) {
        this.mode = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 4 pick the listed callbacks; every other value, such as 5 or -1, requests a
        // reload.
        switch (mode) {
            case 0:
                return GroupFeedViewModel.onActionCompleted(viewModel);
            case 1:
                return GroupFeedViewModel.onRequestCompleted(viewModel);
            case 2:
                return GroupFeedViewModel.onRefreshRequested(viewModel);
            case 3:
                return GroupFeedViewModel.onUpdateCompleted(viewModel);
            case 4:
                return GroupFeedViewModel.onSubmitCompleted(viewModel);
            default:
                return GroupFeedViewModel.onReloadRequested(viewModel);
        }
    }
}
