/*
 * Runs a PostOnWallViewModel list step, either prepareItems or restoreItems, on the list and view
 * model captured at construction, as a Callable so the work can be handed to an executor or
 * scheduler.
 */
package uk.co.valroro.feature.post.ui.create;

import java.util.List;
import java.util.concurrent.Callable;

public final class PostOnWallCallable implements Callable {
    // Selects which lambda body this instance runs.
    public final int id;
    public final PostOnWallViewModel viewModel;
    public final List list;

    public PostOnWallCallable(List list, PostOnWallViewModel postOnWallViewModel, int i) {
        this.id = i;
        this.list = list;
        this.viewModel = postOnWallViewModel;
    }

    @Override
    public final Object call() {
        switch (this.id) {
            case 0:
                return PostOnWallViewModel.prepareItems(this.list, this.viewModel);
            // Any id except 0 restores rather than prepares, so callers depend on passing exactly
            // 0 to get prepareItems.
            default:
                return PostOnWallViewModel.restoreItems(this.list, this.viewModel);
        }
    }
}
