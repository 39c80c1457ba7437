/*
 * Lets one Kotlin Function0 class carry five different PostOnWallViewModel actions. It captures a
 * State, the view model and a classId. invoke() passes the first two to the static handler the id
 * selects and returns whatever that handler returns.
 */
package uk.co.valroro.feature.post.ui.create;

import kotlin.jvm.functions.Function0;

// Shared function that calls the view model handler selected by classId with the given state.
public final class IndexedFunction implements Function0 {
    public final int classId;
    public final PostOnWallViewModel viewModel;
    public final PostOnWallViewModel.State state;

    /**
     * The State captured here is the one every later invoke() passes on. invoke() never reads a
     * newer state from the view model.
     */
    public IndexedFunction(PostOnWallViewModel.State state, PostOnWallViewModel postOnWallViewModel, int i) {
        this.classId = i;
        this.state = state;
        this.viewModel = postOnWallViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 3 pick named handlers, and every other value, including 4 and negatives, runs
        // handleWithState.
        switch (this.classId) {
            case 0:
                return PostOnWallViewModel.invokeWithState(this.state, this.viewModel);
            case 1:
                return PostOnWallViewModel.applyWithState(this.state, this.viewModel);
            case 2:
                return PostOnWallViewModel.runWithState(this.state, this.viewModel);
            case 3:
                return PostOnWallViewModel.executeWithState(this.state, this.viewModel);
            default:
                return PostOnWallViewModel.handleWithState(this.state, this.viewModel);
        }
    }
}
