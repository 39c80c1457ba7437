// Stand-in for the app's REST backend (not the real server): the member's notification centre
// (activities), its unread counter and read/seen marks. Activities are added with
// BackendServer.addActivity.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;

final class ActivityHandler {

    static final int PAGE_SIZE = 20;

    static void register(Router router) {
        router.add("GET", "/api/v1/activities", ActivityHandler::list)
                .add("GET", "/api/v1/activities/total_count", ActivityHandler::totalCount)
                .add("POST", "/api/v1/activities/mark_all_as_read", ActivityHandler::markAllAsRead)
                .add("POST", "/api/v1/activities/reset_unread_counter", ActivityHandler::resetUnreadCounter)
                .add("PUT", "/api/v1/activities/{id}/seen", ActivityHandler::markSeen);
    }

    /** The account's activities, newest first (stored on the account). */
    static JsonArray stored(JsonObject account) {
        if (!account.has("activities")) account.add("activities", new JsonArray());
        return account.getAsJsonArray("activities");
    }

    /** Adds an unread activity at the top and counts it as unread. */
    static synchronized JsonObject add(State state, JsonObject account, String text, String url) {
        JsonObject a = new JsonObject();
        synchronized (state) {
            a.addProperty("id", state.newId());
            a.addProperty("text", text);
            a.addProperty("url", url);
            a.addProperty("created_at", Instant.now().toString());
            a.addProperty("read", false);
            a.addProperty("seen", false);
            JsonArray list = stored(account);
            JsonArray updated = new JsonArray();
            updated.add(a);
            updated.addAll(list);
            account.add("activities", updated);
            account.addProperty("unreadActivities", unread(account) + 1);
        }
        ConfigurationHandler.publishCounts(state, account.get("id").getAsString());
        return a;
    }

    private static int unread(JsonObject account) {
        return account.has("unreadActivities") ? account.get("unreadActivities").getAsInt() : 0;
    }

    /** ?page=N (from 1): {"activities": [...], "next_page": N+1 or null}. */
    private static Reply list(Call call) {
        JsonObject account = call.account();
        int page;
        try {
            page = call.query("page") == null ? 1 : Integer.parseInt(call.query("page"));
        } catch (NumberFormatException e) {
            return Reply.error(422, "page", "invalid");
        }
        if (page < 1) return Reply.error(422, "page", "invalid");
        synchronized (call.state) {
            JsonArray all = stored(account);
            JsonArray slice = new JsonArray();
            int from = (page - 1) * PAGE_SIZE;
            for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) slice.add(all.get(i).deepCopy());
            JsonObject o = new JsonObject();
            o.add("activities", slice);
            if (from + PAGE_SIZE < all.size()) o.addProperty("next_page", page + 1);
            else o.add("next_page", null);
            return Reply.ok(o);
        }
    }

    /** {"unread_count": N}: activities added since the counter was last reset. */
    private static Reply totalCount(Call call) {
        JsonObject account = call.account();
        JsonObject o = new JsonObject();
        synchronized (call.state) {
            o.addProperty("unread_count", unread(account));
        }
        return Reply.ok(o);
    }

    private static Reply markAllAsRead(Call call) {
        JsonObject account = call.account();
        synchronized (call.state) {
            for (JsonElement e : stored(account)) {
                e.getAsJsonObject().addProperty("read", true);
                e.getAsJsonObject().addProperty("seen", true);
            }
            account.addProperty("unreadActivities", 0);
        }
        return Reply.noContent();
    }

    private static Reply resetUnreadCounter(Call call) {
        JsonObject account = call.account();
        synchronized (call.state) {
            account.addProperty("unreadActivities", 0);
        }
        return Reply.noContent();
    }

    private static Reply markSeen(Call call) {
        JsonObject account = call.account();
        String id = call.params.get("id");
        synchronized (call.state) {
            for (JsonElement e : stored(account)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    e.getAsJsonObject().addProperty("seen", true);
                    e.getAsJsonObject().addProperty("read", true);
                    return Reply.noContent();
                }
            }
        }
        return Reply.error(404, "activity", "not_found");
    }
}
