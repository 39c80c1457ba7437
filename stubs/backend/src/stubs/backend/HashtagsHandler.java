// Stand-in for the app's REST backend (not the real server): hashtag suggestions, computed from the
// hashtags of the published posts the posts stand-in holds (a scheduled post's wait with it).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

final class HashtagsHandler {

    static void register(Router router) {
        router.add("GET", "/api/v1/hashtags", HashtagsHandler::search);
    }

    /** ?q= the text a tag must hold (any case); ?filter= trending or all: both by use in published posts, most used first. */
    private static Reply search(Call call) {
        call.session();
        String q = call.query("q") == null ? "" : call.query("q").trim().toLowerCase(Locale.ROOT);
        PostsHandler.Store store = PostsHandler.store(call.state);
        Map<String, Integer> uses = new HashMap<>();
        synchronized (store) {
            for (JsonObject post : store.posts.values()) {
                if (!ScheduledPostsHandler.published(post)) continue;
                String body = post.has("body") && !post.get("body").isJsonNull() ? post.get("body").getAsString() : "";
                for (String tag : PostsHandler.hashtags(body)) uses.merge(tag, 1, Integer::sum);
            }
        }
        List<String> tags = uses.keySet().stream().filter(t -> t.contains(q))
                .sorted((a, b) -> uses.get(b).equals(uses.get(a)) ? a.compareTo(b) : uses.get(b) - uses.get(a))
                .collect(Collectors.toList());
        JsonArray list = new JsonArray();
        for (String tag : tags) {
            JsonObject o = new JsonObject();
            o.addProperty("name", tag);
            o.addProperty("count", uses.get(tag));
            list.add(o);
        }
        return Reply.ok("hashtags", list);
    }
}
