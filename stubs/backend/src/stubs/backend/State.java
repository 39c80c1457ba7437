// Stand-in for the app's REST backend (not the real server): the in-memory data every handler shares
// (accounts, sessions, configuration, settings), loaded from stubs/backend/seed/.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

final class State {

    record Session(String accessToken, String refreshToken, String clientId, String accountId,
                   long accessExpiresAt, long refreshExpiresAt) {}

    final JsonObject configuration;
    final List<JsonObject> accounts = new ArrayList<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, String> settings = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    String baseUrl = "";

    private final JsonObject paywall;
    final Community community;
    private final Map<String, JsonObject> paymentLocks = new HashMap<>();
    private final Map<String, StorePurchase> storePurchases = new HashMap<>();
    private long lastId;

    /** A purchase the stand-in store issued; owner is the account that verified it first. */
    record StorePurchase(String productId, String packageName, String owner) {}

    State(Path seed) throws IOException {
        configuration = read(seed.resolve("configuration.json")).getAsJsonObject();
        paywall = read(seed.resolve("paywall.json")).getAsJsonObject();
        for (JsonElement a : read(seed.resolve("accounts.json")).getAsJsonArray()) accounts.add(a.getAsJsonObject());
        community = new Community(seed, accounts);
        settings.put("server.accessTokenSeconds", "3600");
        settings.put("server.refreshTokenSeconds", String.valueOf(30L * 24 * 3600));
    }

    private static JsonElement read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
    }

    /** The seed folder: -Dbackend.seed=DIR, else stubs/backend/seed under the working folder or a parent. */
    static Path seedFolder() {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve("stubs/backend/seed");
            if (Files.isDirectory(seed)) return seed;
        }
        throw new IllegalStateException("stubs/backend/seed not found; set -Dbackend.seed");
    }

    // ---- settings ----

    synchronized void set(String key, Object value) {
        if (key.startsWith("server.")) {
            settings.put(key, String.valueOf(value));
            return;
        }
        // Any other key is a dotted path into the served configuration, e.g. "analytics.url".
        String[] parts = key.split("\\.");
        JsonObject node = configuration;
        for (int i = 0; i < parts.length - 1; i++) {
            if (!node.has(parts[i]) || !node.get(parts[i]).isJsonObject()) node.add(parts[i], new JsonObject());
            node = node.getAsJsonObject(parts[i]);
        }
        String last = parts[parts.length - 1];
        if (value == null) node.remove(last);
        else if (value instanceof JsonElement e) node.add(last, e);
        else if (value instanceof Boolean b) node.addProperty(last, b);
        else if (value instanceof Number n) node.addProperty(last, n);
        else node.addProperty(last, value.toString());
    }

    /** A "server." setting as set, or null. */
    synchronized String setting(String key) {
        return settings.get(key);
    }

    private synchronized long seconds(String key) {
        return Long.parseLong(settings.get(key));
    }

    // ---- accounts ----

    synchronized JsonObject accountByEmail(String email) {
        for (JsonObject a : accounts) if (a.get("email").getAsString().equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    synchronized JsonObject account(String id) {
        for (JsonObject a : accounts) if (a.get("id").getAsString().equals(id)) return a;
        throw Reply.halt(401, "token", "invalid");
    }

    /** What the app sees of an account: everything but the password. */
    synchronized JsonObject publicAccount(JsonObject account) {
        JsonObject copy = account.deepCopy();
        copy.remove("password");
        return copy;
    }

    // ---- paywall and purchases ----

    synchronized JsonObject paywall() {
        return paywall.deepCopy();
    }

    synchronized java.util.Set<String> paywallProductIds() {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonElement plan : paywall.getAsJsonArray("plans")) {
            for (JsonElement sub : plan.getAsJsonObject().getAsJsonArray("android_subscriptions")) {
                ids.add(sub.getAsJsonObject().get("product_id").getAsString());
            }
        }
        return ids;
    }

    synchronized JsonObject paymentLock(String accountId) {
        return paymentLocks.get(accountId);
    }

    synchronized void setPaymentLock(String accountId, JsonObject lock) {
        if (lock == null) paymentLocks.remove(accountId);
        else paymentLocks.put(accountId, lock);
    }

    synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /** Records a purchase of the stand-in store and answers its token. */
    synchronized String issueStorePurchase(String productId, String packageName) {
        String token = token();
        reportStorePurchase(token, productId, packageName);
        return token;
    }

    synchronized void reportStorePurchase(String token, String productId, String packageName) {
        storePurchases.put(token, new StorePurchase(productId, packageName, null));
    }

    synchronized StorePurchase storePurchase(String token) {
        return storePurchases.get(token);
    }

    synchronized void claimStorePurchase(String token, String accountId) {
        StorePurchase p = storePurchases.get(token);
        storePurchases.put(token, new StorePurchase(p.productId(), p.packageName(), accountId));
    }

    // ---- sessions ----

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    synchronized Session issue(String accountId, String clientId) {
        long now = System.currentTimeMillis();
        Session s = new Session(token(), token(), clientId != null ? clientId : "client-" + token().substring(0, 12),
                accountId, now + seconds("server.accessTokenSeconds") * 1000,
                now + seconds("server.refreshTokenSeconds") * 1000);
        byAccess.put(s.accessToken(), s);
        byRefresh.put(s.refreshToken(), s);
        return s;
    }

    synchronized void revoke(Session s) {
        byAccess.remove(s.accessToken());
        byRefresh.remove(s.refreshToken());
    }

    /** Ends every session of the account (as a sign-out on all devices): its tokens stop working. */
    synchronized void revokeAll(String accountId) {
        byAccess.values().removeIf(s -> s.accountId().equals(accountId));
        byRefresh.values().removeIf(s -> s.accountId().equals(accountId));
    }

    /** A new pair for a known, unexpired refresh token (same client); the old pair stops working. */
    synchronized Session refresh(String accessToken, String refreshToken, String clientId) {
        Session old = refreshToken == null ? null : byRefresh.get(refreshToken);
        if (old == null
                || (accessToken != null && !accessToken.isEmpty() && !accessToken.equals(old.accessToken()))
                || (clientId != null && !clientId.isEmpty() && !clientId.equals(old.clientId()))) {
            throw Reply.halt(403, "session", "invalid");
        }
        revoke(old);
        if (old.refreshExpiresAt() < System.currentTimeMillis()) throw Reply.halt(403, "session", "expired");
        return issue(old.accountId(), old.clientId());
    }

    /** The session of an "Authorization: Bearer TOKEN" header, else 401. */
    synchronized Session authenticate(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            throw Reply.halt(401, "token", "missing");
        }
        Session s = byAccess.get(authorization.substring(7).trim());
        if (s == null) throw Reply.halt(401, "token", "invalid");
        if (s.accessExpiresAt() < System.currentTimeMillis()) throw Reply.halt(401, "token", "expired");
        return s;
    }

    /** The token object the app stores (AuthenticationToken). */
    static JsonObject tokenJson(Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", s.accessToken());
        o.addProperty("refreshToken", s.refreshToken());
        o.addProperty("clientId", s.clientId());
        o.addProperty("expiresIn", Math.max(0, (s.accessExpiresAt() - System.currentTimeMillis()) / 1000));
        return o;
    }

    static JsonArray arrayOr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }
}
