// Stand-in for the app's REST backend (not the real server): search of articles (seed/articles.json)
// and of the archive's folders (seed/folders.json) by name, for the search screen's articles and
// folders tabs. Posts and members are searched in PostsHandler.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

final class SearchHandler {

    static void register(Router router) {
        router.add("GET", "/api/v1/search/articles", call -> search(call, "articles.json", "articles", "title", "assets"))
                .add("GET", "/api/v1/search/folders", call -> search(call, "folders.json", "folders", "name", "folders"));
    }

    /** ?q= (any case, within the name) &limit=N (default 20); a blank query finds nothing. */
    private static Reply search(Call call, String seed, String key, String nameField, String answerKey) throws IOException {
        call.session();
        String query = call.query("q") == null ? "" : call.query("q").trim().toLowerCase(Locale.ROOT);
        int limit = call.query("limit") == null ? 20 : Integer.parseInt(call.query("limit"));
        JsonObject root = JsonParser.parseString(Files.readString(State.seedFolder().resolve(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray found = new JsonArray();
        int total = 0;
        for (JsonElement e : root.getAsJsonArray(key)) {
            JsonObject item = e.getAsJsonObject();
            if (query.isEmpty() || !item.get(nameField).getAsString().toLowerCase(Locale.ROOT).contains(query)) continue;
            total++;
            if (found.size() < limit) found.add(key.equals("articles") ? articleAsset(call, item) : item);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", total);
        JsonObject body = new JsonObject();
        body.add(answerKey, found);
        body.add("meta", meta);
        return Reply.json(200, body);
    }

    /** An article as the archive's asset of type Article (its file's id), with the plans it is restricted to. */
    private static JsonObject articleAsset(Call call, JsonObject article) {
        JsonObject asset = new JsonObject();
        asset.add("id", article.get("file_id"));
        asset.addProperty("type", "Article");
        asset.add("name", article.get("title"));
        asset.add("title", article.get("title"));
        asset.add("article_id", article.get("id"));
        asset.addProperty("display_url", call.state.baseUrl + "articles/" + article.get("id").getAsString() + "/page");
        asset.add("subscription_plan_restrictions", PostsHandler.planRestrictions(call, article));
        return asset;
    }
}
