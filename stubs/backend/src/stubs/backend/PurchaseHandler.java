// Stand-in for the app's REST backend (not the real server): paywall, payment lock, owned products and
// purchase verification. A purchase verifies only with a token the stand-in store issued (issueStorePurchase).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.time.OffsetDateTime;

final class PurchaseHandler {

    static void register(Router router) {
        router.add("GET", "/api/v1/paywall", call -> { call.session(); return Reply.ok(call.state.paywall()); })
                .add("GET", "/api/v1/payment_lock", PurchaseHandler::getLock)
                .add("POST", "/api/v1/payment_lock", PurchaseHandler::createLock)
                .add("DELETE", "/api/v1/payment_lock", PurchaseHandler::removeLock)
                .add("GET", "/api/v1/purser/owned_products", PurchaseHandler::ownedProducts)
                .add("POST", "/api/v1/purchases/verify", PurchaseHandler::verify);
    }

    private static Reply getLock(Call call) {
        JsonObject lock = call.state.paymentLock(call.session().accountId());
        return lock == null ? Reply.error(404, "payment_lock", "not_found") : Reply.ok("data", lock);
    }

    /** One lock per account: a second create answers 409 with the held lock. */
    private static Reply createLock(Call call) throws IOException {
        String accountId = call.session().accountId();
        String platform = call.field("platform");
        String device = call.field("device_summary");
        if (platform == null || platform.isBlank()) return Reply.error(422, "platform", "blank");
        synchronized (call.state) {
            JsonObject held = call.state.paymentLock(accountId);
            if (held != null) return Reply.json(409, wrap(held));
            JsonObject lock = new JsonObject();
            lock.addProperty("id", call.state.newId());
            lock.addProperty("created_at", OffsetDateTime.now().toString());
            lock.addProperty("platform", platform);
            lock.addProperty("device_summary", device == null ? "" : device);
            call.state.setPaymentLock(accountId, lock);
            return Reply.json(201, wrap(lock));
        }
    }

    private static Reply removeLock(Call call) {
        call.state.setPaymentLock(call.session().accountId(), null);
        return Reply.noContent();
    }

    private static Reply ownedProducts(Call call) {
        JsonObject account = call.account();
        JsonArray products = new JsonArray();
        synchronized (call.state) {
            if (account.has("ownedProducts")) {
                for (var name : account.getAsJsonArray("ownedProducts")) {
                    JsonObject item = new JsonObject();
                    item.add("name", name);
                    products.add(item);
                }
            }
        }
        return Reply.ok("products", products);
    }

    /**
     * Body {package_name, token, subscription_id | product_id}. 400 {"errors": {...}} as
     * VerifyPurchaseErrorFactory reads: purchase_id required / exclusive, subscription invalid, google invalid.
     */
    private static Reply verify(Call call) throws IOException {
        JsonObject account = call.account();
        String token = call.field("token");
        String subscriptionId = call.field("subscription_id");
        String productId = call.field("product_id");
        String packageName = call.field("package_name");
        String bought = subscriptionId != null ? subscriptionId : productId;
        if (token == null || token.isBlank() || bought == null) return Reply.error(400, "purchase_id", "required");
        if (subscriptionId != null && !call.state.paywallProductIds().contains(subscriptionId)) {
            return Reply.error(400, "subscription", "invalid");
        }
        synchronized (call.state) {
            State.StorePurchase purchase = call.state.storePurchase(token);
            if (purchase == null || !purchase.productId().equals(bought)
                    || (packageName != null && !purchase.packageName().equals(packageName))) {
                return Reply.error(400, "google", "invalid");
            }
            String owner = purchase.owner();
            String accountId = account.get("id").getAsString();
            if (owner != null && !owner.equals(accountId)) return Reply.error(400, "purchase_id", "exclusive");
            call.state.claimStorePurchase(token, accountId);
            if (subscriptionId != null) {
                JsonArray owned = account.getAsJsonArray("ownedSubscriptions");
                for (var e : owned) if (e.getAsJsonObject().get("productId").getAsString().equals(subscriptionId)) return Reply.noContent();
                JsonObject entry = new JsonObject();
                entry.addProperty("productId", subscriptionId);
                entry.addProperty("source", "google");
                entry.addProperty("type", "subs");
                owned.add(entry);
            } else {
                if (!account.has("ownedProducts")) account.add("ownedProducts", new JsonArray());
                account.getAsJsonArray("ownedProducts").add(productId);
            }
        }
        return Reply.noContent();
    }

    private static JsonObject wrap(JsonObject lock) {
        JsonObject o = new JsonObject();
        o.add("data", lock);
        return o;
    }
}
