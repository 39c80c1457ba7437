/*
 * One type plays three roles. As an RxJava Function, it maps a Throwable to an error result from
 * one of seven sources, chosen by kind. As a window-insets listener, it delegates to
 * ImageViewActivity. As a billing purchases-updated listener, it delegates to
 * BillingClientRxFactory. Only apply reads kind, so the other two methods behave the same for
 * every instance.
 */
package uk.co.valroro.feature.paywall.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import io.reactivex.functions.Function;

import java.util.List;

import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource;
import uk.co.valroro.feature.post.ui.image.ImageViewActivity;
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource;
import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker;
import uk.co.valroro.lib.billingclient.BillingClientRxFactory;

public final class PendingPurchasesFactory implements Function, OnApplyWindowInsetsListener, PurchasesUpdatedListener {
    public final int kind;

    /**
     * Values 0 to 6 each select a separate source in apply, and every other value falls through to
     * the default branch.
     */
    public PendingPurchasesFactory(int kind) {
        this.kind = kind;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // The cast runs before the switch, so any input that is not a Throwable throws
        // ClassCastException whatever the kind.
        Throwable th = (Throwable) obj;
        switch (kind) {
            case 0:
                return PaywallViewModel.toErrorResult(th);
            case 1:
                return AccountGroupsPagingSource.toErrorResult(th);
            case 2:
                return RecentPostsPagingSource.toErrorResult(th);
            case 3:
                return UpcomingEventsPagingSource.toErrorResult(th);
            // Although it is written before cases 5 and 6, default matches only unlisted values:
            // kind 4 and anything outside 0 to 6, such as 7 or -1, reach VerifyPurchaseRxWorker.
            default:
                return VerifyPurchaseRxWorker.toErrorResult(th);
            case 5:
                return WallPostPagingSource.toErrorResult(th);
            case 6:
                return NetworkGetPaymentLock.toErrorResult(th);
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return ImageViewActivity.applyWindowInsets(view, windowInsetsCompat);
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingClientRxFactory.handlePurchasesUpdated(billingResult, list);
    }
}
