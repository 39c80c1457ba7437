/*
 * Adapts one of three PostDetailsFragment handlers to a one-argument Kotlin function bound to a
 * fragment and a view model State, so the handler sees the state as it was when the function was
 * created.
 */
package uk.co.valroro.feature.post.ui.details;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;

public final class PostDetailsStateFunction implements Function1 {
    // Selects which lambda body this instance runs.
    public final int id;
    /**
     * Captured once and never refreshed; a later state change is not visible to this instance.
     */
    public final PostDetailsViewModel.State state;
    public final PostDetailsFragment fragment;

    public PostDetailsStateFunction(PostDetailsFragment postDetailsFragment, PostDetailsViewModel.State state, int i) {
        this.id = i;
        this.fragment = postDetailsFragment;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Ids 0 and 2 both take a CommentInputSnapshot, so the id alone decides whether
                // the changed or the updated handler runs.
                return PostDetailsFragment.onStateSnapshotChanged(this.fragment, this.state, (CommentInputSnapshot) obj);
            case 1:
                return PostDetailsFragment.onStateComment(this.fragment, this.state, (Comment) obj);
            // All ids except 0 and 1 expect the snapshot here.
            default:
                return PostDetailsFragment.onStateSnapshotUpdated(this.fragment, this.state, (CommentInputSnapshot) obj);
        }
    }
}
