// Stand-in for the app store behind Google Play Billing (not the real store): the real library's
// BillingClient answered by a store that holds nothing for this user. It connects, owns no
// purchases, lists the products of its catalogue (empty until sellSubscription lists some; the
// library offers no public reading of a query, so the whole catalogue answers each one and the
// app picks its products by id), ends every purchase flow as cancelled by the user, refuses
// acknowledge and consume, answers in-app messages "nothing to do" and supports no feature.
// ShadowBillingClientBuilder hands it out in place of the store's client under Robolectric.
package stubs.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.ProductDetails;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInBillingClient extends BillingClient {

    /** The store's listed products, as the store's JSON of each. */
    private static final List<String> catalogue = new CopyOnWriteArrayList<>();

    /** Lists one base plan of a subscription, priced [priceMicros] of [currency] per [billingPeriod] ("P1M"). */
    public static void sellSubscription(String productId, String basePlanId, long priceMicros, String currency, String billingPeriod) {
        catalogue.add("{\"productId\":\"" + productId + "\",\"type\":\"subs\",\"title\":\"" + productId
                + "\",\"name\":\"" + productId + "\",\"description\":\"\",\"subscriptionOfferDetails\":[{\"basePlanId\":\""
                + basePlanId + "\",\"offerIdToken\":\"stand-in:" + productId + ":" + basePlanId + "\",\"offerTags\":[],\"pricingPhases\":["
                + "{\"priceAmountMicros\":" + priceMicros + ",\"priceCurrencyCode\":\"" + currency + "\",\"formattedPrice\":\""
                + priceMicros / 1_000_000.0 + " " + currency + "\",\"billingPeriod\":\"" + billingPeriod + "\",\"recurrenceMode\":1}]}]}");
    }

    public static void clearCatalogue() {
        catalogue.clear();
    }

    private static List<ProductDetails> listedProducts() {
        List<ProductDetails> products = new ArrayList<>();
        for (String json : catalogue) {
            try {
                java.lang.reflect.Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
                c.setAccessible(true);
                products.add(c.newInstance(json));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return products;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private int state = ConnectionState.DISCONNECTED;

    StandInBillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("stand-in store").build();
    }

    /** Store answers come later on the main thread, as the store's do. */
    private void answer(Runnable r) {
        main.post(r);
    }

    @Override public void startConnection(BillingClientStateListener listener) {
        state = ConnectionState.CONNECTED;
        answer(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    @Override public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    @Override public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    @Override public int getConnectionState() {
        return state;
    }

    @Override public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        answer(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), Collections.emptyList()));
    }

    @Override public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        answer(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), Collections.emptyList()));
    }

    @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> products = listedProducts();
        answer(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK), products));
    }

    /** The flow opens and the user leaves it: the store reports a cancel to the purchases listener. */
    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        answer(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        answer(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED)));
    }

    @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        answer(() -> listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken()));
    }

    @Override public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        answer(() -> listener.onInAppMessageResponse(new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, null)));
        return result(BillingResponseCode.OK);
    }

    @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        answer(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), Collections.emptyList()));
    }

    @Override public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener listener) {
        answer(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), Collections.emptyList()));
    }

    @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        answer(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), Collections.emptyList()));
    }

    @Override public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        answer(() -> listener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
    }

    @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
        answer(() -> listener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
    }

    @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        answer(() -> listener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
    }

    @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        answer(() -> listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)));
    }

    @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
        answer(() -> listener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)));
    }
}
