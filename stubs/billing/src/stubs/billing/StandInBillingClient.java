// Stand-in for the app store behind Google Play Billing (not the real store): the real library's
// BillingClient answered by a store that holds nothing for this user. It connects, owns no
// purchases, lists the products of its catalogue (empty until sellSubscription lists some; the
// library offers no public reading of a query, so the whole catalogue answers each one and the
// app picks its products by id), ends every purchase flow as cancelled by the user, refuses
// acknowledge and consume of a purchase the user does not own, answers in-app messages "nothing to
// do" and supports no feature. Only test code may make the user pay (takePayments): then a flow ends
// with the product bought, the store reports the purchase to the backend as Play does, and the user
// owns it; or make the user own a purchase (own). ShadowBillingClientBuilder hands it out in place of
// the store's client under Robolectric.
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
import com.android.billingclient.api.Purchase;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import org.json.JSONException;
import org.json.JSONObject;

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

    /** Lists a one-time product priced [priceMicros] of [currency]. */
    public static void sellProduct(String productId, long priceMicros, String currency) {
        catalogue.add("{\"productId\":\"" + productId + "\",\"type\":\"inapp\",\"title\":\"" + productId
                + "\",\"name\":\"" + productId + "\",\"description\":\"\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":"
                + priceMicros + ",\"priceCurrencyCode\":\"" + currency + "\",\"formattedPrice\":\"" + priceMicros / 1_000_000.0
                + " " + currency + "\"}}");
    }

    /** Back to the store of a user who pays nothing: no catalogue, no purchases, no payments. */
    public static void clearCatalogue() {
        catalogue.clear();
        owned.clear();
        acknowledged.clear();
        payments = null;
        flowsLaunched.set(0);
    }

    /** Takes (productId, packageName) to the purchase token the backend learnt of; null while the user pays nothing. */
    private static volatile BiFunction<String, String, String> payments;

    /** The user's purchases, as the store's JSON of each. */
    private static final List<String> owned = new CopyOnWriteArrayList<>();

    private static final Set<String> acknowledged = ConcurrentHashMap.newKeySet();

    /**
     * Test code only: from now on the user pays for what a flow offers. [reportToBackend] tells the
     * app's backend of each purchase (productId, packageName) and gives its purchase token.
     */
    public static void takePayments(BiFunction<String, String, String> reportToBackend) {
        payments = reportToBackend;
    }

    /** Test code only: the user already owns [productId] of [type] ("subs" or "inapp"), bought under [token]. */
    public static void own(String productId, String type, String packageName, String token) {
        owned.add(purchaseJson(productId, type, packageName, token));
    }

    public static boolean isAcknowledged(String token) {
        return acknowledged.contains(token);
    }

    private static String purchaseJson(String productId, String type, String packageName, String token) {
        try {
            return new JSONObject().put("orderId", "GPA." + token).put("packageName", packageName).put("productId", productId)
                    .put("type", type).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 1)
                    .put("purchaseToken", token).put("quantity", 1).put("acknowledged", false).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Purchase> ownedOf(String type) {
        List<Purchase> purchases = new ArrayList<>();
        for (String json : owned) {
            try {
                if (type == null || type.equals(new JSONObject(json).getString("type"))) purchases.add(new Purchase(json, "stand-in"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return purchases;
    }

    /**
     * The value of [holder]'s one field of [type] (the library's parameter objects offer no public
     * reading of what they carry).
     */
    private static <T> T carried(Object holder, Class<T> type) {
        for (Field f : holder.getClass().getDeclaredFields()) {
            if (type.isAssignableFrom(f.getType())) {
                try {
                    f.setAccessible(true);
                    return type.cast(f.get(holder));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /** The product a flow offers: the details its product parameters carry. */
    private static ProductDetails offered(BillingFlowParams params) {
        for (Field f : BillingFlowParams.class.getDeclaredFields()) {
            if (!List.class.isAssignableFrom(f.getType())) continue;
            try {
                f.setAccessible(true);
                List<?> list = (List<?>) f.get(params);
                if (list == null) continue;
                for (Object item : list) {
                    if (item instanceof BillingFlowParams.ProductDetailsParams) return carried(item, ProductDetails.class);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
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
        List<Purchase> purchases = ownedOf(carried(params, String.class));
        answer(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
    }

    @Override public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<Purchase> purchases = ownedOf(productType);
        answer(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
    }

    @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> products = listedProducts();
        answer(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK), products));
    }

    /** The purchase flows the store has opened. */
    public static int flowsLaunched() {
        return flowsLaunched.get();
    }

    private static final java.util.concurrent.atomic.AtomicInteger flowsLaunched = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * The flow opens; a user who pays nothing leaves it (the store reports a cancel), one who pays
     * buys the offered product (the store reports the new purchase) to the purchases listener.
     */
    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        flowsLaunched.incrementAndGet();
        BiFunction<String, String, String> pay = payments;
        ProductDetails product = offered(params);
        if (pay == null || product == null) {
            answer(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            return result(BillingResponseCode.OK);
        }
        String packageName = activity.getPackageName();
        String json = purchaseJson(product.getProductId(), product.getProductType(), packageName,
                pay.apply(product.getProductId(), packageName));
        owned.add(json);
        answer(() -> {
            try {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK),
                        Collections.singletonList(new Purchase(json, "stand-in")));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        return result(BillingResponseCode.OK);
    }

    /** Accepted for a purchase the user owns; refused otherwise. */
    @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean accepted = ownsToken(params.getPurchaseToken());
        if (accepted) acknowledged.add(params.getPurchaseToken());
        answer(() -> listener.onAcknowledgePurchaseResponse(result(accepted ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED)));
    }

    @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean accepted = ownsToken(params.getPurchaseToken());
        if (accepted) owned.removeIf(json -> json.contains("\"" + params.getPurchaseToken() + "\""));
        answer(() -> listener.onConsumeResponse(result(accepted ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken()));
    }

    private static boolean ownsToken(String token) {
        for (Purchase p : ownedOf(null)) if (p.getPurchaseToken().equals(token)) return true;
        return false;
    }

    /** The requests for transactional in-app messages (subscription status) the store has had (it shows none). */
    public static int inAppMessageRequests() {
        return inAppMessageRequests.get();
    }

    private static final java.util.concurrent.atomic.AtomicInteger inAppMessageRequests = new java.util.concurrent.atomic.AtomicInteger();

    @Override public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        List<?> categories = carried(params, java.util.ArrayList.class);
        if (categories != null && categories.contains(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)) inAppMessageRequests.incrementAndGet();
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
