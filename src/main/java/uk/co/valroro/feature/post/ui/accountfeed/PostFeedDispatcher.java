/*
 * Serves as a shared adapter for three callback interfaces: SwipeRefreshLayout refresh, RxJava
 * Function and RxJava Predicate. Each instance holds an untyped target and a kind. Whichever
 * interface method is called casts the target to the type that kind expects and forwards to a
 * static handler on a fragment or view model. The interface an instance is used through must agree
 * with its kind, because onRefresh and apply read kind differently and test ignores it.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.folder.data.ChildrenMapper;
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder;
import uk.co.valroro.feature.paywall.ui.PageFunction;
import uk.co.valroro.feature.post.ui.addpost.ValueLambda;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.create.OnPostCreate;
import uk.co.valroro.feature.post.ui.create.OnPostCreateFunction;
import uk.co.valroro.feature.post.ui.create.PostOnWallFunction;
import uk.co.valroro.feature.post.ui.create.PostOnWallInvoker;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.create.ProcessingPostsFunction;
import uk.co.valroro.feature.post.ui.details.PostDetailsCallback;
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment;
import uk.co.valroro.feature.post.ui.details.PostDetailsViewModel;

import binding.StringDispatchFunction;

/** Routes each call to the handler chosen by {@code kind}, passing the captured target. */
public final class PostFeedDispatcher implements SwipeRefreshLayout.OnRefreshListener, Function, Predicate {
    /**
     * Numbered separately by onRefresh and apply, and never read by test.
     */
    public final int kind;

    /**
     * Held as Object so one class can carry fragments, mapper functions or invokers. Its real type
     * is checked only at the cast in the chosen branch, where a wrong pairing throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Nothing here checks that kind and target belong together; the caller must pair them.
     */
    public PostFeedDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        // Kind 0 refreshes the friend feed and any other value refreshes post details. An instance
        // built for apply, for example with kind 1, would therefore cast its target to
        // PostDetailsFragment here.
        switch (kind) {
            case 0:
                FriendFeedFragment.onSwipeRefresh((FriendFeedFragment) this.target);
                break;
            default:
                PostDetailsFragment.onSwipeRefresh((PostDetailsFragment) this.target);
        }
    }

    @Override
    public Object apply(Object arg1) {
        // Kinds 1 to 28 route to friend-feed, post-command, post-creation, post-on-wall,
        // processing-posts and post-details mappers, with the argument passed on as Object for the
        // handler to type. Any kind without a case, including 0, falls to mapDetails with the
        // target cast to PostDetailsCallback.
        switch (kind) {
            case 1:
                // Kinds 1 and 2 take the same FriendFeedFunction target but call different
                // view-model methods, so the kind, not the target's type, picks the operation.
                return FriendFeedViewModel.mapFeed((FriendFeedFunction) this.target, arg1);
            case 2:
                return FriendFeedViewModel.convertFeed((FriendFeedFunction) this.target, arg1);
            case 3:
                return FriendFeedViewModel.mapPage((PageFunction) this.target, arg1);
            case 4:
                return PostCommandViewModel.mapChildren((ChildrenMapper) this.target, arg1);
            case 5:
                return PostCommandViewModel.convertChildren((ChildrenMapper) this.target, arg1);
            case 6:
                return PostCommandViewModel.mapPage((PageFunction) this.target, arg1);
            case 7:
                return OnPostCreate.mapDividerColor((DividerColorBinder) this.target, arg1);
            case 8:
                return OnPostCreate.mapCreate((OnPostCreateFunction) this.target, arg1);
            case 9:
                return PostOnWallViewModel.mapPage((PageFunction) this.target, arg1);
            case 10:
                return PostOnWallViewModel.mapPost((PostOnWallFunction) this.target, arg1);
            case 11:
                return PostOnWallViewModel.applyInvoker((PostOnWallInvoker) this.target, arg1);
            case 12:
                return PostOnWallViewModel.runInvoker((PostOnWallInvoker) this.target, arg1);
            case 13:
                return PostOnWallViewModel.mapChildren((ChildrenMapper) this.target, arg1);
            case 14:
                return PostOnWallViewModel.convertPage((PageFunction) this.target, arg1);
            case 15:
                return PostOnWallViewModel.convertPost((PostOnWallFunction) this.target, arg1);
            case 16:
                return PostOnWallViewModel.transformPage((PageFunction) this.target, arg1);
            case 18:
                return PostOnWallViewModel.resolvePage((PageFunction) this.target, arg1);
            case 19:
                return PostOnWallViewModel.transformPost((PostOnWallFunction) this.target, arg1);
            case 20:
                return PostOnWallViewModel.callInvoker((PostOnWallInvoker) this.target, arg1);
            case 21:
                return PostOnWallViewModel.convertChildren((ChildrenMapper) this.target, arg1);
            case 22:
                return PostOnWallViewModel.resolvePost((PostOnWallFunction) this.target, arg1);
            case 23:
                return PostOnWallViewModel.mapDividerColor((DividerColorBinder) this.target, arg1);
            case 24:
                return ProcessingPosts.mapProcessing((ProcessingPostsFunction) this.target, arg1);
            case 25:
                return ProcessingPosts.dispatchString((StringDispatchFunction) this.target, arg1);
            case 26:
                return ProcessingPosts.convertProcessing((ProcessingPostsFunction) this.target, arg1);
            case 28:
                return PostDetailsViewModel.mapChildren((ChildrenMapper) this.target, arg1);
            default:
                return PostDetailsViewModel.mapDetails((PostDetailsCallback) this.target, arg1);
        }
    }

    @Override
    public boolean test(Object arg1) {
        // Always delegates to PostOnWallViewModel.testValue whatever the kind, so any instance
        // used as a Predicate must hold a ValueLambda target.
        return PostOnWallViewModel.testValue((ValueLambda) this.target, arg1);
    }
}
