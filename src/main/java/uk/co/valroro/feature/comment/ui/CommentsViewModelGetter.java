/*
 * A Function0 class stands in for fourteen parameterless CommentsViewModel producers, and caseId
 * picks which one. invoke calls the chosen static method with the stored view model and returns
 * its result unchanged, so the return type depends on caseId.
 */
package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function0;

public final class CommentsViewModelGetter implements Function0 {
    /**
     * Values 0 to 12 map to named producers; any other value falls to createMessageData.
     */
    public final int caseId;
    public final CommentsViewModel viewModel;

    public CommentsViewModelGetter(CommentsViewModel commentsViewModel, int i) {
        this.caseId = i;
        this.viewModel = commentsViewModel;
    }

    // caseId selects which view model value is produced
    @Override
    public final Object invoke() {
        // No argument reaches these producers, so everything they return comes from the stored
        // view model alone.
        switch (this.caseId) {
            case 0:
                return CommentsViewModel.createCommentsData(this.viewModel);
            case 1:
                return CommentsViewModel.createLoadingData(this.viewModel);
            case 2:
                return CommentsViewModel.createErrorData(this.viewModel);
            case 3:
                return CommentsViewModel.createEmptyData(this.viewModel);
            case 4:
                return CommentsViewModel.createUploadData(this.viewModel);
            case 5:
                return CommentsViewModel.createReplyData(this.viewModel);
            case 6:
                return CommentsViewModel.createEditData(this.viewModel);
            case 7:
                return CommentsViewModel.createDeleteData(this.viewModel);
            case 8:
                return CommentsViewModel.createLikeData(this.viewModel);
            case 9:
                return CommentsViewModel.createReportData(this.viewModel);
            case 10:
                return CommentsViewModel.createMentionData(this.viewModel);
            case 11:
                return CommentsViewModel.createScrollData(this.viewModel);
            case 12:
                return CommentsViewModel.createNavigationData(this.viewModel);
            // Reached for 13 and for any negative or larger value; for example, caseId 20 still
            // yields the result of createMessageData.
            default:
                return CommentsViewModel.createMessageData(this.viewModel);
        }
    }
}
