/*
 * Serves both as an OkHttp EventListener.Factory and as an RxJava Function, and the two roles read
 * the fields differently. apply uses kind to pick one static repository method and casts target to
 * the receiver type that method takes. create ignores kind and passes target, cast to
 * EventListener, with the call to Util.a. An instance used as a factory therefore needs an
 * EventListener target, and one used as a Function needs a target whose class matches its kind's
 * branch.
 */
package app.network.routing;

import app.dispatch3.FeatureCaptureFunction;
import app.dispatch3.DispatchFunction;
import app.dispatch3.PaywallCaptureFunction;
import app.dispatch2.IndexedDispatcher;
import app.bound.BoundDispatcher;

import binding.CommentDelete;
import binding.CommentDraft;
import binding.CommentEdit;
import binding.CommentQuery;
import binding.CommentRequest;
import binding.CommentUpdate;

import io.reactivex.functions.Function;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import uk.co.valroro.feature.account.data.email.SendEmailConfirmation;
import uk.co.valroro.feature.article.domain.ArticleRepository;
import uk.co.valroro.feature.bookmark.data.GetBookmarks;
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked;
import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark;
import uk.co.valroro.feature.comment.domain.CommentsRepository;

public final class RepositoryRouter implements EventListener.Factory, Function {
    /**
     * Only apply reads this, and create behaves the same for any value.
     */
    public final int kind;
    /**
     * The receiver for the chosen static method. Its runtime class must match the cast in that
     * kind's branch, or apply throws ClassCastException.
     */
    public final Object target;

    public RepositoryRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        // The kind, not the target's class, decides which method runs. For example,
        // IndexedDispatcher is the receiver for kinds 1, 2, 6, 11, 12, 13 and 19 and for the
        // default, yet each of these reaches a different method.
        switch (kind) {
            // SendEmailConfirmation
            case 1:
                return SendEmailConfirmation.applyDispatcher((IndexedDispatcher) target, input);
            // ArticleRepository
            case 2:
                return ArticleRepository.applyDispatcher((IndexedDispatcher) target, input);
            // ArticleRepository
            case 3:
                // Kinds 3 and 4 both take a BoundDispatcher but reach different ArticleRepository
                // methods, apply and map respectively.
                return ArticleRepository.applyBoundDispatcher((BoundDispatcher) target, input);
            // ArticleRepository
            case 4:
                return ArticleRepository.mapWithBoundDispatcher((BoundDispatcher) target, input);
            // GetBookmarks
            case 5:
                return GetBookmarks.applyBoundDispatcher((BoundDispatcher) target, input);
            // GetBookmarks
            case 6:
                return GetBookmarks.applyDispatcher((IndexedDispatcher) target, input);
            // GetBookmarks
            case 7:
                // Kinds 7, 9 and 10 are the only branches that take function-type receivers, and
                // each expects its own class.
                return GetBookmarks.applyFeatureCapture((FeatureCaptureFunction) target, input);
            // GetBookmarks
            case 8:
                return GetBookmarks.mapWithBoundDispatcher((BoundDispatcher) target, input);
            // GetBookmarks
            case 9:
                return GetBookmarks.applyDispatchFunction((DispatchFunction) target, input);
            // GetBookmarks
            case 10:
                return GetBookmarks.applyPaywallCapture((PaywallCaptureFunction) target, input);
            // GetBookmarks
            case 11:
                return GetBookmarks.mapWithDispatcher((IndexedDispatcher) target, input);
            // NetworkIsBookmarked
            case 12:
                return NetworkIsBookmarked.applyDispatcher((IndexedDispatcher) target, input);
            // NetworkIsBookmarked
            case 13:
                return NetworkIsBookmarked.mapWithDispatcher((IndexedDispatcher) target, input);
            // NetworkToggleBookmark
            case 14:
                return NetworkToggleBookmark.invokeFunction((BoundDispatcher) target, input);
            // CommentsRepository
            case 15:
                // From here through kind 28 every branch goes to CommentsRepository, and several
                // receiver types each serve more than one kind, e.g. CommentDelete for 16, 17, 20
                // and 21.
                return CommentsRepository.applyCommentDraft((CommentDraft) target, input);
            // CommentsRepository
            case 16:
                return CommentsRepository.applyCommentDelete((CommentDelete) target, input);
            // CommentsRepository
            case 17:
                return CommentsRepository.mapCommentDelete((CommentDelete) target, input);
            // CommentsRepository
            case 18:
                return CommentsRepository.applyCommentEdit((CommentEdit) target, input);
            // CommentsRepository
            case 19:
                return CommentsRepository.applyDispatcher((IndexedDispatcher) target, input);
            // CommentsRepository
            case 20:
                return CommentsRepository.handleCommentDelete((CommentDelete) target, input);
            // CommentsRepository
            case 21:
                return CommentsRepository.convertCommentDelete((CommentDelete) target, input);
            // CommentsRepository
            case 22:
                return CommentsRepository.applyCommentQuery((CommentQuery) target, input);
            // CommentsRepository
            case 23:
                return CommentsRepository.mapCommentQuery((CommentQuery) target, input);
            // CommentsRepository
            case 24:
                return CommentsRepository.mapCommentDraft((CommentDraft) target, input);
            // CommentsRepository
            case 25:
                return CommentsRepository.applyCommentRequest((CommentRequest) target, input);
            // CommentsRepository
            case 26:
                return CommentsRepository.handleCommentDraft((CommentDraft) target, input);
            // CommentsRepository
            case 27:
                return CommentsRepository.applyCommentUpdate((CommentUpdate) target, input);
            // CommentsRepository
            case 28:
                return CommentsRepository.mapCommentEdit((CommentEdit) target, input);
            // CommentsRepository
            default:
                // Kind 0, and every value above 28 or below 1, lands here and casts target to
                // IndexedDispatcher.
                return CommentsRepository.mapWithDispatcher((IndexedDispatcher) target, input);
        }
    }

    @Override
    public EventListener create(Call call) {
        // This does not depend on kind, so an instance built with kind 5 still works as a factory
        // as long as its target is an EventListener.
        return Util.a((EventListener) target, call);
    }
}
