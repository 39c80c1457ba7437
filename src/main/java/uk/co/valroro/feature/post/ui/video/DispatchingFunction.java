/*
 * Serves as one adapter type for many RxJava mapping steps across the video player, wall feed,
 * scheduled-post and purchase code, and also as a swipe-to-refresh listener. Each instance pairs a
 * target with a kind. apply(Object) switches on kind, casts target to the type that branch needs,
 * calls a static handler with target and the incoming value, and returns the handler's result. The
 * two-argument apply and b() ignore kind entirely and always treat target as a WallFeedComposable
 * or a WallFeedFragment. A target that does not match its kind's cast fails with
 * ClassCastException only when the function first runs, not at construction.
 */
package uk.co.valroro.feature.post.ui.video;

import binding.StringDispatchFunction;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.compose.WallFeedComposable;
import app.dispatch3.PaywallCaptureFunction;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import uk.co.valroro.feature.account.ui.deleteaccount.PurchaseFlowFunction;
import uk.co.valroro.feature.account.ui.deleteaccount.StartupNavigationFunction;
import uk.co.valroro.feature.post.ui.details.LambdaDispatcher;
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda;
import uk.co.valroro.feature.post.ui.home.HomeFeedItem;
import uk.co.valroro.feature.post.ui.immersive.ImmersiveConsumer;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedCallback;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.WallPagingCallback;
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM;
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem;
import uk.co.valroro.feature.purchase.data.NetworkCreatePaymentLock;
import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock;
import uk.co.valroro.feature.purchase.data.NetworkObserveInAppMessage;
import uk.co.valroro.feature.purchase.data.PaymentLockCallback;
import uk.co.valroro.feature.purchase.data.PurchaseFunctionDispatcher;

/**
 * Implements three interfaces so the same object can fill a Function, a BiFunction or a
 * SwipeRefreshLayout listener slot; which method is called decides how target is read.
 */
public final class DispatchingFunction implements Function, SwipeRefreshLayout.OnRefreshListener, BiFunction {
    public final Object target;
    /**
     * Selects the branch only in apply(Object); the listed values are 0 to 3 and 6 to 28, and
     * anything else runs the default branch.
     */
    public final int kind;

    public DispatchingFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Example: an instance built with a WallFeedComposable target combines the two values through
     * WallFeedViewModel.combineFeedResults, whatever its kind.
     */
    @Override // io.reactivex.functions.BiFunction
    public Object apply(Object obj, Object obj2) {
        return WallFeedViewModel.combineFeedResults((WallFeedComposable) this.target, obj, obj2);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            // Kinds 0 to 3 feed PostVideoPlayerViewModel; kind 2 takes a ViewModelCallback target,
            // which in turn dispatches on its own kind.
            case 0:
                return PostVideoPlayerViewModel.invokeImmersiveConsumer((ImmersiveConsumer) obj2, obj);
            case 1:
                return PostVideoPlayerViewModel.invokeDispatchFunction((StringDispatchFunction) obj2, obj);
            case 2:
                return PostVideoPlayerViewModel.invokeViewModelCallback((ViewModelCallback) obj2, obj);
            case 3:
                return PostVideoPlayerViewModel.invokeBoundLambda((BoundLambda) obj2, obj);
            // There are no cases for 4 and 5, so instances built with those kinds run the default
            // branch and need a PurchaseFunctionDispatcher target.
            case 6:
                return WallFeedViewModel.mapHomeFeedItem((HomeFeedItem) obj2, obj);
            case 7:
                return WallFeedViewModel.mapFeedPage((WallFeedCallback) obj2, obj);
            case 8:
                return WallFeedViewModel.mapFeedItems((WallFeedCallback) obj2, obj);
            case 9:
                return WallFeedViewModel.mapFeedResult((WallFeedCallback) obj2, obj);
            // Kinds 10 and 11 share the WallPagingCallback target type but map a page and a page
            // result respectively.
            case 10:
                return WallPostPagingSource.mapPage((WallPagingCallback) obj2, obj);
            case 11:
                return WallPostPagingSource.mapPageResult((WallPagingCallback) obj2, obj);
            case 12:
                return WallWidgetVM.mapWidgetState((ImmersiveConsumer) obj2, obj);
            case 13:
                return HasScheduledPosts.mapGroupPosts((BoundLambda) obj2, obj);
            case 14:
                return HasScheduledPosts.mapScheduledPosts((ImmersiveConsumer) obj2, obj);
            case 15:
                return HasScheduledPosts.mapScheduledCount((ImmersiveConsumer) obj2, obj);
            // Kinds 16 to 29 serve the purchase data classes; target types repeat across these
            // kinds, so the kind, not the target, picks the handler.
            case 16:
                return GoogleBillingPurchaseInAppItem.mapPurchase((PaywallCaptureFunction) obj2, obj);
            case 17:
                return GoogleBillingPurchaseInAppItem.mapPurchaseFlow((PurchaseFlowFunction) obj2, obj);
            case 18:
                return GoogleBillingPurchaseInAppItem.mapPurchaseResult((StartupNavigationFunction) obj2, obj);
            case 19:
                return GoogleBillingPurchaseItem.mapPurchaseDetails((PurchaseFunctionDispatcher) obj2, obj);
            case 20:
                return GoogleBillingPurchaseItem.mapPurchaseFlow((PurchaseFlowFunction) obj2, obj);
            case 21:
                return GoogleBillingPurchaseItem.mapPurchaseFlowResult((PurchaseFlowFunction) obj2, obj);
            // The only branch that casts the incoming value, which must be a Throwable; every
            // other branch passes the value on as Object.
            case 22:
                return GoogleBillingPurchaseItem.onPurchaseError((GoogleBillingPurchaseItem) obj2, (Throwable) obj);
            case 23:
                return GoogleBillingPurchaseItem.mapPurchase((PaywallCaptureFunction) obj2, obj);
            case 24:
                return NetworkCreatePaymentLock.mapPaymentLock((PaymentLockCallback) obj2, obj);
            case 25:
                return NetworkCreatePaymentLock.mapPaymentLockResponse((PurchaseFunctionDispatcher) obj2, obj);
            case 26:
                return NetworkCreatePaymentLock.mapPaymentLockResult((PaymentLockCallback) obj2, obj);
            case 27:
                return NetworkGetPaymentLock.mapPaymentLock((LambdaDispatcher) obj2, obj);
            case 28:
                return NetworkGetPaymentLock.mapPaymentLockResponse((PurchaseFunctionDispatcher) obj2, obj);
            // Reached by 29 and by any kind without its own case, casting target to
            // PurchaseFunctionDispatcher.
            default:
                return NetworkObserveInAppMessage.mapInAppMessage((PurchaseFunctionDispatcher) obj2, obj);
        }
    }

    /**
     * Called by SwipeRefreshLayout on refresh; target must be a WallFeedFragment, regardless of
     * kind.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void b() {
        WallFeedFragment.onSwipeRefresh((WallFeedFragment) this.target);
    }
}
