/*
 * Adapts one of three PostDetailsViewModel builders to a no-argument Kotlin function bound to one
 * view model, so the value is built when invoke is called rather than when the function is
 * created.
 */
package uk.co.valroro.feature.post.ui.details;

import kotlin.jvm.functions.Function0;

public final class PostDetailsViewModelSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int id;
    public final PostDetailsViewModel viewModel;

    public PostDetailsViewModelSupplier(PostDetailsViewModel postDetailsViewModel, int i) {
        this.id = i;
        this.viewModel = postDetailsViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        // Each invoke calls the builder again; nothing here caches a result between calls.
        PostDetailsViewModel postDetailsViewModel = this.viewModel;
        switch (i) {
            case 0:
                return PostDetailsViewModel.buildDefaultValue(postDetailsViewModel);
            case 1:
                return PostDetailsViewModel.buildLazyValue(postDetailsViewModel);
            // Any id other than 0 or 1 builds the fallback value.
            default:
                return PostDetailsViewModel.buildFallbackValue(postDetailsViewModel);
        }
    }
}
