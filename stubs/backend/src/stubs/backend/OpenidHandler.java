// Stand-in for an OpenID Connect provider (not a real one), served by the backend stand-in, and for the
// app server's OpenID callback: discovery, a sign-in form that answers the redirect back to the app with
// a one-time code, the code exchange (PKCE S256 checked) and the callback that turns the provider's
// access token into an app session.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

final class OpenidHandler {

    /** A code handed out by the sign-in form: whose it is and what the exchange must repeat. */
    private record Grant(String accountId, String clientId, String redirectUri, String challenge) {}

    private static final class Data {
        final Map<String, Grant> codes = new HashMap<>();
        final Map<String, String> accessTokens = new HashMap<>();
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    static void register(Router router) {
        router.add("GET", "/openid/.well-known/openid-configuration", OpenidHandler::discovery)
                .add("GET", "/openid/authorize", OpenidHandler::form)
                .add("POST", "/openid/authorize", OpenidHandler::authorize)
                .add("POST", "/openid/token", OpenidHandler::token)
                .add("POST", "/api/v1/openid_connect/callback", OpenidHandler::callback);
    }

    private static synchronized Data data(State state) {
        return DATA.computeIfAbsent(state, s -> new Data());
    }

    private static Reply discovery(Call call) {
        String base = call.state.baseUrl + "openid";
        JsonObject doc = new JsonObject();
        doc.addProperty("issuer", base);
        doc.addProperty("authorization_endpoint", base + "/authorize");
        doc.addProperty("token_endpoint", base + "/token");
        doc.addProperty("jwks_uri", base + "/jwks");
        doc.add("response_types_supported", strings("code"));
        doc.add("subject_types_supported", strings("public"));
        doc.add("id_token_signing_alg_values_supported", strings("RS256"));
        return Reply.ok(doc);
    }

    /** The sign-in form; the authorization request's parameters travel along as hidden fields. */
    private static Reply form(Call call) {
        StringBuilder html = new StringBuilder("<html><body><form method='post' action='/openid/authorize'>");
        // Only these four request parameters reach the code grant. response_type, scope and
        // code_challenge_method are neither carried nor checked, whereas an OpenID Connect
        // provider requires response_type and an openid scope.
        for (String name : new String[]{"client_id", "redirect_uri", "state", "code_challenge"}) {
            String value = call.query(name);
            html.append("<input type='hidden' name='").append(name).append("' value='")
                    .append(value == null ? "" : value.replace("'", "&#39;")).append("'/>");
        }
        html.append("<input name='email'/><input name='password' type='password'/><button>Sign in</button></form></body></html>");
        return Reply.html(html.toString());
    }

    /** Right e-mail and password: the page moves on to redirect_uri?code=..&state=..; else 403. */
    private static Reply authorize(Call call) throws IOException {
        JsonObject account = call.state.accountByEmail(String.valueOf(call.field("email")));
        String password = call.field("password");
        if (account == null || password == null || !account.get("password").getAsString().equals(password)) {
            return Reply.error(403, "credentials", "invalid");
        }
        String redirectUri = call.field("redirect_uri");
        if (redirectUri == null || redirectUri.isBlank()) return Reply.error(422, "redirect_uri", "blank");
        String code = UUID.randomUUID().toString();
        Data d = data(call.state);
        synchronized (d) {
            d.codes.put(code, new Grant(account.get("id").getAsString(), call.field("client_id"), redirectUri,
                    call.field("code_challenge")));
        }
        String state = call.field("state");
        String location = redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + code
                + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8));
        return Reply.html("<html><body><script>location.replace('" + location + "');</script></body></html>");
    }

    /** grant_type=authorization_code: a code is good once, for its client, redirect and verifier. */
    private static Reply token(Call call) throws IOException {
        if (!"authorization_code".equals(call.field("grant_type"))) return oauthError("unsupported_grant_type");
        Data d = data(call.state);
        Grant grant;
        synchronized (d) {
            grant = d.codes.remove(String.valueOf(call.field("code")));
        }
        if (grant == null
                || !String.valueOf(grant.clientId()).equals(call.field("client_id"))
                || !grant.redirectUri().equals(call.field("redirect_uri"))
                || (grant.challenge() != null && !grant.challenge().isEmpty()
                    && !grant.challenge().equals(s256(call.field("code_verifier"))))) {
            return oauthError("invalid_grant");
        }
        // A confidential client (the configuration names its secret) proves itself with that secret.
        String secret = clientSecret(call.state);
        if (secret != null && !secret.equals(call.field("client_secret"))) return oauthError("invalid_client");
        String accessToken = UUID.randomUUID().toString();
        synchronized (d) {
            d.accessTokens.put(accessToken, grant.accountId());
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", accessToken);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", 3600);
        return Reply.ok(o);
    }

    private static String clientSecret(State state) {
        synchronized (state) {
            JsonObject oidc = state.configuration.has("openIdConnect") && state.configuration.get("openIdConnect").isJsonObject()
                    ? state.configuration.getAsJsonObject("openIdConnect") : null;
            return oidc == null || !oidc.has("clientSecret") || oidc.get("clientSecret").isJsonNull()
                    ? null : oidc.get("clientSecret").getAsString();
        }
    }

    /** The app server's side: {access_token} of the provider -> {"data": session}; unknown: 403. */
    private static Reply callback(Call call) throws IOException {
        Data d = data(call.state);
        String accountId;
        synchronized (d) {
            accountId = d.accessTokens.get(String.valueOf(call.field("access_token")));
        }
        if (accountId == null) return Reply.error(403, "access_token", "invalid");
        State.Session session = call.state.issue(accountId, null);
        return Reply.ok("data", State.tokenJson(session));
    }

    private static Reply oauthError(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return Reply.json(400, o);
    }

    private static String s256(String verifier) {
        if (verifier == null) return null;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }
}
