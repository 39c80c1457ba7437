// Stand-in for the app's REST backend (not the real server): the signed-in member's settings —
// push notification blocks, e-mail preferences, change of e-mail and display name, and the referral link.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;

final class SettingsHandler {

    /** The six push types a member can block (NotificationBlocksDto's names). */
    static final String[] BLOCKS = {"disallow_messages", "disallow_new_posts", "disallow_new_comments",
            "disallow_direct_comments", "disallow_posts_participate_comments", "disallow_new_groups"};

    static void register(Router router) {
        router.add("GET", "/api/v1/account/notification_blocks", SettingsHandler::blocks)
                .add("PUT", "/api/v1/account/notification_blocks", SettingsHandler::updateBlocks)
                .add("GET", "/api/v2/account/marketing_preferences", SettingsHandler::marketing)
                .add("PUT", "/api/v2/account/marketing_preferences", SettingsHandler::updateMarketing)
                .add("PUT", "/api/v2/account/email", SettingsHandler::changeEmail)
                .add("PUT", "/api/v2/account/display_name", SettingsHandler::changeDisplayName)
                .add("GET", "/api/v2/account/invite_link", SettingsHandler::referralLink);
    }

    /** The account's blocks, all false (nothing blocked) until the member changes one. */
    private static JsonObject storedBlocks(JsonObject account) {
        if (!account.has("notificationBlocks")) {
            JsonObject blocks = new JsonObject();
            for (String b : BLOCKS) blocks.addProperty(b, false);
            account.add("notificationBlocks", blocks);
        }
        return account.getAsJsonObject("notificationBlocks");
    }

    private static Reply blocks(Call call) {
        JsonObject account = call.account();
        synchronized (call.state) {
            return Reply.ok("notification_blocks", storedBlocks(account).deepCopy());
        }
    }

    /** Body {"notification_blocks": {name: bool, ...}}; names not given keep their value. */
    private static Reply updateBlocks(Call call) throws IOException {
        JsonObject account = call.account();
        JsonElement sent = call.body().get("notification_blocks");
        if (sent == null || !sent.isJsonObject()) return Reply.error(422, "notification_blocks", "required");
        synchronized (call.state) {
            JsonObject blocks = storedBlocks(account);
            for (String b : BLOCKS) {
                JsonElement v = sent.getAsJsonObject().get(b);
                if (v != null && !v.isJsonNull()) {
                    if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isBoolean()) return Reply.error(422, b, "invalid");
                    blocks.addProperty(b, v.getAsBoolean());
                }
            }
        }
        return blocks(call);
    }

    /** E-mails on and the digest on, until the member changes them. */
    private static JsonObject storedMarketing(JsonObject account) {
        if (!account.has("marketingPreferences")) {
            JsonObject prefs = new JsonObject();
            prefs.addProperty("emails", true);
            prefs.addProperty("digest", true);
            account.add("marketingPreferences", prefs);
        }
        return account.getAsJsonObject("marketingPreferences");
    }

    private static Reply marketing(Call call) {
        JsonObject account = call.account();
        synchronized (call.state) {
            return Reply.ok("marketingPreferences", storedMarketing(account).deepCopy());
        }
    }

    /** Body {"emails"?, "digest"?}; no digest while e-mails are off. */
    private static Reply updateMarketing(Call call) throws IOException {
        JsonObject account = call.account();
        JsonObject sent = call.body();
        synchronized (call.state) {
            JsonObject prefs = storedMarketing(account);
            for (String key : new String[]{"emails", "digest"}) {
                JsonElement v = sent.get(key);
                if (v != null && !v.isJsonNull()) prefs.addProperty(key, v.getAsBoolean());
            }
            if (!prefs.get("emails").getAsBoolean()) prefs.addProperty("digest", false);
        }
        return marketing(call);
    }

    /** Body {"email"}. A malformed address or one another account uses is refused with 422. */
    private static Reply changeEmail(Call call) throws IOException {
        JsonObject account = call.account();
        String email = call.field("email");
        if (email == null || email.isBlank()) return Reply.error(422, "email", "blank");
        email = email.trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.error(422, "email", "invalid");
        synchronized (call.state) {
            JsonObject other = call.state.accountByEmail(email);
            if (other != null && other != account) return Reply.error(422, "email", "taken");
            account.addProperty("email", email);
            account.addProperty("emailConfirmed", false);
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return Reply.ok("changeEmailResult", result);
    }

    /** Body {"displayName"}: 3 to 26 characters after trimming, on one line, else 422. */
    private static Reply changeDisplayName(Call call) throws IOException {
        JsonObject account = call.account();
        String name = call.field("displayName");
        if (name == null || name.trim().length() < 3) return Reply.error(422, "displayName", "too_short");
        name = name.trim();
        if (name.length() > 26 || name.contains("\n")) return Reply.error(422, "displayName", "invalid");
        synchronized (call.state) {
            account.addProperty("displayName", name);
        }
        JsonObject result = new JsonObject();
        result.addProperty("displayName", name);
        return Reply.ok(result);
    }

    /** {"inviteLink": {"url"}}: the server's join page with the member's own referral code. */
    private static Reply referralLink(Call call) {
        JsonObject account = call.account();
        JsonObject link = new JsonObject();
        link.addProperty("url", call.state.baseUrl + "join?ref=" + account.get("id").getAsString());
        return Reply.ok("inviteLink", link);
    }
}
