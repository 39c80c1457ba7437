// Stand-in for the app's REST backend (not the real server): the account's saved items as pages, the posts
// rendered as PostsHandler renders them and the folders read from seed/folders.json; what is saved is
// PostsHandler's bookmark store (add, delete and is-bookmarked stay there).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class BookmarksHandler {

    private final Map<String, JsonObject> folders = new HashMap<>();

    private BookmarksHandler() throws IOException {
        JsonObject root = JsonParser.parseString(
                Files.readString(State.seedFolder().resolve("folders.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement f : root.getAsJsonArray("folders")) folders.put(f.getAsJsonObject().get("id").getAsString(), f.getAsJsonObject());
    }

    static void register(Router router) throws IOException {
        BookmarksHandler h = new BookmarksHandler();
        router.add("GET", "/api/v1/bookmarks", h::list);
    }

    /**
     * ?page (from 1), ?per_page, ?types ("Post,Folder"; none: all): {"bookmarks": [{bookmarkableType, post|folder}],
     * "meta": {"total", "next"}}, next the URL of the next page or null. Items in type then id order; a saved
     * item that no longer exists is left out.
     */
    private Reply list(Call call) {
        String accountId = call.session().accountId();
        int page;
        int perPage;
        try {
            page = call.query("page") == null ? 1 : Integer.parseInt(call.query("page"));
            perPage = call.query("per_page") == null ? 20 : Integer.parseInt(call.query("per_page"));
        } catch (NumberFormatException e) {
            return Reply.error(422, "page", "invalid");
        }
        if (page < 1 || perPage < 1) return Reply.error(422, "page", "invalid");
        String types = call.query("types");
        Set<String> wanted = new TreeSet<>();
        if (types != null && !types.isBlank()) for (String t : types.split(",")) wanted.add(t.trim().toLowerCase(Locale.ROOT));
        PostsHandler.Store store = PostsHandler.store(call.state);
        List<JsonObject> items = new ArrayList<>();
        synchronized (store) {
            for (String saved : new TreeSet<>(store.bookmarks.getOrDefault(accountId, Set.of()))) {
                String type = saved.substring(0, saved.indexOf(':'));
                String id = saved.substring(saved.indexOf(':') + 1);
                if (!wanted.isEmpty() && !wanted.contains(type)) continue;
                JsonObject item = new JsonObject();
                if (type.equals("post")) {
                    JsonObject post = null;
                    try {
                        post = store.posts.get(Long.parseLong(id));
                    } catch (NumberFormatException ignored) {
                    }
                    if (post == null) continue;
                    item.addProperty("bookmarkableType", "Post");
                    item.add("post", PostsHandler.render(call, store, accountId, post));
                } else if (type.equals("folder") && folders.containsKey(id)) {
                    item.addProperty("bookmarkableType", "Folder");
                    item.add("folder", folders.get(id));
                } else {
                    continue;
                }
                items.add(item);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++) data.add(items.get(i));
        JsonObject meta = new JsonObject();
        meta.addProperty("total", items.size());
        meta.addProperty("next", page * perPage < items.size()
                ? "/api/v1/bookmarks?page=" + (page + 1) + "&per_page=" + perPage + (types == null ? "" : "&types=" + types)
                : null);
        JsonObject body = new JsonObject();
        body.add("bookmarks", data);
        body.add("meta", meta);
        return Reply.ok(body);
    }
}
