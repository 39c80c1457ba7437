/*
 * Adapts one of four PostDetailsFragment handlers that take only the fragment to a no-argument
 * Kotlin function, where the id picks the handler and invoke returns its result.
 */
package uk.co.valroro.feature.post.ui.details;

import kotlin.jvm.functions.Function0;

public final class PostDetailsSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int id;
    /**
     * A strong reference, so an instance held beyond the fragment's view lifecycle keeps the
     * fragment reachable.
     */
    public final PostDetailsFragment fragment;

    public PostDetailsSupplier(PostDetailsFragment postDetailsFragment, int i) {
        this.id = i;
        this.fragment = postDetailsFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        PostDetailsFragment postDetailsFragment = this.fragment;
        switch (i) {
            case 0:
                return PostDetailsFragment.getMessagePipeHandler(postDetailsFragment);
            case 1:
                return PostDetailsFragment.provideSnackbars(postDetailsFragment);
            case 2:
                return PostDetailsFragment.onRefreshPagingAdapter(postDetailsFragment);
            // Any id other than 0, 1 or 2 runs the retry handler, so an unexpected id triggers a
            // retry instead of failing.
            default:
                return PostDetailsFragment.onRetryClicked(postDetailsFragment);
        }
    }
}
