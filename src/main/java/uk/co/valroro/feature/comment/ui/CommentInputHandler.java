/*
 * One Function1 class stands in for three CommentInputViewModel callbacks, and caseId, fixed at
 * construction, picks which one. invoke casts its argument to the type that callback expects and
 * returns the callback's result.
 */
package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.AppLimits;

public final class CommentInputHandler implements Function1 {
    public final int caseId;
    public final CommentInputViewModel viewModel;

    public CommentInputHandler(CommentInputViewModel commentInputViewModel, int i) {
        this.caseId = i;
        this.viewModel = commentInputViewModel;
    }

    // caseId selects which view model callback receives the value
    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                // Handles configuration errors; obj must be a Throwable or the cast throws.
                return CommentInputViewModel.onConfigurationError(this.viewModel, (Throwable) obj);
            case 1:
                return CommentInputViewModel.onAppLimits(this.viewModel, (AppLimits) obj);
            // Every caseId other than 0 and 1 lands here, so 2 and any other value route to the
            // app limits error callback.
            default:
                return CommentInputViewModel.onAppLimitsError(this.viewModel, (Throwable) obj);
        }
    }
}
