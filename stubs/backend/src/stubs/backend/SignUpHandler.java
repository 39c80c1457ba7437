// Stand-in for the app's REST backend (not the real server): registration, magic-link sign-in, password
// reset, e-mail confirmation, onboarding, custom profile fields, account deletion and push registration.
// E-mails are not sent: the last link mailed to an address is kept (BackendServer.lastMailLink).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps registration, mailed-link and profile data in memory for each server State, through a
 * WeakHashMap from State to Data. Each mailed code is 16 random bytes in hex. mail() stores its
 * Ticket and writes the link into the mailbox under the trimmed, lower-cased address, so a newer
 * link replaces the older one there, while the older code still redeems until it is used or
 * expires. redeem() marks a code used before it checks expiry, so retrying an expired code gives
 * "invalid", not "expired". Account and configuration reads and writes lock the State, and ticket
 * maps lock their Data.
 */
final class SignUpHandler {

    /** A code or token mailed to an address: single use, valid until expiresAt. */
    private record Ticket(String email, long expiresAt) {}

    /** What this handler keeps for one server. */
    private static final class Data {
        final Map<String, Ticket> magicLinks = new HashMap<>();
        final Map<String, Ticket> passwordResets = new HashMap<>();
        final Map<String, Ticket> emailConfirmations = new HashMap<>();
        final Set<String> used = new java.util.HashSet<>();
        final Map<String, String> mailbox = new HashMap<>();
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Passwords found in breaches: registration and reset refuse them with "pwned". */
    private static final Set<String> PWNED = Set.of("password", "password1", "12345678", "123456789", "qwerty123");

    /** The custom profile fields every account fills in (CustomUserFieldsDto). */
    private static final String FIELDS = "[{\"id\":1,\"name\":\"Home town\",\"type\":\"text\",\"required\":true,\"editable\":true},"
            + "{\"id\":2,\"name\":\"Interests\",\"type\":\"multiple_choice\",\"required\":false,\"editable\":true,"
            + "\"choices\":[{\"id\":1,\"value\":\"Music\"},{\"id\":2,\"value\":\"Courses\"},{\"id\":3,\"value\":\"Events\"}]},"
            + "{\"id\":3,\"name\":\"Birthday\",\"type\":\"date\",\"required\":false,\"editable\":true}]";

    static void register(Router router) {
        router.add("POST", "/api/v1/accounts", SignUpHandler::signUp)
                .add("POST", "/api/v1/magic_links", SignUpHandler::requestMagicLink)
                .add("POST", "/api/v1/magic_sessions", SignUpHandler::magicSession)
                .add("POST", "/api/v1/password_resets", SignUpHandler::requestPasswordReset)
                .add("PUT", "/api/v1/password_resets", SignUpHandler::changePassword)
                .add("POST", "/api/v2/account/email_confirmations", SignUpHandler::sendEmailConfirmation)
                .add("GET", "/confirm-email", SignUpHandler::confirmEmail)
                .add("POST", "/api/v2/walkthrough_steps/{stepId}/mark_seen", SignUpHandler::markStepSeen)
                .add("POST", "/api/v2/account/complete_onboarding", SignUpHandler::completeOnboarding)
                .add("GET", "/api/v2/account/custom_fields", SignUpHandler::customFields)
                .add("PUT", "/api/v2/account/custom_fields", SignUpHandler::updateCustomFields)
                .add("DELETE", "/api/v2/account", SignUpHandler::deleteAccount)
                .add("POST", "/api/v1/push_registrations", SignUpHandler::registerPush)
                .add("GET", "/api/v2/snippets/registration", call -> {
                    // The description is the "server.registrationDescription" setting, when one is set.
                    JsonObject snippets = new JsonObject();
                    String description = call.state.setting("server.registrationDescription");
                    if (description != null) snippets.addProperty("description", description);
                    return Reply.ok(snippets);
                })
                .add("GET", "/api/v1/accounts/{user_id}/custom_fields", SignUpHandler::memberCustomFields)
                .add("GET", "/api/v1/accounts/{user_id}/badges", call -> {
                    call.session();
                    JsonObject member = member(call);
                    JsonObject o = new JsonObject();
                    o.add("badges", member != null && member.has("badges") ? member.get("badges").deepCopy() : new JsonArray());
                    return Reply.ok(o);
                });
    }

    private static synchronized Data data(State state) {
        return DATA.computeIfAbsent(state, s -> new Data());
    }

    /** The last link mailed to the address (password reset or magic link), or null. */
    static String lastMailLink(State state, String email) {
        Data d = data(state);
        synchronized (d) {
            return d.mailbox.get(email.trim().toLowerCase());
        }
    }

    /** The FCM push tokens (distribution "community_fcm") registered for the account with this e-mail, one per installation. */
    static java.util.List<String> pushTokens(State state, String email) {
        synchronized (state) {
            JsonObject account = state.accountByEmail(email);
            if (!account.has("pushRegistrations")) return java.util.List.of();
            return account.getAsJsonObject("pushRegistrations").entrySet().stream()
                    .filter(e -> new com.google.gson.JsonPrimitive("community_fcm").equals(e.getValue().getAsJsonObject().get("distribution")))
                    .map(e -> e.getValue().getAsJsonObject().get("token").getAsString()).toList();
        }
    }

    private static String token() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static long seconds(State state, String key, long fallback) {
        String value = state.setting(key);
        return value == null ? fallback : Long.parseLong(value);
    }

    /** A new password is checked as the configuration's password policy says; null when it passes. */
    private static Reply checkPassword(State state, String password) {
        if (password == null || password.isEmpty()) return Reply.error(422, "password", "blank");
        int minLength = 8;
        synchronized (state) {
            JsonElement v = state.configuration.has("passwordValidations")
                    ? state.configuration.getAsJsonObject("passwordValidations").get("minLength") : null;
            if (v != null && !v.isJsonNull()) minLength = v.getAsInt();
        }
        if (password.length() < minLength) return Reply.error(422, "password", "too_short");
        if (PWNED.contains(password.toLowerCase())) return Reply.error(422, "password", "pwned");
        return null;
    }

    private static boolean flag(State state, String key) {
        synchronized (state) {
            JsonElement v = state.configuration.get(key);
            return v != null && v.isJsonPrimitive() && v.getAsBoolean();
        }
    }

    private static JsonObject newAccount(State state, String email, String password) {
        synchronized (state) {
            long id = 0;
            for (JsonObject a : state.accounts) id = Math.max(id, Long.parseLong(a.get("id").getAsString()));
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(id + 1));
            a.addProperty("email", email.trim());
            a.addProperty("password", password);
            a.addProperty("status", "active");
            a.addProperty("displayName", email.trim().substring(0, email.trim().indexOf('@')));
            a.add("username", null);
            a.add("avatar", null);
            a.addProperty("role", "member");
            a.addProperty("emailConfirmed", false);
            a.addProperty("onboardingCompleted", false);
            a.addProperty("pinSet", false);
            a.addProperty("acceptedPrivacyPolicyVersion", 0);
            a.addProperty("acceptedTermsConditionsVersion", 0);
            a.add("tags", new JsonArray());
            a.add("ownedSubscriptions", new JsonArray());
            a.add("ownedWebSubscriptions", new JsonArray());
            a.add("customValues", new JsonObject());
            state.accounts.add(a);
            return a;
        }
    }

    /** {email, password, privacyPolicyVersion, termsConditionsVersion} -> {"account": account}. */
    private static Reply signUp(Call call) throws IOException {
        if (flag(call.state, "registrationInvitationOnly")) return Reply.error(403, "registration", "disabled");
        if (flag(call.state, "loginUsingMagicLinks")) {
            return Reply.error(403, "registration", "only_magic_links_supported");
        }
        String email = call.field("email");
        String password = call.field("password");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.error(422, "email", "invalid");
        }
        Reply refused = checkPassword(call.state, password);
        if (refused != null) return refused;
        synchronized (call.state) {
            if (call.state.accountByEmail(email) != null) return Reply.error(422, "email", "not_available");
            JsonObject account = newAccount(call.state, email, password);
            String privacy = call.field("privacyPolicyVersion");
            String terms = call.field("termsConditionsVersion");
            if (privacy != null) account.addProperty("acceptedPrivacyPolicyVersion", Integer.parseInt(privacy));
            if (terms != null) account.addProperty("acceptedTermsConditionsVersion", Integer.parseInt(terms));
            return Reply.ok("account", call.state.publicAccount(account));
        }
    }

    private static Ticket mail(Call call, Map<String, Ticket> tickets, String email, String path, String settingKey,
                               long fallbackSeconds) {
        String code = token();
        Ticket ticket = new Ticket(email.trim().toLowerCase(),
                System.currentTimeMillis() + seconds(call.state, settingKey, fallbackSeconds) * 1000);
        Data d = data(call.state);
        synchronized (d) {
            tickets.put(code, ticket);
            d.mailbox.put(ticket.email(), call.state.baseUrl + path + "#" + code);
        }
        return ticket;
    }

    /** {email} -> 204, and a sign-in link is mailed. An unknown address is signed up by its first link. */
    private static Reply requestMagicLink(Call call) throws IOException {
        String email = call.field("email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.error(422, "email", "invalid");
        }
        mail(call, data(call.state).magicLinks, email, "magic-link", "server.magicLinkSeconds", 900);
        return Reply.noContent();
    }

    /**
     * The ticket for a mailed code, used up by this call: unknown or used -> 422 field:invalid,
     * expired -> 422 field:expired.
     */
    private static Ticket redeem(Call call, Map<String, Ticket> tickets, String code, String field) {
        Data d = data(call.state);
        synchronized (d) {
            Ticket ticket = code == null ? null : tickets.get(code.trim());
            if (ticket == null || !d.used.add(code.trim())) throw Reply.halt(422, field, "invalid");
            if (ticket.expiresAt() < System.currentTimeMillis()) throw Reply.halt(422, field, "expired");
            return ticket;
        }
    }

    /** {code} -> {"authentication": token}. */
    private static Reply magicSession(Call call) throws IOException {
        Ticket ticket = redeem(call, data(call.state).magicLinks, call.field("code"), "magic_link");
        JsonObject account;
        synchronized (call.state) {
            account = call.state.accountByEmail(ticket.email());
            if (account == null) account = newAccount(call.state, ticket.email(), token());
            // Following the mailed link proves the address.
            account.addProperty("emailConfirmed", true);
        }
        String status = account.get("status").getAsString();
        if (status.equals("locked") || status.equals("disabled")) return Reply.error(403, "user", status);
        State.Session session = call.state.issue(account.get("id").getAsString(), null);
        return Reply.ok("authentication", State.tokenJson(session));
    }

    /** {email} -> 204; a reset link is mailed when the address has an account (the answer does not tell). */
    private static Reply requestPasswordReset(Call call) throws IOException {
        String email = call.field("email");
        if (email == null || email.isBlank()) return Reply.error(422, "email", "blank");
        if (call.state.accountByEmail(email) != null) {
            mail(call, data(call.state).passwordResets, email, "change-password", "server.passwordResetSeconds", 3600);
        }
        return Reply.noContent();
    }

    /** token, password -> 200 {"email"}; the account's sessions end. */
    private static Reply changePassword(Call call) throws IOException {
        String password = call.field("password");
        Reply refused = checkPassword(call.state, password);
        if (refused != null) return refused;
        Ticket ticket = redeem(call, data(call.state).passwordResets, call.field("token"), "token");
        synchronized (call.state) {
            JsonObject account = call.state.accountByEmail(ticket.email());
            if (account == null) return Reply.error(422, "token", "invalid");
            account.addProperty("password", password);
            JsonObject o = new JsonObject();
            o.addProperty("email", account.get("email").getAsString());
            return Reply.ok(o);
        }
    }

    /** 204; a confirmation link is mailed, unless the address is confirmed already (422 email:confirmed). */
    private static Reply sendEmailConfirmation(Call call) {
        JsonObject account = call.account();
        synchronized (call.state) {
            if (account.get("emailConfirmed").getAsBoolean()) return Reply.error(422, "email", "confirmed");
        }
        Data d = data(call.state);
        String code = token();
        synchronized (d) {
            String email = account.get("email").getAsString().toLowerCase();
            d.emailConfirmations.put(code, new Ticket(email, System.currentTimeMillis() + 24 * 3600_000L));
            d.mailbox.put(email, call.state.baseUrl + "confirm-email?token=" + code);
        }
        return Reply.noContent();
    }

    /**
     * A walkthrough step of the configuration was shown: it becomes the account's last step
     * (startup's lastWalkthroughStep) unless a further step was seen already, completed once the
     * last configured step is seen; unknown: 404.
     */
    private static Reply markStepSeen(Call call) {
        JsonObject account = call.account();
        String id = call.params.get("stepId");
        JsonObject walkthrough = ConfigurationHandler.current(call.state).getAsJsonObject("walkthrough");
        com.google.gson.JsonArray steps = walkthrough == null ? null : walkthrough.getAsJsonArray("steps");
        if (steps == null) return Reply.error(404, "step", "not_found");
        for (int i = 0; i < steps.size(); i++) {
            JsonObject step = steps.get(i).getAsJsonObject();
            if (!step.get("id").getAsString().equals(id)) continue;
            JsonObject last = new JsonObject();
            last.add("step", step);
            last.addProperty("completed", i == steps.size() - 1);
            synchronized (call.state) {
                JsonElement held = account.get("lastWalkthroughStep");
                if (held == null || !held.isJsonObject() || steps.asList().indexOf(held.getAsJsonObject().get("step")) <= i) {
                    account.add("lastWalkthroughStep", last);
                }
            }
            return Reply.noContent();
        }
        return Reply.error(404, "step", "not_found");
    }

    /** The mailed link, opened in a browser: confirms the address once; a used or expired link: 422. */
    private static Reply confirmEmail(Call call) {
        Ticket ticket = redeem(call, data(call.state).emailConfirmations, call.query("token"), "email_confirmation");
        synchronized (call.state) {
            JsonObject account = call.state.accountByEmail(ticket.email());
            if (account == null) return Reply.error(404, "account", "not_found");
            account.addProperty("emailConfirmed", true);
        }
        return Reply.html("<html><body>Your e-mail address is confirmed.</body></html>");
    }

    private static Reply completeOnboarding(Call call) {
        JsonObject account = call.account();
        synchronized (call.state) {
            account.addProperty("onboardingCompleted", true);
        }
        return Reply.noContent();
    }

    /** {"fields": [field with its "value" for this account]}. */
    private static Reply customFields(Call call) {
        return fields(call, call.account());
    }

    /** Another member's fields with the values they gave; unknown member 404. */
    private static Reply memberCustomFields(Call call) {
        call.session();
        JsonObject member = member(call);
        if (member == null) return Reply.error(404, "user_id", "not_found");
        return fields(call, member);
    }

    /** The account named by the path's user_id, or null. */
    private static JsonObject member(Call call) {
        synchronized (call.state) {
            for (JsonObject a : call.state.accounts) if (a.get("id").getAsString().equals(call.params.get("user_id"))) return a;
        }
        return null;
    }

    private static Reply fields(Call call, JsonObject account) {
        JsonArray fields = JsonParser.parseString(FIELDS).getAsJsonArray();
        synchronized (call.state) {
            JsonObject values = account.has("customValues") ? account.getAsJsonObject("customValues") : new JsonObject();
            for (JsonElement f : fields) {
                JsonObject field = f.getAsJsonObject();
                JsonElement value = values.get(field.get("id").getAsString());
                field.add("value", value == null ? null : value.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("fields", fields);
        return Reply.ok(o);
    }

    /** {"values": {fieldId: value}} -> 204; a required field left blank: 422 {fieldId: "blank"}. */
    private static Reply updateCustomFields(Call call) throws IOException {
        JsonObject account = call.account();
        JsonElement given = call.body().get("values");
        if (given == null || !given.isJsonObject()) return Reply.error(422, "values", "blank");
        JsonObject values = given.getAsJsonObject();
        for (JsonElement f : JsonParser.parseString(FIELDS).getAsJsonArray()) {
            JsonObject field = f.getAsJsonObject();
            String id = field.get("id").getAsString();
            JsonElement v = values.get(id);
            boolean blank = v == null || v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().isBlank())
                    || (v.isJsonArray() && v.getAsJsonArray().isEmpty());
            if (blank && field.get("required").getAsBoolean()) return Reply.error(422, id, "blank");
        }
        synchronized (call.state) {
            JsonObject stored = account.has("customValues") ? account.getAsJsonObject("customValues") : new JsonObject();
            values.entrySet().forEach(e -> stored.add(e.getKey(), e.getValue()));
            account.add("customValues", stored);
        }
        return Reply.noContent();
    }

    /** {reason?} -> 204; the account is gone, so its tokens stop working. */
    private static Reply deleteAccount(Call call) {
        JsonObject account = call.account();
        synchronized (call.state) {
            call.state.accounts.remove(account);
        }
        call.state.revoke(call.session());
        return Reply.noContent();
    }

    /** {registration_id, distribution, token} -> 204; one push token per installation. */
    private static Reply registerPush(Call call) throws IOException {
        JsonObject account = call.account();
        String installation = call.field("registration_id");
        String token = call.field("token");
        if (installation == null || installation.isBlank()) return Reply.error(422, "registration_id", "blank");
        if (token == null || token.isBlank()) return Reply.error(422, "token", "blank");
        synchronized (call.state) {
            JsonObject registrations = account.has("pushRegistrations")
                    ? account.getAsJsonObject("pushRegistrations") : new JsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("distribution", call.field("distribution"));
            r.addProperty("token", token);
            registrations.add(installation, r);
            account.add("pushRegistrations", registrations);
        }
        return Reply.noContent();
    }
}
