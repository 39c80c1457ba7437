// Stand-in for the app's REST backend (not the real server): the signed-in account, read and update.
package stubs.backend;

import com.google.gson.JsonObject;
import java.io.IOException;

final class AccountHandler {

    static void register(Router router) {
        router.add("GET", "/api/v2/account", AccountHandler::read)
                .add("PATCH", "/api/v2/account", AccountHandler::update)
                .add("PATCH", "/api/v2/account/legal_document_agreement", AccountHandler::acceptLegal)
                .add("GET", "/api/v1/accounts/{id}", AccountHandler::member);
    }

    private static Reply read(Call call) {
        return Reply.ok("account", call.state.publicAccount(call.account()));
    }

    /** Changes displayName and/or username; other fields are ignored. Answers the updated account. */
    private static Reply update(Call call) throws IOException {
        JsonObject account = call.account();
        String displayName = call.field("displayName");
        String username = call.field("username");
        if (displayName != null && displayName.isBlank()) return Reply.error(422, "displayName", "blank");
        if (username != null) {
            if (!username.matches("[A-Za-z0-9_.]{2,30}")) return Reply.error(422, "username", "invalid");
            synchronized (call.state) {
                for (JsonObject other : call.state.accounts) {
                    if (other != account && other.has("username") && !other.get("username").isJsonNull()
                            && other.get("username").getAsString().equalsIgnoreCase(username)) {
                        return Reply.error(422, "username", "not_available");
                    }
                }
                account.addProperty("username", username);
            }
        }
        synchronized (call.state) {
            if (displayName != null) account.addProperty("displayName", displayName.trim());
        }
        return read(call);
    }

    /** Another member's public profile: {"data": {id, displayName, username, avatar}}; unknown id: 404. */
    private static Reply member(Call call) {
        call.session();
        String id = call.params.get("id");
        JsonObject data = new JsonObject();
        synchronized (call.state) {
            JsonObject a = call.state.accounts.stream().filter(x -> x.get("id").getAsString().equals(id)).findFirst().orElse(null);
            if (a == null) return Reply.error(404, "account", "not_found");
            data.addProperty("id", id);
            data.add("displayName", a.get("displayName"));
            data.add("username", a.get("username"));
            data.add("avatar", a.get("avatar"));
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    /**
     * Publishes the account's unread counts on its updates channel, as the server does when they grow:
     * {"type": "notifications", "data": {unreadNotificationsCount, unreadMessagesAndRequestCount}}.
     */
    static void publishCounts(State state, String accountId) {
        JsonObject data = new JsonObject();
        JsonObject account = state.account(accountId);
        synchronized (state) {
            data.addProperty("unreadNotificationsCount", account.has("unreadActivities") ? account.get("unreadActivities").getAsInt() : 0);
        }
        data.addProperty("unreadMessagesAndRequestCount", MessagesHandler.unreadCount(state, accountId));
        JsonObject message = new JsonObject();
        message.addProperty("type", "notifications");
        message.add("data", data);
        MessagesHandler.publish(state, MessagesHandler.updatesChannel(accountId), message);
    }

    /** Body {"accepted_privacy_policy_version": "N", "accepted_terms_and_conditions_version": "N"}. */
    private static Reply acceptLegal(Call call) throws IOException {
        JsonObject account = call.account();
        String privacy = call.field("accepted_privacy_policy_version");
        String terms = call.field("accepted_terms_and_conditions_version");
        try {
            synchronized (call.state) {
                if (privacy != null) account.addProperty("acceptedPrivacyPolicyVersion", Integer.parseInt(privacy));
                if (terms != null) account.addProperty("acceptedTermsConditionsVersion", Integer.parseInt(terms));
            }
        } catch (NumberFormatException e) {
            return Reply.error(422, "version", "invalid");
        }
        return Reply.noContent();
    }
}
