// Stand-in for the app's REST backend (not the real server): articles (seed/articles.json), their pages,
// their likes (kept with the posts' likes, on the article's file as type "assets"); the comments on an
// article's file are CommentsHandler's thread "articles/{file id}".
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class ArticleHandler {

    private static Map<String, JsonObject> articles;

    static void register(Router router) {
        router.add("GET", "/api/v1/articles/{id}", ArticleHandler::getArticle)
                .add("GET", "/api/v1/assets/{id}/article", ArticleHandler::getArticleOfFile)
                .add("GET", "/articles/{id}/page", ArticleHandler::page);
    }

    private static synchronized Map<String, JsonObject> articles() throws IOException {
        if (articles == null) {
            articles = new LinkedHashMap<>();
            Path file = State.seedFolder().resolve("articles.json");
            if (Files.exists(file)) {
                JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement e : root.getAsJsonArray("articles")) {
                    articles.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
                }
            }
        }
        return articles;
    }

    private static JsonObject find(Call call) throws IOException {
        JsonObject article = articles().get(call.params.get("id"));
        if (article == null) throw Reply.halt(404, "id", "not_found");
        return article;
    }

    private static JsonObject findByFile(String fileId) throws IOException {
        for (JsonObject article : articles().values()) {
            if (article.get("file_id").getAsString().equals(fileId)) return article;
        }
        throw Reply.halt(404, "id", "not_found");
    }

    private static Reply getArticleOfFile(Call call) throws IOException {
        call.session();
        return articleDto(call, findByFile(call.params.get("id")));
    }

    private static Reply getArticle(Call call) throws IOException {
        call.session();
        return articleDto(call, find(call));
    }

    private static Reply articleDto(Call call, JsonObject article) {
        String id = article.get("id").getAsString();
        String fileId = article.get("file_id").getAsString();
        PostsHandler.Store store = PostsHandler.store(call.state);
        int likes;
        synchronized (store) {
            likes = store.likes.getOrDefault("asset:" + fileId, Set.of()).size();
        }
        JsonObject dto = new JsonObject();
        dto.addProperty("id", id);
        dto.addProperty("file_id", fileId);
        dto.add("title", article.get("title"));
        dto.addProperty("url", "/articles/" + id + "/page");
        dto.addProperty("likes_count", likes);
        dto.addProperty("comments_count", commentCount(call, fileId));
        dto.addProperty("comments_enabled", !article.has("comments_enabled") || article.get("comments_enabled").getAsBoolean());
        dto.add("subscription_plan_restrictions", PostsHandler.planRestrictions(call, article));
        return Reply.ok("data", dto);
    }

    private static int commentCount(Call call, String fileId) {
        CommentsHandler.Store store = CommentsHandler.store(call.state);
        int count = 0;
        synchronized (store) {
            for (JsonObject c : store.comments.values()) {
                if (("articles:" + fileId).equals(c.get("entity").getAsString())) count++;
            }
        }
        return count;
    }

    /** The article's page; a locked one is refused. */
    private static Reply page(Call call) throws IOException {
        JsonObject article = find(call);
        if (PostsHandler.locked(call, article)) return Reply.error(403, "article", "locked");
        return Reply.html("<html><body>" + article.get("body").getAsString() + "</body></html>");
    }
}
