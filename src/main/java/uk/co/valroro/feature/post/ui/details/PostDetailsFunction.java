/*
 * Adapts one of twenty-three PostDetailsFragment handlers to a one-argument Kotlin function bound
 * to a fragment. The id picks the static handler and invoke casts the single argument to that
 * handler's type, so the id and the argument type have to match when the function is created.
 */
package uk.co.valroro.feature.post.ui.details;

import android.view.View;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.comment.ui.UIReadyListData;
import uk.co.valroro.feature.message.domain.SearchMentionUser;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;

public final class PostDetailsFunction implements Function1 {
    // Selects which lambda body this instance runs.
    public final int id;
    /**
     * A strong reference, unlike PostDetailsPairFunction, so an instance keeps the fragment
     * reachable for as long as it is held.
     */
    public final PostDetailsFragment fragment;

    public PostDetailsFunction(PostDetailsFragment postDetailsFragment, int i) {
        this.id = i;
        this.fragment = postDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        PostDetailsFragment postDetailsFragment = this.fragment;
        // Many ids share an argument type, for example 4, 5, 8, 9, 20 and 21 all take a
        // CommentInputSnapshot, and 3 and 14 take a String; a mixed-up id among these is not
        // caught by a cast and quietly runs a different handler.
        switch (i) {
            case 0:
                return PostDetailsFragment.onCreateCommentResult(postDetailsFragment, (CommentsViewModel.OnCreateComment) obj);
            case 1:
                return PostDetailsFragment.onMentionParamsRequested(postDetailsFragment, (SearchMentionUser.Params) obj);
            case 2:
                return PostDetailsFragment.onViewCreatedSwipe(postDetailsFragment, (View) obj);
            case 3:
                return PostDetailsFragment.onCommentFocus(postDetailsFragment, (String) obj);
            case 4:
                return PostDetailsFragment.onCommentInputChanged(postDetailsFragment, (CommentInputSnapshot) obj);
            case 5:
                return PostDetailsFragment.invokeCancelCallback(postDetailsFragment, (CommentInputSnapshot) obj);
            // Case 6 takes the post view model's OnPageLoadingError, while case 7 takes the
            // comments view model's type of the same name; the two are not interchangeable.
            case 6:
                return PostDetailsFragment.onPageErrorCallback(postDetailsFragment, (PostDetailsViewModel.OnPageLoadingError) obj);
            case 7:
                return PostDetailsFragment.onPageLoadingError(postDetailsFragment, (CommentsViewModel.OnPageLoadingError) obj);
            case 8:
                return PostDetailsFragment.onSubmitEmailConfirm(postDetailsFragment, (CommentInputSnapshot) obj);
            case 9:
                return PostDetailsFragment.onSubmitSnapshot(postDetailsFragment, (CommentInputSnapshot) obj);
            case 10:
                return PostDetailsFragment.onDeleteCommentResult(postDetailsFragment, (CommentsViewModel.OnDeleteComment) obj);
            case 11:
                return PostDetailsFragment.onReportCommentResult(postDetailsFragment, (CommentsViewModel.OnReportComment) obj);
            case 12:
                return PostDetailsFragment.requireEmailConfirmationOnComment(postDetailsFragment, (Comment) obj);
            case 13:
                return PostDetailsFragment.onCommentEditRequested(postDetailsFragment, (Comment) obj);
            case 14:
                return PostDetailsFragment.onCommentInputReset(postDetailsFragment, (String) obj);
            case 15:
                // The only handler here that takes the argument first and the fragment second.
                return PostDetailsFragment.onCommentListReady((UIReadyListData) obj, postDetailsFragment);
            case 16:
                return PostDetailsFragment.onUploadProgress(postDetailsFragment, (CommentsViewModel.OnCommentUploadProgress) obj);
            case 17:
                return PostDetailsFragment.onUpdateCommentCallback(postDetailsFragment, (CommentsViewModel.OnUpdateComment) obj);
            case 18:
                return PostDetailsFragment.onLoadingState(postDetailsFragment, (PostDetailsViewModel.OnLoading) obj);
            case 19:
                return PostDetailsFragment.onCommentLoading(postDetailsFragment, (CommentsViewModel.OnLoading) obj);
            case 20:
                return PostDetailsFragment.onSnapshotEmailConfirm(postDetailsFragment, (CommentInputSnapshot) obj);
            case 21:
                return PostDetailsFragment.submitCommentSnapshot(postDetailsFragment, (CommentInputSnapshot) obj);
            // Any id from 22 upwards, or a negative one, lands here and expects a WallWidget.
            default:
                return PostDetailsFragment.bindWallWidget(postDetailsFragment, (WallWidget) obj);
        }
    }
}
