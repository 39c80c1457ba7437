/*
 * Adapts one Function1 object to three comment-loading callbacks on CommentsViewModel, each bound
 * to the same view model and entity id captured at construction. The integer branch is fixed when
 * the handler is built and decides how invoke casts its argument, so the caller must pair the
 * branch with the matching result type or the cast throws a ClassCastException.
 */
package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse;

public final class CommentsResultHandler implements Function1 {
    public final int branch;
    public final CommentsViewModel model;
    public final String entityId;

    public CommentsResultHandler(CommentsViewModel model, String entityId, int branch) {
        this.branch = branch;
        this.model = model;
        this.entityId = entityId;
    }

    @Override
    public final Object invoke(Object p0) {
        // branch selects which view-model callback the result is forwarded to
        switch (branch) {
            case 0:
                String entityId = this.entityId;
                CommentsElementsResponse response = (CommentsElementsResponse) p0;
                return CommentsViewModel.onCommentsResponse(model, entityId, response);
            case 1:
                entityId = this.entityId;
                Comment comment = (Comment) p0;
                return CommentsViewModel.onCommentResult(model, entityId, comment);
            // Any branch other than 0 or 1, negative values included, lands here and expects a
            // CommentsElementsResponse.
            default:
                entityId = this.entityId;
                response = (CommentsElementsResponse) p0;
                return CommentsViewModel.onMoreCommentsResponse(model, entityId, response);
        }
    }
}
