/*
 * Adapts one PostDetailsViewModel to the single-argument Function1 shape, so one class can act as
 * the subscribe, success and error handler for the post load, the comments load and the list-data
 * stream. The int fixed at construction chooses which static view-model handler each invoke call
 * reaches. The argument is cast to the type that handler expects.
 */
package uk.co.valroro.feature.post.ui.details;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.CommentsElementsResponse;
import uk.co.valroro.feature.comment.ui.UIReadyListData;
import uk.co.valroro.feature.post.domain.Post;

// Forwards the argument to the view model callback selected by kind.
public final class PostDetailsCallback implements Function1 {
    public final int kind;
    public final PostDetailsViewModel model;

    public PostDetailsCallback(PostDetailsViewModel postDetailsViewModel, int n) {
        this.kind = n;
        this.model = postDetailsViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        // Kinds 0 to 8 each map to one fixed handler. Any other value, negatives included, falls
        // to the default branch and is treated as a list-data subscription, so it must be given a
        // Disposable. An argument of the wrong type throws ClassCastException; for example, kind 1
        // given a Throwable fails the cast to Post.
        switch (this.kind) {
            default: {
                return PostDetailsViewModel.onListDataSubscribe(this.model, (Disposable)object);
            }
            case 8: {
                return PostDetailsViewModel.onListDataReady(this.model, (UIReadyListData)object);
            }
            case 7: {
                return PostDetailsViewModel.onCommentsError(this.model, (Throwable)object);
            }
            case 6: {
                return PostDetailsViewModel.onMoreCommentsLoaded(this.model, (CommentsElementsResponse)object);
            }
            case 5: {
                return PostDetailsViewModel.onCommentsLoaded(this.model, (CommentsElementsResponse)object);
            }
            case 4: {
                return PostDetailsViewModel.onCommentsSubscribe(this.model, (Disposable)object);
            }
            case 3: {
                return PostDetailsViewModel.onPairLoaded(this.model, (Pair)object);
            }
            case 2: {
                return PostDetailsViewModel.onPostError(this.model, (Throwable)object);
            }
            case 1: {
                return PostDetailsViewModel.onPostLoaded(this.model, (Post)object);
            }
            case 0: {
                return PostDetailsViewModel.onPostSubscribe(this.model, (Disposable)object);
            }
        }
    }
}
