/*
 * Holds up to three captured objects and an int id, and on run() casts them to the types a chosen
 * completion method expects, then calls it. The id picks one of four static calls in the
 * analytics, filters, purchase and post code. The two constructors differ only in where a String
 * argument lands: the second stores it in detail and its third argument in payload, so new
 * DispatchingAction(db, "x", packet, 0) gives detail "x" and payload packet.
 */
package uk.co.valroro.feature.analytics;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import io.reactivex.functions.Action;

import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem;

/**
 * Action shared by several call sites; {@link #id} selects which captured call is run.
 */
public final class DispatchingAction implements Action {
    public final int id;
    public final Object target;
    public final Object payload;
    public final Object detail;

    public DispatchingAction(Object target, Object payload, Object detail, int i) {
        this.id = i;
        this.target = target;
        this.payload = payload;
        this.detail = detail;
    }

    public DispatchingAction(Object target, String str, Object payload, int i) {
        this.id = i;
        this.target = target;
        this.detail = str;
        this.payload = payload;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        // Ids 0, 1 and 2 each have a branch, and any other value, such as 3 or -1, falls through
        // to completePurchase. The casts are checked only when run() executes, so fields of the
        // wrong type throw ClassCastException then.
        int i = this.id;
        if (i == 0) {
            SendBatchEvents.removeSentEvents((AnalyticsDbHelper) this.target, (AnalyticsPacket) this.payload, (String) this.detail);
        } else if (i == 1) {
            FiltersDataSource.completeFilterUpdate((FiltersDataSource) this.target, (String) this.detail, (String) this.payload);
        } else if (i != 2) {
            GoogleBillingPurchaseInAppItem.completePurchase((GoogleBillingPurchaseInAppItem) this.target, (ProductDetails) this.payload, (Purchase) this.detail);
        } else {
            PostOnWallViewModel.completePostState((PostOnWallViewModel.State) this.target, (String) this.detail, (PostOnWallViewModel) this.payload);
        }
    }
}
