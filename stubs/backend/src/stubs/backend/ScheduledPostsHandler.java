// Stand-in for the app's REST backend (not the real server): scheduled posts. A post created or
// edited with a future "publishAt" waits off every feed until that time; its author (an admin: every
// author) lists the waiting posts here, soonest first.
package stubs.backend;

import com.google.gson.JsonObject;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ScheduledPostsHandler {

    static void register(Router router) {
        router.add("GET", "/api/v1/posts/scheduled", ScheduledPostsHandler::scheduledPosts);
    }

    /** Whether [post] is on its walls: it has no publication time, or that time has come. */
    static boolean published(JsonObject post) {
        return !post.has("publishAt") || !OffsetDateTime.parse(post.get("publishAt").getAsString()).isAfter(OffsetDateTime.now());
    }

    private static Reply scheduledPosts(Call call) {
        String accountId = call.session().accountId();
        boolean admin;
        synchronized (call.state) {
            JsonObject account = call.state.account(accountId);
            admin = account != null && account.has("role") && "admin".equals(account.get("role").getAsString());
        }
        PostsHandler.Store store = PostsHandler.store(call.state);
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject post : store.posts.values()) {
                boolean mine = post.has("author") && accountId.equals(post.get("author").getAsString());
                if (!published(post) && (mine || admin)) list.add(post);
            }
            list.sort(Comparator.comparing((JsonObject p) -> OffsetDateTime.parse(p.get("publishAt").getAsString())));
            return PostsHandler.page(call, store, accountId, list);
        }
    }
}
