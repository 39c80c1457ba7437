/*
 * Packs many small RxJava and Android callbacks into one class. A single object can act as a
 * Function, a SwipeRefreshLayout refresh listener or a Predicate, and each call forwards the
 * target and the incoming value to a static method elsewhere. Only apply consults dispatchId,
 * while onRefresh and test always use their single handler. Each branch casts target without a
 * check, so the creator must pair dispatchId with a target of the type that branch expects, or a
 * ClassCastException is thrown at call time.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.bound.BoundDispatcher;
import app.dispatch3.FeatureCaptureFunction;
import app.dispatch.SwitchFunction1;

import uk.co.valroro.feature.account.domain.AvatarUploadTarget;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountDispatchFunction;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountSource;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountViewModel;
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction;
import uk.co.valroro.feature.analytics.AnalyticsModule;
import uk.co.valroro.feature.analytics.AnalyticsPacket;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsRouter;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel;
import uk.co.valroro.feature.bookmark.ui.BookmarkCallback;
import uk.co.valroro.feature.bookmark.ui.BookmarkCallbackDispatcher;
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;
import uk.co.valroro.feature.bookmark.ui.NoPaginationBookmarksSource;
import uk.co.valroro.feature.bookmark.ui.PaginateBookmarksSource;
import uk.co.valroro.feature.comment.data.SetCommentMetadata;
import uk.co.valroro.feature.comment.ui.CommentInputViewModel;
import uk.co.valroro.feature.comment.ui.CommentsPresenter;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.configuration.data.IsPremiumAppImpl;
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration;
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl;

// Shared callback that forwards to one of several static handlers, chosen by dispatchId.
public final class SwitchingCallback implements Function, SwipeRefreshLayout.OnRefreshListener, Predicate {
    /**
     * Selects the branch in apply. The values 10 and 23 have no case, so they reach the default
     * branch, as does any value below 0 or above 28.
     */
    public final int dispatchId;
    /**
     * The receiver passed to the static handler. Its required runtime type depends on which
     * interface method is called and, for apply, on dispatchId.
     */
    public final Object target;

    public SwitchingCallback(Object obj, int i) {
        this.dispatchId = i;
        this.target = obj;
    }

    /**
     * Ignores dispatchId and assumes target is an ArticleCommentsFragment, so this listener works
     * only for objects built with such a target.
     */
    @Override
    public final void onRefresh() {
        ArticleCommentsFragment.onSwipeRefresh((ArticleCommentsFragment) this.target);
    }

    /**
     * Also ignores dispatchId. Target must be an IndexedFunction, and the incoming value is passed
     * unchanged.
     */
    @Override
    public final boolean test(Object obj) {
        return CommentsViewModel.testIndexedFunction((IndexedFunction) this.target, obj);
    }

    @Override
    public final Object apply(Object obj) {
        Object obj2 = this.target;
        // For example, dispatchId 5 casts target to FeatureCaptureFunction and returns
        // AnalyticsPacket.Factory.applyCreate(target, obj). By contrast, dispatchId 10 matches no
        // case and goes to DeepLinkExecutorImpl, so its target must be a
        // DeleteAccountDispatchFunction.
        switch (this.dispatchId) {
            case 0:
                return OnAvatarUpload.applyUploadTarget((AvatarUploadTarget) obj2, obj);
            case 1:
                return UpgradeStrategy.Factory.invokeSingleFunctionBridge((SwitchFunction1) obj2, obj);
            case 2:
                return UpgradeStrategy.Factory.invokeBiFunctionBridge((BoundDispatcher) obj2, obj);
            case 3:
                return DeleteAccountViewModel.applySource((DeleteAccountSource) obj2, obj);
            // Cases 4, 6, 7, 20, 21, 22 and 27 all expect an IndexedFunction target, so the target
            // type alone does not show which handler runs; only the id does.
            case 4:
                return AnalyticsModule.applyFunction((IndexedFunction) obj2, obj);
            case 5:
                return AnalyticsPacket.Factory.applyCreate((FeatureCaptureFunction) obj2, obj);
            case 6:
                return SendBatchEvents.applySendBatches((IndexedFunction) obj2, obj);
            case 7:
                return SendBatchEvents.mapToMaybe((IndexedFunction) obj2, obj);
            case 8:
                return SendBatchEvents.applyPacketMapper((BoundDispatcher) obj2, obj);
            // Cases 9, 12, 28 and the default branch all cast to DeleteAccountDispatchFunction,
            // even though they reach handlers in different classes.
            case 9:
                return SendBatchEvents.applyCompletable((DeleteAccountDispatchFunction) obj2, obj);
            case 11:
                return ArticleCommentsViewModel.applyRouterFunction((ArticleCommentsRouter) obj2, obj);
            case 12:
                return ArticleCommentsViewModel.applyDispatchFunction((DeleteAccountDispatchFunction) obj2, obj);
            case 13:
                return ArticleCommentsViewModel.applyCaptureFunction((FeatureCaptureFunction) obj2, obj);
            case 14:
                return ArticleCommentsViewModel.applyRouterFunctionAlt((ArticleCommentsRouter) obj2, obj);
            case 15:
                return ArticleCommentsViewModel.applyBoundDispatcher((BoundDispatcher) obj2, obj);
            // Cases 16 and 17 share a BookmarkCallback target and differ only in which
            // BookmarkViewModel bridge receives it.
            case 16:
                return BookmarkViewModel.invokePairMapperBridge((BookmarkCallback) obj2, obj);
            case 17:
                return BookmarkViewModel.invokePairMapperAltBridge((BookmarkCallback) obj2, obj);
            case 18:
                return NoPaginationBookmarksSource.applyCallback((BookmarkCallbackDispatcher) obj2, obj);
            case 19:
                return PaginateBookmarksSource.applyCallback((BookmarkCallbackDispatcher) obj2, obj);
            case 20:
                return SetCommentMetadata.applyIndexedFunction((IndexedFunction) obj2, obj);
            case 21:
                return SetCommentMetadata.applyIndexedFunctionAlt((IndexedFunction) obj2, obj);
            case 22:
                return CommentInputViewModel.applyIndexedFunction((IndexedFunction) obj2, obj);
            case 24:
                return CommentsViewModel.applyCaptureFunction((FeatureCaptureFunction) obj2, obj);
            case 25:
                return CommentsViewModel.applyPresenterFunction((CommentsPresenter) obj2, obj);
            case 26:
                return CommentsViewModel.applyPresenterFunctionAlt((CommentsPresenter) obj2, obj);
            case 27:
                return IsPremiumAppImpl.applyIndexedFunction((IndexedFunction) obj2, obj);
            case 28:
                return NetworkGetConfiguration.invokeConfigurationFunction((DeleteAccountDispatchFunction) obj2, obj);
            // Catches every unlisted id, so a new handler needs its own case or its id will route
            // to DeepLinkExecutorImpl.
            default:
                return DeepLinkExecutorImpl.applyDispatchFunction((DeleteAccountDispatchFunction) obj2, obj);
        }
    }
}
