/*
 * Applies an uploaded UploadFileStatus.Batch to a captured CreateCommentRequest through one of
 * four static CommentsViewModel helpers, chosen by the branch fixed at construction. invoke casts
 * its argument to a Batch before the switch, so every branch requires that type.
 */
package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.CreateCommentRequest;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

public final class CommentsPresenter implements Function1 {
    public final int branch;
    public final CreateCommentRequest request;

    public CommentsPresenter(CreateCommentRequest request, int branch) {
        this.branch = branch;
        this.request = request;
    }

    @Override
    public final Object invoke(Object p0) {
        CreateCommentRequest request = this.request;
        UploadFileStatus.Batch batch = (UploadFileStatus.Batch) p0;
        // branch selects how the uploaded batch is applied to the request
        switch (branch) {
            case 0:
                return CommentsViewModel.withStickerUpload(request, batch);
            case 1:
                return CommentsViewModel.withImageUpload(request, batch);
            case 2:
                return CommentsViewModel.withVideoUpload(request, batch);
            // Every branch other than 0, 1 and 2 falls through to the file-upload helper.
            default:
                return CommentsViewModel.withFileUpload(request, batch);
        }
    }
}
