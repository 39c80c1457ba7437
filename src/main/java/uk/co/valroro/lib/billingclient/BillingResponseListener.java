/*
 * Bridges Play Billing's callback style into RxJava. One object implements the acknowledge,
 * consume, product-details and purchases-query listener interfaces. Each callback forwards the
 * held MaybeEmitter, BillingClientRxImpl and BillingClient, plus the library's result arguments,
 * to a matching static handler on BillingClientRxImpl. The same instance can therefore be passed
 * as whichever listener a request needs, and the handler receives both the callback data and the
 * context captured at construction.
 */
package uk.co.valroro.lib.billingclient;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import io.reactivex.MaybeEmitter;

import java.util.List;

public final class BillingResponseListener
        implements PurchasesResponseListener,
        ConsumeResponseListener,
        ProductDetailsResponseListener,
        AcknowledgePurchaseResponseListener {

    /**
     * Captured at construction and passed unchanged to every handler; this class never emits on it
     * itself.
     */
    public final MaybeEmitter emitter;
    public final BillingClientRxImpl impl;
    public final BillingClient client;

    public BillingResponseListener(
            MaybeEmitter emitter,
            BillingClientRxImpl impl,
            BillingClient client) {
        this.emitter = emitter;
        this.impl = impl;
        this.client = client;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingClientRxImpl.onAcknowledgeCallback(emitter, impl, client, billingResult);
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String str) {
        // The library passes the consumed purchase's token as the string, and it is forwarded as
        // is.
        BillingClientRxImpl.onTokenResult(emitter, impl, client, billingResult, str);
    }

    @Override
    public void onProductDetailsResponse(
            BillingResult billingResult,
            List<ProductDetails> list) {
        BillingClientRxImpl.onProductDetailsResponse(emitter, impl, client, billingResult, list);
    }

    @Override
    public void onQueryPurchasesResponse(
            BillingResult billingResult,
            List<Purchase> list) {
        BillingClientRxImpl.onPurchasesResultList(emitter, impl, client, billingResult, list);
    }
}
