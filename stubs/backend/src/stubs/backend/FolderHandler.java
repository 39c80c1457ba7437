// Stand-in for the app's REST backend (not the real server): the archive of folders and their assets, read
// from seed/folders.json; subfolders and assets come a page at a time, the next page named by its URL; an
// asset's file, seeded as a path on this server, is answered by its full URL (MediaHandler serves it); a folder
// naming "plans" carries their restrictions, as posts do.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class FolderHandler {

    private final List<JsonObject> folders = new ArrayList<>();
    private final List<JsonObject> assets = new ArrayList<>();

    private FolderHandler() throws IOException {
        JsonObject root = JsonParser.parseString(
                Files.readString(State.seedFolder().resolve("folders.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement f : root.getAsJsonArray("folders")) folders.add(f.getAsJsonObject());
        for (JsonElement a : root.getAsJsonArray("assets")) assets.add(a.getAsJsonObject());
    }

    static void register(Router router) throws IOException {
        FolderHandler h = new FolderHandler();
        router.add("GET", "/api/v1/folders/archive", call -> h.folderReply(call, f -> !f.has("parent_folder_id")))
                .add("GET", "/api/v1/folders/tagged/{tag}",
                        call -> h.folderReply(call, f -> f.has("tag") && f.get("tag").getAsString().equals(call.params.get("tag"))))
                .add("GET", "/api/v1/folders/{id}", call -> h.folderReply(call, f -> id(f).equals(call.params.get("id"))))
                .add("GET", "/api/v1/folders/{id}/folders",
                        call -> h.page(call, "folders", h.folders, f -> call.params.get("id").equals(text(f, "parent_folder_id"))))
                .add("GET", "/api/v1/folders/{id}/assets", call -> h.page(call, "assets", h.assets,
                        a -> call.params.get("id").equals(text(a, "folder_id"))
                                && (call.query("type") == null || call.query("type").equals(text(a, "type")))));
    }

    private Reply folderReply(Call call, Predicate<JsonObject> which) {
        call.session();
        for (JsonObject f : folders) if (which.test(f)) return Reply.ok("folder", withCounts(call, f));
        return Reply.error(404, "folder", "not_found");
    }

    private JsonObject withCounts(Call call, JsonObject folder) {
        JsonObject copy = folder.deepCopy();
        copy.add("subscription_plan_restrictions", PostsHandler.planRestrictions(call, folder));
        long nested = folders.stream().filter(f -> id(folder).equals(text(f, "parent_folder_id"))).count();
        long files = assets.stream().filter(a -> id(folder).equals(text(a, "folder_id"))).count();
        copy.addProperty("has_nested_folders", nested > 0);
        copy.addProperty("nested_folders_count", nested);
        copy.addProperty("has_assets", files > 0);
        copy.addProperty("assets_count", files);
        return copy;
    }

    /** ?limit=N&offset=M; meta.next is the path of the next page while more remain. */
    private Reply page(Call call, String key, List<JsonObject> source, Predicate<JsonObject> which) {
        call.session();
        int limit = call.query("limit") == null ? 50 : Integer.parseInt(call.query("limit"));
        int offset = call.query("offset") == null ? 0 : Integer.parseInt(call.query("offset"));
        List<JsonObject> matching = source.stream().filter(which).toList();
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(matching.size(), offset + limit); i++) {
            items.add(key.equals("folders") ? withCounts(call, matching.get(i)) : withFileUrl(call, matching.get(i)));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", matching.size());
        if (offset + limit < matching.size()) {
            String type = call.query("type") == null ? "" : "&type=" + call.query("type");
            meta.addProperty("next", call.exchange.getRequestURI().getPath() + "?offset=" + (offset + limit) + type);
        }
        JsonObject body = new JsonObject();
        body.add(key, items);
        body.add("meta", meta);
        return Reply.json(200, body);
    }

    /** A file or image version named by its path on this server is answered with its full URL, as the backend answers file URLs. */
    private static JsonObject withFileUrl(Call call, JsonObject asset) {
        JsonObject copy = asset.deepCopy();
        String url = text(asset, "file_url");
        if (url != null && url.startsWith("/")) copy.addProperty("file_url", call.state.baseUrl + url.substring(1));
        if (copy.has("image")) {
            for (JsonElement version : copy.getAsJsonObject("image").getAsJsonObject("versions").asMap().values()) {
                String base = text(version.getAsJsonObject(), "base_url");
                if (base != null && base.startsWith("/")) version.getAsJsonObject().addProperty("base_url", call.state.baseUrl + base.substring(1));
            }
        }
        return copy;
    }

    private static String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : null;
    }
}
