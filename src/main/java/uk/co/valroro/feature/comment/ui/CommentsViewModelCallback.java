/*
 * A Function1 class stands in for fourteen CommentsViewModel callbacks, and caseId picks which
 * one. invoke casts the incoming value to the type the chosen callback takes (a Throwable, a
 * Disposable, an UploadFileStatus.Batch or a Comment) and returns the callback's result. The casts
 * tie each caseId to one value type, so passing the wrong type for a case throws
 * ClassCastException before the callback runs.
 */
package uk.co.valroro.feature.comment.ui;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

public final class CommentsViewModelCallback implements Function1 {
    /**
     * Fixed for the life of the object, so one instance serves exactly one callback.
     */
    public final int caseId;
    public final CommentsViewModel viewModel;

    public CommentsViewModelCallback(CommentsViewModel commentsViewModel, int i) {
        this.caseId = i;
        this.viewModel = commentsViewModel;
    }

    // caseId selects which view model callback receives the value
    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            // Subscribe cases receive the Disposable of a starting subscription, and error cases
            // receive the Throwable of a failed one.
            case 0:
                return CommentsViewModel.onLoadCommentsError(this.viewModel, (Throwable) obj);
            case 1:
                return CommentsViewModel.onLoadCommentsSubscribe(this.viewModel, (Disposable) obj);
            case 2:
                return CommentsViewModel.onSendCommentSubscribe(this.viewModel, (Disposable) obj);
            case 3:
                return CommentsViewModel.onEditCommentSubscribe(this.viewModel, (Disposable) obj);
            case 4:
                // Status updates for a batch upload arrive here.
                return CommentsViewModel.onUploadStatus(this.viewModel, (UploadFileStatus.Batch) obj);
            case 5:
                return CommentsViewModel.onDeleteCommentSubscribe(this.viewModel, (Disposable) obj);
            case 6:
                return CommentsViewModel.onLikeCommentSubscribe(this.viewModel, (Disposable) obj);
            case 7:
                return CommentsViewModel.onSendCommentError(this.viewModel, (Throwable) obj);
            case 8:
                return CommentsViewModel.onEditCommentError(this.viewModel, (Throwable) obj);
            case 9:
                return CommentsViewModel.onDeleteCommentError(this.viewModel, (Throwable) obj);
            case 10:
                return CommentsViewModel.onCommentReceived(this.viewModel, (Comment) obj);
            case 11:
                return CommentsViewModel.onReportCommentSubscribe(this.viewModel, (Disposable) obj);
            case 12:
                return CommentsViewModel.onLoadRepliesSubscribe(this.viewModel, (Disposable) obj);
            // Reached for 13 and for any value outside 0 to 12, so an unknown caseId routes to the
            // like error callback and expects a Throwable.
            default:
                return CommentsViewModel.onLikeCommentError(this.viewModel, (Throwable) obj);
        }
    }
}
