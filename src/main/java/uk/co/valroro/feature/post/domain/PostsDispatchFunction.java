/*
 * Lets one class act as many different RxJava mapping functions and also as a swipe-to-refresh
 * listener. It does this by pairing one captured target object with an integer selector. apply
 * passes its input to one of many static helpers on PostsRepository, PostsRepositoryV2Impl,
 * WallPostsSetMetadata or AccountFeedViewModel, first casting target to the type that helper
 * expects. Both fields are final and set once, so an instance always takes the same route. Whoever
 * builds an instance must pair the selector with a target of the matching type, because the cast
 * is only checked when apply or onRefresh runs.
 */
package uk.co.valroro.feature.post.domain;

import app.dispatch3.DispatchFunction;

import uk.co.valroro.feature.paywall.ui.PageFunction;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedCallback;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;

public final class PostsDispatchFunction implements io.reactivex.functions.Function, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    /**
     * Picks the branch in apply. Values 0 to 25, 27 and 28 have their own case. Every other value,
     * including 26 and any negative number, goes to the default branch.
     */
    public final int selector;
    /**
     * Passed as the first argument to the chosen helper. Its runtime type must match the cast in
     * the selected branch, or apply throws ClassCastException.
     */
    public final Object target;

    /**
     * The parameters come target first and selector second, the reverse of the field order, so
     * check call sites against this order.
     */
    public PostsDispatchFunction(Object obj, int i2) {
        this.selector = i2;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Example: with selector 5 and a PostsV2Function target, the emission goes to
        // PostsRepositoryV2Impl.invokePostsV2Function(target, obj), and that call's return value
        // becomes the mapped result.
        switch (this.selector) {
            case 0:
                return PostsRepository.invokeBillingClientSubscriber((BillingClientSubscriber) this.target, obj);
            case 1:
                return PostsRepository.invokePostsFunction((uk.co.valroro.feature.paywall.data.PostsFunction) this.target, obj);
            case 2:
                return PostsRepository.invokeDispatchFunction((DispatchFunction) this.target, obj);
            case 3:
                return PostsRepository.invokePageFunction((uk.co.valroro.feature.paywall.ui.PageFunction) this.target, obj);
            case 4:
                return PostsRepository.invokeItemLambda((ItemLambda) this.target, obj);
            case 5:
                return PostsRepositoryV2Impl.invokePostsV2Function((PostsV2Function) this.target, obj);
            case 6:
                return PostsRepositoryV2Impl.invokeErrorConsumer((ErrorConsumer) this.target, obj);
            case 7:
                return PostsRepositoryV2Impl.invokePostsFunction((uk.co.valroro.feature.paywall.data.PostsFunction) this.target, obj);
            case 8:
                return PostsRepositoryV2Impl.applyPostsFunction((uk.co.valroro.feature.paywall.data.PostsFunction) this.target, obj);
            case 9:
                return PostsRepositoryV2Impl.applyErrorConsumer((ErrorConsumer) this.target, obj);
            case 10:
                return PostsRepositoryV2Impl.invokePageFunction((PageFunction) this.target, obj);
            case 11:
                return PostsRepositoryV2Impl.applyPageFunction((PageFunction) this.target, obj);
            case 12:
                return PostsRepositoryV2Impl.applyPostsV2Function((PostsV2Function) this.target, obj);
            case 13:
                return PostsRepositoryV2Impl.handlePostsFunction((uk.co.valroro.feature.paywall.data.PostsFunction) this.target, obj);
            case 14:
                return PostsRepositoryV2Impl.processPostsFunction((uk.co.valroro.feature.paywall.data.PostsFunction) this.target, obj);
            case 15:
                return PostsRepositoryV2Impl.handlePageFunction((PageFunction) this.target, obj);
            case 16:
                return PostsRepositoryV2Impl.handleErrorConsumer((ErrorConsumer) this.target, obj);
            case 17:
                return WallPostsSetMetadata.invokeItemLambda((ItemLambda) this.target, obj);
            case 18:
                return WallPostsSetMetadata.invokeWallMetadataPagesFunction((WallMetadataPagesFunction) this.target, obj);
            case 19:
                return WallPostsSetMetadata.invokePostsFunction((uk.co.valroro.feature.paywall.data.PostsFunction) this.target, obj);
            case 20:
                return WallPostsSetMetadata.invokePostUpdate((PostUpdate) this.target, obj);
            case 21:
                return WallPostsSetMetadata.applyPostUpdate((PostUpdate) this.target, obj);
            case 22:
                return WallPostsSetMetadata.applyWallMetadataPagesFunction((WallMetadataPagesFunction) this.target, obj);
            case 23:
                return WallPostsSetMetadata.handlePostUpdate((PostUpdate) this.target, obj);
            case 24:
                return WallPostsSetMetadata.processPostUpdate((PostUpdate) this.target, obj);
            case 25:
                return WallPostsSetMetadata.handleWallMetadataPagesFunction((WallMetadataPagesFunction) this.target, obj);
            // No case exists for 26, so an instance built with selector 26 reaches the default
            // branch below.
            case 27:
                return AccountFeedViewModel.invokePageFunction((uk.co.valroro.feature.paywall.ui.PageFunction) this.target, obj);
            case 28:
                return AccountFeedViewModel.applyPageFunction((uk.co.valroro.feature.paywall.ui.PageFunction) this.target, obj);
            // Catches every selector without its own case, so each such instance needs an
            // AccountFeedCallback target for this cast to succeed.
            default:
                return AccountFeedViewModel.invokeAccountFeedCallback((AccountFeedCallback) this.target, obj);
        }
    }

    @Override
    public final void onRefresh() {
        // onRefresh ignores selector entirely. Any instance registered as a refresh listener must
        // therefore hold an AccountFeedFragment target, whatever selector it was built with.
        AccountFeedFragment.onSwipeRefresh((AccountFeedFragment) this.target);
    }
}
