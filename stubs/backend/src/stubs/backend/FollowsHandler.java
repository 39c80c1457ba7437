// Stand-in for the app's REST backend (not the real server): a member's followers and the members they follow,
// from the follows FriendsHandler records (PUT/DELETE followed_users).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class FollowsHandler {

    static void register(Router router) {
        router.add("GET", "/api/v1/accounts/{id}/followers", c -> list(c, true))
                .add("GET", "/api/v1/accounts/{id}/followings", c -> list(c, false));
    }

    /** {"members": [member], "friends_messaging_enabled" (the configuration's friendsMessagingEnabled)}; an unknown member 404. */
    private static Reply list(Call call, boolean followers) {
        call.session();
        String id = call.params.get("id");
        synchronized (call.state) {
            JsonObject who = null;
            for (JsonObject a : call.state.accounts) if (a.get("id").getAsString().equals(id)) who = a;
            if (who == null) return Reply.error(404, "account", "not_found");
            JsonArray items = new JsonArray();
            for (String follow : FriendsHandler.follows(call.state)) {
                String[] pair = follow.split("\\|");
                if (!(followers ? pair[1] : pair[0]).equals(id)) continue;
                JsonObject a = call.state.account(followers ? pair[0] : pair[1]);
                JsonObject o = new JsonObject();
                o.add("id", a.get("id"));
                o.add("displayName", a.get("displayName"));
                o.add("username", a.get("username"));
                o.add("avatar", a.get("avatar"));
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("members", items);
            JsonObject config = call.state.configuration;
            o.addProperty("friends_messaging_enabled",
                    config.has("friendsMessagingEnabled") && config.get("friendsMessagingEnabled").getAsBoolean());
            return Reply.ok(o);
        }
    }
}
