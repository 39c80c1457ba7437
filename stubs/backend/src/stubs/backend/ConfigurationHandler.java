// Stand-in for the app's REST backend (not the real server): remote configuration, startup info, app limits,
// the PubNub publish key, legal pages.
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class ConfigurationHandler {

    static void register(Router router) {
        router.add("GET", "/api/v1/configuration", ConfigurationHandler::configuration)
                .add("GET", "/api/v1/startup", ConfigurationHandler::startup)
                .add("GET", "/api/v1/app_limits", ConfigurationHandler::appLimits)
                .add("GET", "/api/v1/pubnub/key", ConfigurationHandler::pubNubKey)
                .add("GET", "/legal/{document}", ConfigurationHandler::legal);
    }

    /** The configuration (seed + server.set values); "{server}" in any string becomes the server's URL. */
    static JsonObject current(State state) {
        synchronized (state) {
            return JsonParser.parseString(state.configuration.toString().replace("{server}", state.baseUrl))
                    .getAsJsonObject();
        }
    }

    private static Reply configuration(Call call) {
        return Reply.ok(current(call.state));
    }

    /** Startup info of the signed-in account (StartupDto). */
    private static Reply startup(Call call) {
        JsonObject account = call.account();
        JsonObject config = current(call.state);
        JsonObject user = new JsonObject();
        user.addProperty("isPinSet", account.has("pinSet") && account.get("pinSet").getAsBoolean());
        user.addProperty("isLoggedIn", account.has("onboardingCompleted") && account.get("onboardingCompleted").getAsBoolean());
        JsonObject o = new JsonObject();
        o.add("user", user);
        o.addProperty("isGifEnabled", config.has("gifUploadEnabled") && config.get("gifUploadEnabled").getAsBoolean());
        o.add("lastWalkthroughStep", account.get("lastWalkthroughStep"));
        o.addProperty("unseenPostsCount", 0);
        counts(call.state, account).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("updatesChannel", MessagesHandler.updatesChannel(account.get("id").getAsString()));
        o.addProperty("allowPostRetention", 0);
        o.add("tags", State.arrayOr(account, "tags"));
        o.add("ownedSubscriptions", State.arrayOr(account, "ownedSubscriptions"));
        o.add("ownedWebSubscriptions", State.arrayOr(account, "ownedWebSubscriptions"));
        return Reply.ok(o);
    }

    /** The account's unread counts, as startup and the "notifications" updates name them. */
    static JsonObject counts(State state, JsonObject account) {
        JsonObject o = new JsonObject();
        o.addProperty("unreadNotificationsCount", account.has("unreadActivities") ? account.get("unreadActivities").getAsInt() : 0);
        o.addProperty("unreadMessagesAndRequestCount", MessagesHandler.unreadCount(state, account.get("id").getAsString()));
        return o;
    }

    /** A change of the account's counts, published to its updates channel as {"type": "notifications", "data": counts}. */
    static void publishCounts(State state, String accountId) {
        JsonObject update = new JsonObject();
        update.addProperty("type", "notifications");
        synchronized (state) {
            update.add("data", counts(state, state.account(accountId)));
        }
        MessagesHandler.publish(state, MessagesHandler.updatesChannel(accountId), update);
    }

    /** The community's limits: the configuration's "appLimits" object if set (server.set), else all off. */
    private static Reply appLimits(Call call) {
        call.session();
        JsonObject config = current(call.state);
        if (config.has("appLimits") && config.get("appLimits").isJsonObject()) {
            return Reply.ok(config.getAsJsonObject("appLimits"));
        }
        JsonObject livestream = new JsonObject();
        livestream.addProperty("lowLatencyEnabled", false);
        JsonObject o = new JsonObject();
        o.add("livestream", livestream);
        return Reply.ok(o);
    }

    /** PubNub's publish key, for signed-in users only; the PubNub stand-in does not check keys. */
    private static Reply pubNubKey(Call call) {
        call.session();
        JsonObject o = new JsonObject();
        o.addProperty("publishKey", "pub-c-stand-in");
        return Reply.ok(o);
    }

    /** A plain page for the policy URLs the configuration names ({server}legal/privacy_policy ...). */
    private static Reply legal(Call call) {
        String doc = call.params.get("document").replaceAll("[^a-z_]", "");
        return Reply.html("<html><body><h1>" + doc.replace('_', ' ') + "</h1>"
                + "<p>Stand-in legal text served by the local backend.</p></body></html>");
    }
}
