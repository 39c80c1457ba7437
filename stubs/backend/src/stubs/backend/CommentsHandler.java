// Stand-in for the app's REST backend (not the real server): the comment threads of posts and articles
// (top-level comments in pages, each with its replies' count and their pages; add, reply, edit and delete by their
// author, report), kept in memory per server; a
// server starts with the comments seed/posts.json gives its posts.
// Comment likes go through the posts handler's likes route ("comments" type); their counts are read here.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class CommentsHandler {

    static final int PAGE_SIZE = 20;
    static final int REPLIES_PAGE_SIZE = 10;

    static final class Store {
        // Also synchronized on itself, so that count() may read it while PostsHandler holds its own store.
        final Map<String, JsonObject> comments = Collections.synchronizedMap(new LinkedHashMap<>());
        final List<JsonObject> reports = new ArrayList<>();
        long lastId;

        Store() throws IOException {
            Path file = State.seedFolder().resolve("posts.json");
            if (!Files.exists(file)) return;
            JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement p : root.getAsJsonArray("posts")) {
                JsonObject post = p.getAsJsonObject();
                if (!post.has("comments")) continue;
                for (JsonElement c : post.getAsJsonArray("comments")) {
                    JsonObject seed = c.getAsJsonObject();
                    JsonObject comment = new JsonObject();
                    comment.addProperty("id", String.valueOf(++lastId));
                    comment.addProperty("entity", "posts:" + post.get("id").getAsLong());
                    comment.add("text", seed.get("body"));
                    comment.add("author", seed.get("author"));
                    comment.addProperty("created_at", OffsetDateTime.parse(seed.get("createdAt").getAsString()).toInstant().toEpochMilli());
                    comment.addProperty("edited", false);
                    comments.put(comment.get("id").getAsString(), comment);
                }
            }
        }
    }

    private static final Map<State, Store> STORES = new WeakHashMap<>();

    static Store store(State state) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(state, s -> {
                try {
                    return new Store();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /** How many comments the thread of [entity] ("posts:101") holds. */
    static int count(State state, String entity) {
        Map<String, JsonObject> comments = store(state).comments;
        synchronized (comments) {
            int count = 0;
            for (JsonObject c : comments.values()) if (entity.equals(c.get("entity").getAsString())) count++;
            return count;
        }
    }

    static void register(Router router) {
        router.add("GET", "/api/v1/{type}/{id}/comments", CommentsHandler::list)
                .add("GET", "/api/v1/comments/{id}/replies", CommentsHandler::replies)
                .add("POST", "/api/v1/{type}/{id}/comments", CommentsHandler::create)
                .add("PATCH", "/api/v1/comments/{id}", CommentsHandler::edit)
                .add("DELETE", "/api/v1/comments/{id}", CommentsHandler::delete)
                .add("POST", "/api/v1/comments/{id}/reports", CommentsHandler::report);
    }

    /**
     * The top-level comments, oldest first; ?page=N (from 1), with the next page's path while more remain. Each tells
     * how many replies it has and where their first page is.
     */
    private static Reply list(Call call) {
        String entity = entity(call);
        Store store = store(call.state);
        synchronized (store) {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : store.comments.values()) {
                if (entity.equals(c.get("entity").getAsString()) && !c.has("parent_id")) all.add(c);
            }
            return page(call, all, PAGE_SIZE, "/api/v1/" + call.params.get("type") + "/" + call.params.get("id") + "/comments");
        }
    }

    /** The replies to comment {id}, oldest first, in pages as the thread's. */
    private static Reply replies(Call call) {
        String id = call.params.get("id");
        Store store = store(call.state);
        synchronized (store) {
            if (!store.comments.containsKey(id)) throw Reply.halt(404, "comment", "not_found");
            return page(call, repliesOf(store, id), REPLIES_PAGE_SIZE, "/api/v1/comments/" + id + "/replies");
        }
    }

    private static List<JsonObject> repliesOf(Store store, String id) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject c : store.comments.values()) {
            if (c.has("parent_id") && id.equals(c.get("parent_id").getAsString())) replies.add(c);
        }
        return replies;
    }

    private static Reply page(Call call, List<JsonObject> all, int size, String path) {
        String accountId = call.session().accountId();
        int page = call.query("page") == null ? 1 : Integer.parseInt(call.query("page"));
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        JsonArray data = new JsonArray();
        for (JsonObject c : all.subList(from, to)) data.add(render(call, accountId, c));
        JsonObject body = new JsonObject();
        body.add("data", data);
        if (to < all.size()) {
            body.addProperty("next", path + "?page=" + (page + 1));
        } else {
            body.add("next", JsonNull.INSTANCE);
        }
        return Reply.ok(body);
    }

    /**
     * Text, a sticker of the sticker packs, a GIF's address or an uploaded file ("attachments": key and type) is required; a
     * reply names a comment of the same thread. Posts must exist and allow comments.
     */
    private static Reply create(Call call) throws IOException {
        String accountId = call.session().accountId();
        String text = call.field("text");
        String parentId = call.field("parent_id");
        String stickerId = call.field("sticker_id");
        String gifUrl = call.field("gif_url");
        JsonElement attachments = call.body().get("attachments");
        boolean attached = attachments != null && attachments.isJsonArray() && attachments.getAsJsonArray().size() > 0;
        JsonObject sticker = null;
        if (gifUrl != null) {
            if (!gifUrl.startsWith("http://") && !gifUrl.startsWith("https://")) throw Reply.halt(422, "gif_url", "invalid");
        } else if (stickerId != null) {
            try {
                sticker = StickersHandler.sticker(call, Long.parseLong(stickerId));
            } catch (NumberFormatException e) {
                sticker = null;
            }
            if (sticker == null) throw Reply.halt(422, "sticker_id", "not_found");
        } else if (!attached && (text == null || text.isBlank())) {
            throw Reply.halt(422, "text", "blank");
        }
        if ("posts".equals(call.params.get("type"))) checkPost(call);
        String entity = entity(call);
        Store store = store(call.state);
        synchronized (store) {
            if (parentId != null) {
                JsonObject parent = store.comments.get(parentId);
                if (parent == null || !entity.equals(parent.get("entity").getAsString())) {
                    throw Reply.halt(422, "parent_id", "not_found");
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", String.valueOf(++store.lastId));
            comment.addProperty("entity", entity);
            comment.addProperty("text", text == null ? "" : text);
            if (sticker != null) comment.addProperty("sticker_id", sticker.get("id").getAsLong());
            if (gifUrl != null) comment.addProperty("gif_url", gifUrl);
            if (attached) comment.add("attachments", attachments);
            comment.addProperty("author", accountId);
            comment.addProperty("created_at", System.currentTimeMillis());
            comment.addProperty("edited", false);
            if (parentId != null) comment.addProperty("parent_id", parentId);
            store.comments.put(comment.get("id").getAsString(), comment);
            return Reply.json(201, wrap(render(call, accountId, comment)));
        }
    }

    private static Reply edit(Call call) throws IOException {
        String accountId = call.session().accountId();
        String text = call.field("text");
        if (text == null || text.isBlank()) throw Reply.halt(422, "text", "blank");
        Store store = store(call.state);
        synchronized (store) {
            JsonObject comment = own(store, call.params.get("id"), accountId);
            comment.addProperty("text", text);
            comment.addProperty("edited", true);
            return Reply.ok(wrap(render(call, accountId, comment)));
        }
    }

    /** Deleting a comment deletes its replies. */
    private static Reply delete(Call call) {
        String accountId = call.session().accountId();
        Store store = store(call.state);
        synchronized (store) {
            String id = call.params.get("id");
            own(store, id, accountId);
            store.comments.remove(id);
            store.comments.values().removeIf(c -> c.has("parent_id") && id.equals(c.get("parent_id").getAsString()));
            return Reply.noContent();
        }
    }

    private static Reply report(Call call) throws IOException {
        String accountId = call.session().accountId();
        Store store = store(call.state);
        synchronized (store) {
            String id = call.params.get("id");
            if (!store.comments.containsKey(id)) throw Reply.halt(404, "comment", "not_found");
            JsonObject report = new JsonObject();
            report.addProperty("comment", id);
            report.addProperty("by", accountId);
            report.addProperty("reason", call.field("reason"));
            store.reports.add(report);
            return Reply.noContent();
        }
    }

    private static JsonObject own(Store store, String id, String accountId) {
        JsonObject comment = store.comments.get(id);
        if (comment == null) throw Reply.halt(404, "comment", "not_found");
        if (!accountId.equals(comment.get("author").getAsString())) throw Reply.halt(403, "comment", "not_author");
        return comment;
    }

    private static void checkPost(Call call) {
        PostsHandler.Store posts = PostsHandler.store(call.state);
        synchronized (posts) {
            JsonObject post;
            try {
                post = posts.posts.get(Long.parseLong(call.params.get("id")));
            } catch (NumberFormatException e) {
                post = null;
            }
            if (post == null) throw Reply.halt(404, "post", "not_found");
            if (post.has("commentsEnabled") && !post.get("commentsEnabled").getAsBoolean()) {
                throw Reply.halt(403, "post", "comments_disabled");
            }
        }
    }

    private static String entity(Call call) {
        return call.params.get("type") + ":" + call.params.get("id");
    }

    private static JsonObject render(Call call, String accountId, JsonObject comment) {
        String id = comment.get("id").getAsString();
        String author = comment.get("author").getAsString();
        JsonObject dto = new JsonObject();
        dto.addProperty("id", id);
        dto.add("text", comment.get("text"));
        dto.addProperty("author_id", author);
        JsonObject account;
        synchronized (call.state) {
            account = call.state.account(author);
        }
        JsonElement name = account == null ? null : account.has("displayName") ? account.get("displayName") : account.get("username");
        dto.add("author_name", name == null ? JsonNull.INSTANCE : name);
        dto.addProperty("author_avatar", account == null ? null : AvatarHandler.url(account));
        dto.add("created_at", comment.get("created_at"));
        PostsHandler.Store posts = PostsHandler.store(call.state);
        synchronized (posts) {
            dto.addProperty("likes_count", posts.likes.getOrDefault("comment:" + id, Set.of()).size());
        }
        dto.add("edited", comment.get("edited"));
        dto.add("parent_id", comment.has("parent_id") ? comment.get("parent_id") : JsonNull.INSTANCE);
        if (!comment.has("parent_id")) {
            int replies = repliesOf(store(call.state), id).size();
            dto.addProperty("replies_count", replies);
            dto.addProperty("replies_next", replies == 0 ? null : "/api/v1/comments/" + id + "/replies?page=1");
        }
        dto.addProperty("can_edit", author.equals(accountId));
        dto.addProperty("can_delete", author.equals(accountId));
        JsonObject sticker = comment.has("sticker_id") ? StickersHandler.sticker(call, comment.get("sticker_id").getAsLong()) : null;
        dto.add("sticker", sticker == null ? JsonNull.INSTANCE : sticker);
        JsonArray gifs = new JsonArray();
        if (comment.has("gif_url")) {
            JsonObject gif = new JsonObject();
            gif.add("url", comment.get("gif_url"));
            gifs.add(gif);
        }
        dto.add("gifs", gifs);
        // An uploaded picture (an image or a sticker) is the object of its key in the community's bucket.
        JsonArray images = new JsonArray();
        if (comment.has("attachments")) {
            for (JsonElement a : comment.getAsJsonArray("attachments")) {
                String type = a.getAsJsonObject().get("type").getAsString();
                if (!type.equals("image") && !type.equals("sticker")) continue;
                JsonObject image = new JsonObject();
                synchronized (call.state) {
                    JsonObject s3 = call.state.community.s3;
                    image.addProperty("url", "https://" + s3.get("bucket").getAsString() + ".s3." + s3.get("region").getAsString()
                            + ".amazonaws.com/" + a.getAsJsonObject().get("key").getAsString());
                }
                images.add(image);
            }
        }
        dto.add("images", images);
        return dto;
    }

    private static JsonObject wrap(JsonObject dto) {
        JsonObject body = new JsonObject();
        body.add("data", dto);
        return body;
    }
}
