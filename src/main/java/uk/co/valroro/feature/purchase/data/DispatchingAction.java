/*
 * Packs the arguments of one of two unrelated static calls into a single RxJava Action, so that
 * either call runs later, when the action is invoked. The fields are untyped and are cast only in
 * run. The caller must therefore store objects of the exact types the chosen branch expects, in
 * the slots that branch reads.
 */
package uk.co.valroro.feature.purchase.data;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.pubnub.api.PubNub;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubClientImpl$subscribeToChannel$1$callback$1;

/**
 * Action that runs one of two static methods, chosen by {@code kind}.
 *
 * <ul>
 *   <li> kind==0: {@link GoogleBillingPurchaseItem#logPurchaseEvent} ({@code target}, {@code plan}, {@code details}, {@code extra})
 *   <li> any other kind: {@link PubNubClientImpl#onSubscribeToChannelAction} ({@code target}, {@code details}, {@code plan}, {@code extra})
 * </ul>
 */
public final class DispatchingAction implements Action {
  public final int kind;
  public final Object target;
  public final Object plan;
  public final Object details;
  public final Object extra;
  /**
   * The parameter order is target, plan, details, extra, then kind. The PubNub branch passes
   * details before plan, so the meaning of each slot differs between the two kinds.
   */
  public DispatchingAction(Object target, Object plan, Object details, Object extra, int kind) {
      this.kind = kind;
      this.target = target;
      this.plan = plan;
      this.details = details;
      this.extra = extra;
  }
  @Override public final void run() {
      switch (this.kind) {
          case 0:
              GoogleBillingPurchaseItem.logPurchaseEvent((GoogleBillingPurchaseItem) this.target, (Paywall.Plan) this.plan, (ProductDetails) this.details, (Purchase) this.extra);
              return;
          default:
              // Every kind other than 0 lands here, including unknown values. A wrong object type
              // is not caught at construction; the cast fails with ClassCastException only when
              // run executes.
              PubNubClientImpl.onSubscribeToChannelAction((PubNub) this.target, (ArrayList) this.details, (List) this.plan, (PubNubClientImpl$subscribeToChannel$1$callback$1) this.extra);
              return;
      }
  }
}
