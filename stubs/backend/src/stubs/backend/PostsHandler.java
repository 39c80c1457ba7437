// Stand-in for the app's REST backend (not the real server): posts, walls, hashtags, likes, polls,
// bookmarks, share links and video pages, computed from the posts in seed/posts.json and what the
// accounts do with them (kept in memory).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PostsHandler {

    static final int PAGE_SIZE = 10;
    private static final Pattern HASHTAG = Pattern.compile("#([\\p{L}\\p{N}_]+)");

    /** The posts and what accounts did with them, one store per server. */
    static final class Store {
        final Map<String, String> groups = new LinkedHashMap<>();
        final Map<Long, JsonObject> posts = new LinkedHashMap<>();
        final Map<String, Set<String>> likes = new HashMap<>();          // "type:id" -> account ids
        final Map<String, Set<String>> bookmarks = new HashMap<>();      // account -> "type:id"
        final Map<String, Map<String, String>> votes = new HashMap<>();  // account -> question -> option
        final Map<String, Set<Long>> blocked = new HashMap<>();          // account -> post ids muted
        final List<JsonObject> reports = new ArrayList<>();
        long lastPostId;

        Store(Path seed) throws IOException {
            Path file = seed.resolve("posts.json");
            if (!Files.exists(file)) return;
            JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement g : root.getAsJsonArray("groups")) {
                groups.put(g.getAsJsonObject().get("key").getAsString(), g.getAsJsonObject().get("name").getAsString());
            }
            for (JsonElement p : root.getAsJsonArray("posts")) {
                JsonObject post = p.getAsJsonObject();
                long id = post.get("id").getAsLong();
                posts.put(id, post);
                lastPostId = Math.max(lastPostId, id);
            }
        }
    }

    private static final Map<State, Store> STORES = new WeakHashMap<>();

    static Store store(State state) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(state, s -> {
                try {
                    return new Store(State.seedFolder());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    static void register(Router router) {
        router.add("GET", "/api/v1/walls/{wall}/posts", PostsHandler::wallPosts)
                .add("POST", "/api/v1/walls/{wall}/posts", PostsHandler::createPost)
                .add("GET", "/api/v1/hashtags/{tag}/posts", PostsHandler::hashtagPosts)
                .add("GET", "/api/v1/accounts/{id}/posts", PostsHandler::authorPosts)
                .add("GET", "/api/v1/posts/{id}", PostsHandler::getPost)
                .add("PATCH", "/api/v1/posts/{id}", PostsHandler::editPost)
                .add("DELETE", "/api/v1/posts/{id}", PostsHandler::deletePost)
                .add("GET", "/api/v1/posts/{id}/share_link", PostsHandler::shareLink)
                .add("POST", "/api/v1/posts/{id}/reports", PostsHandler::report)
                .add("PUT", "/api/v1/posts/{id}/notification_block", PostsHandler::notificationBlock)
                .add("POST", "/api/v1/posts/{id}/unlock", PostsHandler::unlock)
                .add("GET", "/api/v1/polls/votes", PostsHandler::pollVotes)
                .add("POST", "/api/v1/polls/questions/{question}/votes", PostsHandler::vote)
                .add("POST", "/api/v1/{type}/{id}/likes", call -> like(call, true))
                .add("DELETE", "/api/v1/{type}/{id}/likes", call -> like(call, false))
                .add("GET", "/api/v1/account/likes", PostsHandler::accountLikes)
                .add("GET", "/api/v1/bookmarks/posts", PostsHandler::bookmarkedPosts)
                .add("GET", "/api/v1/badges/posts", PostsHandler::authorBadges)
                .add("POST", "/api/v1/bookmarks", PostsHandler::addBookmark)
                .add("GET", "/api/v1/bookmarks/{type}/{id}", PostsHandler::isBookmarked)
                .add("DELETE", "/api/v1/bookmarks/{type}/{id}", PostsHandler::deleteBookmark)
                .add("GET", "/api/v1/videos/{id}", PostsHandler::video)
                .add("GET", "/api/v1/search/posts", PostsHandler::searchPosts)
                .add("GET", "/api/v1/search/members", PostsHandler::searchMembers);
    }

    /** The name of the group whose wall [key] is: every group of the community has one; null for none. */
    private static String groupName(Call call, Store store, String key) {
        if (store.groups.containsKey(key)) return store.groups.get(key);
        synchronized (call.state) {
            Community.Group g = call.state.community.groups.get(key);
            return g == null || !g.fields.has("name") ? null : g.fields.get("name").getAsString();
        }
    }

    // ---- feeds

    /** A group's wall, or every group's for "all"; sort "recent" (newest first) or "hottest". */
    private static Reply wallPosts(Call call) {
        String accountId = call.session().accountId();
        String wall = call.params.get("wall");
        Store store = store(call.state);
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject post : store.posts.values()) {
                if (ScheduledPostsHandler.published(post) && (wall.equals("all") || wall.equals(str(post, "group")))) list.add(post);
            }
            Comparator<JsonObject> recent = Comparator.comparing((JsonObject p) -> str(p, "createdAt"))
                    .thenComparingLong(p -> p.get("id").getAsLong()).reversed();
            if ("hottest".equals(call.query("sort"))) {
                list.sort(Comparator.comparingInt((JsonObject p) -> likeCount(store, p) + commentCount(call, p))
                        .reversed().thenComparing(recent));
            } else {
                list.sort(recent);
            }
            return page(call, store, accountId, list);
        }
    }

    private static Reply hashtagPosts(Call call) {
        String accountId = call.session().accountId();
        String tag = call.params.get("tag").toLowerCase(Locale.ROOT);
        Store store = store(call.state);
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject post : store.posts.values()) {
                if (ScheduledPostsHandler.published(post) && hashtags(str(post, "body")).contains(tag)) list.add(post);
            }
            list.sort(Comparator.comparing((JsonObject p) -> str(p, "createdAt"))
                    .thenComparingLong(p -> p.get("id").getAsLong()).reversed());
            return page(call, store, accountId, list);
        }
    }

    /** The posts one account wrote ("me" is the signed-in account), newest first. */
    private static Reply authorPosts(Call call) {
        String accountId = call.session().accountId();
        String author = "me".equals(call.params.get("id")) ? accountId : call.params.get("id");
        Store store = store(call.state);
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject post : store.posts.values()) {
                if (ScheduledPostsHandler.published(post) && author.equals(str(post, "author"))) list.add(post);
            }
            list.sort(Comparator.comparing((JsonObject p) -> str(p, "createdAt"))
                    .thenComparingLong(p -> p.get("id").getAsLong()).reversed());
            return page(call, store, accountId, list);
        }
    }

    /** PAGE_SIZE posts from ?page=N (1 first); meta.next is the full URL of the next page or null. */
    static Reply page(Call call, Store store, String accountId, List<JsonObject> list) {
        int page = Math.max(1, parseInt(call.query("page"), 1));
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(list.size(), from + PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (JsonObject post : list.subList(from, to)) data.add(render(call, store, accountId, post));
        JsonObject meta = new JsonObject();
        meta.addProperty("total", list.size());
        if (to < list.size()) {
            String path = call.exchange.getRequestURI().getPath();
            String sort = call.query("sort");
            String base = call.state.baseUrl.endsWith("/") ? call.state.baseUrl.substring(0, call.state.baseUrl.length() - 1) : call.state.baseUrl;
            meta.addProperty("next", base + path + "?" + (sort == null ? "" : "sort=" + sort + "&") + "page=" + (page + 1));
        } else {
            meta.add("next", JsonNull.INSTANCE);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("meta", meta);
        return Reply.ok(body);
    }

    // ---- one post

    private static Reply getPost(Call call) {
        String accountId = call.session().accountId();
        Store store = store(call.state);
        synchronized (store) {
            return Reply.ok("data", render(call, store, accountId, find(store, call.params.get("id"))));
        }
    }

    /** A post needs text or media; the author is the signed-in account. */
    private static Reply createPost(Call call) throws IOException {
        String accountId = call.session().accountId();
        String wall = call.params.get("wall");
        Store store = store(call.state);
        JsonObject body = call.body();
        JsonObject post = new JsonObject();
        Reply created;
        synchronized (store) {
            if (groupName(call, store, wall) == null) return Reply.error(404, "wall", "not_found");
            post.addProperty("id", ++store.lastPostId);
            post.addProperty("group", wall);
            post.addProperty("author", accountId);
            post.addProperty("createdAt", DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(OffsetDateTime.now(ZoneOffset.UTC).withNano(0)));
            Reply invalid = applyContent(call, post, body);
            if (invalid != null) {
                store.lastPostId--;
                return invalid;
            }
            store.posts.put(post.get("id").getAsLong(), post);
            created = Reply.json(201, wrap(render(call, store, accountId, post)));
        }
        // The stand-in processes a post at once, and says so on the control channel as the server does.
        JsonObject uploaded = new JsonObject();
        uploaded.addProperty("type", "post_uploaded");
        uploaded.addProperty("postId", post.get("id").getAsString());
        LiveStreamHandler.publishControl(call.state, uploaded);
        return created;
    }

    /** Only the author or an admin edits a post. */
    private static Reply editPost(Call call) throws IOException {
        String accountId = call.session().accountId();
        Store store = store(call.state);
        JsonObject body = call.body();
        synchronized (store) {
            JsonObject post = find(store, call.params.get("id"));
            if (!mayChange(call, post, accountId)) return Reply.error(403, "post", "forbidden");
            JsonObject edited = post.deepCopy();
            Reply invalid = applyContent(call, edited, body);
            if (invalid != null) return invalid;
            store.posts.put(edited.get("id").getAsLong(), edited);
            return Reply.ok("data", render(call, store, accountId, edited));
        }
    }

    private static Reply deletePost(Call call) {
        String accountId = call.session().accountId();
        Store store = store(call.state);
        synchronized (store) {
            JsonObject post = find(store, call.params.get("id"));
            if (!mayChange(call, post, accountId)) return Reply.error(403, "post", "forbidden");
            store.posts.remove(post.get("id").getAsLong());
            return Reply.noContent();
        }
    }

    private static Reply shareLink(Call call) {
        call.session();
        Store store = store(call.state);
        synchronized (store) {
            JsonObject post = find(store, call.params.get("id"));
            JsonObject link = new JsonObject();
            link.addProperty("title", post.has("title") ? str(post, "title") : "Post");
            link.addProperty("slug", call.state.baseUrl + "p/" + post.get("id").getAsLong());
            link.addProperty("body", str(post, "body"));
            return Reply.ok("data", link);
        }
    }

    private static Reply report(Call call) throws IOException {
        String accountId = call.session().accountId();
        String reason = call.field("reason");
        if (reason == null || reason.isBlank()) return Reply.error(422, "reason", "blank");
        Store store = store(call.state);
        synchronized (store) {
            JsonObject post = find(store, call.params.get("id"));
            JsonObject report = new JsonObject();
            report.addProperty("id", call.state.newId());
            report.addProperty("reason", reason);
            report.addProperty("postId", post.get("id").getAsLong());
            report.addProperty("accountId", accountId);
            store.reports.add(report);
            return Reply.ok("data", report);
        }
    }

    private static Reply notificationBlock(Call call) throws IOException {
        String accountId = call.session().accountId();
        boolean blocked = call.body().has("blocked") && call.body().get("blocked").getAsBoolean();
        Store store = store(call.state);
        synchronized (store) {
            long id = find(store, call.params.get("id")).get("id").getAsLong();
            Set<Long> muted = store.blocked.computeIfAbsent(accountId, k -> new HashSet<>());
            if (blocked) muted.add(id); else muted.remove(id);
            JsonObject data = new JsonObject();
            data.addProperty("blocked", blocked);
            return Reply.ok("data", data);
        }
    }

    /** The full post for an account that holds one of its plans; 403 for others. */
    private static Reply unlock(Call call) {
        String accountId = call.session().accountId();
        Store store = store(call.state);
        synchronized (store) {
            JsonObject post = find(store, call.params.get("id"));
            if (locked(call, post)) return Reply.error(403, "post", "locked");
            return Reply.ok("data", render(call, store, accountId, post));
        }
    }

    // ---- likes, polls, bookmarks

    private static Reply like(Call call, boolean add) {
        String accountId = call.session().accountId();
        String type = call.params.get("type");
        String id = call.params.get("id");
        Store store = store(call.state);
        synchronized (store) {
            if (type.equals("posts")) find(store, id);
            Set<String> who = store.likes.computeIfAbsent(likeKey(type, id), k -> new HashSet<>());
            if (add) who.add(accountId); else who.remove(accountId);
            return Reply.noContent();
        }
    }

    /** ?likeable_type=Post&likeable_ids[]=1&likeable_ids[]=2: the ones the account likes. */
    private static Reply accountLikes(Call call) {
        String accountId = call.session().accountId();
        String type = call.query("likeable_type");
        Store store = store(call.state);
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (String id : queryAll(call, "likeable_ids[]")) {
                if (store.likes.getOrDefault(likeKey(type, id), Set.of()).contains(accountId)) {
                    JsonObject like = new JsonObject();
                    like.addProperty("likeable_id", id);
                    like.addProperty("likeable_type", type);
                    data.add(like);
                }
            }
        }
        return Reply.ok("data", data);
    }

    private static Reply pollVotes(Call call) {
        String accountId = call.session().accountId();
        Store store = store(call.state);
        JsonArray data = new JsonArray();
        synchronized (store) {
            Map<String, String> mine = store.votes.getOrDefault(accountId, Map.of());
            for (String question : queryAll(call, "question_ids[]")) {
                if (mine.containsKey(question)) {
                    JsonObject vote = new JsonObject();
                    vote.addProperty("questionId", question);
                    vote.addProperty("optionId", mine.get(question));
                    data.add(vote);
                }
            }
        }
        return Reply.ok("data", data);
    }

    /** One vote per account and question; a second vote replaces the first. */
    private static Reply vote(Call call) throws IOException {
        String accountId = call.session().accountId();
        String question = call.params.get("question");
        String option = call.field("optionId");
        Store store = store(call.state);
        synchronized (store) {
            JsonObject q = findQuestion(store, question);
            if (q == null) return Reply.error(404, "question", "not_found");
            boolean known = false;
            for (JsonElement o : q.getAsJsonArray("options")) {
                if (o.getAsJsonObject().get("id").getAsString().equals(option)) known = true;
            }
            if (!known) return Reply.error(422, "optionId", "invalid");
            store.votes.computeIfAbsent(accountId, k -> new HashMap<>()).put(question, option);
            return Reply.noContent();
        }
    }

    private static Reply bookmarkedPosts(Call call) {
        String accountId = call.session().accountId();
        Store store = store(call.state);
        JsonArray data = new JsonArray();
        synchronized (store) {
            Set<String> mine = store.bookmarks.getOrDefault(accountId, Set.of());
            for (String id : queryAll(call, "ids[]")) if (mine.contains("post:" + id)) data.add(id);
        }
        return Reply.ok("data", data);
    }

    /** The badges (the seed account's "badges") of the authors of the posts ?ids[]=. */
    private static Reply authorBadges(Call call) {
        call.session();
        Store store = store(call.state);
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (String id : queryAll(call, "ids[]")) {
                JsonObject post;
                try {
                    post = store.posts.get(Long.parseLong(id));
                } catch (NumberFormatException e) {
                    post = null;
                }
                if (post == null) continue;
                JsonObject account;
                synchronized (call.state) {
                    account = call.state.account(str(post, "author"));
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("post_id", id);
                entry.add("badges", account != null && account.has("badges") ? account.get("badges") : new JsonArray());
                data.add(entry);
            }
        }
        return Reply.ok("data", data);
    }

    private static Reply addBookmark(Call call) throws IOException {
        String accountId = call.session().accountId();
        String type = call.field("bookmarkableType");
        String id = call.field("bookmarkableId");
        if (type == null || id == null) return Reply.error(422, "bookmarkable", "blank");
        Store store = store(call.state);
        synchronized (store) {
            if (type.equalsIgnoreCase("post")) find(store, id);
            store.bookmarks.computeIfAbsent(accountId, k -> new HashSet<>()).add(type.toLowerCase(Locale.ROOT) + ":" + id);
            return Reply.noContent();
        }
    }

    private static Reply isBookmarked(Call call) {
        String accountId = call.session().accountId();
        Store store = store(call.state);
        synchronized (store) {
            JsonObject body = new JsonObject();
            body.addProperty("bookmarked", store.bookmarks.getOrDefault(accountId, Set.of())
                    .contains(call.params.get("type").toLowerCase(Locale.ROOT) + ":" + call.params.get("id")));
            return Reply.ok(body);
        }
    }

    private static Reply deleteBookmark(Call call) {
        String accountId = call.session().accountId();
        Store store = store(call.state);
        synchronized (store) {
            store.bookmarks.getOrDefault(accountId, new HashSet<>())
                    .remove(call.params.get("type").toLowerCase(Locale.ROOT) + ":" + call.params.get("id"));
            return Reply.noContent();
        }
    }

    /** A player page holding file:"URL" (the app appends /sd.mp4), for a video some post holds, as a JSON string. */
    private static Reply video(Call call) {
        call.session();
        String id = call.params.get("id");
        Store store = store(call.state);
        synchronized (store) {
            for (JsonObject post : store.posts.values()) {
                if (post.has("video") && id.equals(post.getAsJsonObject("video").get("id").getAsString())) {
                    // A JSON string, since the app reads this answer through its Gson converter.
                    return Reply.json(200, new JsonPrimitive("<html><body><script>player({file:\"" + call.state.baseUrl
                            + "media/videos/" + id + "\"});</script></body></html>"));
                }
            }
        }
        return Reply.error(404, "video", "not_found");
    }

    // ---- search

    private static final Pattern FILTER_QUERY = Pattern.compile("query:\\s*([^}]*)");

    /** ?filter={ query: WORDS }&limit=N: posts whose title or body holds every word (any case), newest first. */
    private static Reply searchPosts(Call call) {
        String accountId = call.session().accountId();
        Matcher m = FILTER_QUERY.matcher(call.query("filter") == null ? "" : call.query("filter"));
        List<String> words = m.find() ? words(m.group(1)) : List.of();
        Store store = store(call.state);
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            if (!words.isEmpty()) {
                for (JsonObject post : store.posts.values()) {
                    String text = ((post.has("title") ? str(post, "title") : "") + " " + str(post, "body")).toLowerCase(Locale.ROOT);
                    if (ScheduledPostsHandler.published(post) && words.stream().allMatch(text::contains)) found.add(post);
                }
            }
            found.sort(Comparator.comparing((JsonObject p) -> str(p, "createdAt"))
                    .thenComparingLong(p -> p.get("id").getAsLong()).reversed());
            JsonArray data = new JsonArray();
            int limit = Math.max(1, parseInt(call.query("limit"), PAGE_SIZE));
            for (JsonObject post : found.subList(0, Math.min(limit, found.size()))) data.add(render(call, store, accountId, post));
            JsonObject body = new JsonObject();
            body.add("data", data);
            body.add("meta", meta(found.size()));
            return Reply.ok(body);
        }
    }

    /** ?q=TERM&limit=N: accounts whose display name or username holds TERM (any case). */
    private static Reply searchMembers(Call call) {
        call.session();
        String term = call.query("q") == null ? "" : call.query("q").trim().toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        int total = 0;
        int limit = Math.max(1, parseInt(call.query("limit"), PAGE_SIZE));
        synchronized (call.state) {
            for (JsonObject account : call.state.accounts) {
                String name = (str(account, "displayName") + " " + str(account, "username")).toLowerCase(Locale.ROOT);
                if (term.isEmpty() || !name.contains(term)) continue;
                if (total++ < limit) results.add(author(call, str(account, "id")));
            }
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        body.add("meta", meta(total));
        return Reply.ok(body);
    }

    private static JsonObject meta(int total) {
        JsonObject meta = new JsonObject();
        meta.addProperty("total", total);
        meta.add("next", JsonNull.INSTANCE);
        return meta;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String w : text.trim().toLowerCase(Locale.ROOT).split("\\s+")) if (!w.isEmpty()) words.add(w);
        return words;
    }

    // ---- rendering

    /** The post as PostDto reads it; a post restricted to plans the account lacks comes locked, without its body. */
    static JsonObject render(Call call, Store store, String accountId, JsonObject post) {
        long id = post.get("id").getAsLong();
        JsonObject dto = new JsonObject();
        dto.addProperty("id", id);
        JsonObject group = new JsonObject();
        group.addProperty("key", str(post, "group"));
        String name = groupName(call, store, str(post, "group"));
        group.addProperty("name", name == null ? str(post, "group") : name);
        dto.add("group", group);
        dto.add("author", author(call, str(post, "author")));
        if (post.has("title")) dto.addProperty("title", str(post, "title"));
        boolean locked = locked(call, post);
        dto.addProperty("body", locked ? "" : str(post, "body"));
        dto.addProperty("locked", locked);
        dto.addProperty("createdAt", str(post, "createdAt"));
        dto.addProperty("likesCount", likeCount(store, post));
        dto.addProperty("commentsCount", commentCount(call, post));
        dto.addProperty("commentsEnabled", !post.has("commentsEnabled") || post.get("commentsEnabled").getAsBoolean());
        dto.addProperty("pinned", post.has("pinned") && post.get("pinned").getAsBoolean());
        for (String key : new String[] {"images", "attachments", "link", "actionButton", "mentions"}) {
            if (post.has(key) && !locked) dto.add(key, post.get(key));
        }
        if (post.has("video") && !locked) dto.add("video", post.get("video"));
        if (post.has("poll")) dto.add("poll", renderPoll(store, post.getAsJsonObject("poll")));
        dto.add("subscription_plan_restrictions", planRestrictions(call, post));
        return dto;
    }

    /** Options carry votesCount, the number of accounts that chose them. */
    private static JsonObject renderPoll(Store store, JsonObject poll) {
        JsonObject out = poll.deepCopy();
        for (JsonElement q : out.getAsJsonArray("questions")) {
            String question = q.getAsJsonObject().get("id").getAsString();
            for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options")) {
                String option = o.getAsJsonObject().get("id").getAsString();
                int count = 0;
                for (Map<String, String> mine : store.votes.values()) if (option.equals(mine.get(question))) count++;
                o.getAsJsonObject().addProperty("votesCount", count);
            }
        }
        return out;
    }

    private static JsonObject author(Call call, String accountId) {
        JsonObject author = new JsonObject();
        author.addProperty("id", accountId);
        JsonObject account;
        synchronized (call.state) {
            account = accountId == null ? null : call.state.account(accountId);
        }
        if (account != null) {
            author.add("displayName", account.get("displayName"));
            author.add("username", account.get("username"));
        }
        author.add("avatar", JsonNull.INSTANCE);
        return author;
    }

    /** The plan restrictions of an item (post, article) naming "plans": one per plan, with the paywall's plan. */
    static JsonArray planRestrictions(Call call, JsonObject item) {
        JsonArray restrictions = new JsonArray();
        for (String plan : plans(item)) {
            JsonObject restriction = new JsonObject();
            restriction.add("subscription_plan", planDto(call, plan));
            restrictions.add(restriction);
        }
        return restrictions;
    }

    static JsonObject planDto(Call call, String planId) {
        JsonObject paywall = call.state.paywall();
        for (JsonElement p : paywall.getAsJsonArray("plans")) {
            if (planId.equals(p.getAsJsonObject().get("id").getAsString())) return p.getAsJsonObject();
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("id", planId);
        return plan;
    }

    /** Locked when the post names plans and the account holds none of their store products or the plan itself. */
    static boolean locked(Call call, JsonObject post) {
        List<String> plans = plans(post);
        if (plans.isEmpty()) return false;
        JsonObject account = call.account();
        Set<String> held = new HashSet<>();
        synchronized (call.state) {
            for (String key : new String[] {"ownedSubscriptions", "ownedWebSubscriptions", "ownedProducts"}) {
                if (account.has(key)) for (JsonElement e : account.getAsJsonArray(key)) held.add(e.isJsonObject() ? e.getAsJsonObject().get("productId").getAsString() : e.getAsString());
            }
        }
        for (String plan : plans) {
            if (held.contains(plan)) return false;
            JsonObject dto = planDto(call, plan);
            if (dto.has("android_subscriptions")) {
                for (JsonElement s : dto.getAsJsonArray("android_subscriptions")) {
                    if (held.contains(s.getAsJsonObject().get("product_id").getAsString())) return false;
                }
            }
        }
        return true;
    }

    // ---- helpers

    private static Reply applyContent(Call call, JsonObject post, JsonObject body) {
        String text = body.has("body") && !body.get("body").isJsonNull() ? body.get("body").getAsString().trim() : "";
        boolean media = nonEmpty(body, "imageIds") || (body.has("videoId") && !body.get("videoId").isJsonNull())
                || nonEmpty(body, "attachmentIds") || (body.has("poll") && !body.get("poll").isJsonNull());
        if (text.isEmpty() && !media) return Reply.error(422, "body", "blank");
        post.addProperty("body", text);
        if (body.has("title") && !body.get("title").isJsonNull()) post.addProperty("title", body.get("title").getAsString());
        else post.remove("title");
        if (body.has("videoId") && !body.get("videoId").isJsonNull()) {
            JsonObject video = new JsonObject();
            video.add("id", body.get("videoId"));
            post.add("video", video);
        }
        if (nonEmpty(body, "imageIds")) {
            // An uploaded image is the object of its key in the community's bucket.
            String bucket;
            String region;
            synchronized (call.state) {
                bucket = call.state.community.s3.get("bucket").getAsString();
                region = call.state.community.s3.get("region").getAsString();
            }
            JsonArray images = new JsonArray();
            for (JsonElement key : body.getAsJsonArray("imageIds")) {
                JsonObject original = new JsonObject();
                original.addProperty("base_url", "https://" + bucket + ".s3." + region + ".amazonaws.com/" + key.getAsString());
                JsonObject versions = new JsonObject();
                versions.add("original", original);
                JsonObject image = new JsonObject();
                image.add("id", key);
                image.add("versions", versions);
                images.add(image);
            }
            post.add("images", images);
        } else {
            post.remove("images");
        }
        if (nonEmpty(body, "attachmentIds")) {
            // An uploaded file, likewise: named by its key's last part.
            JsonArray attachments = new JsonArray();
            for (JsonElement key : body.getAsJsonArray("attachmentIds")) {
                JsonObject attachment = new JsonObject();
                attachment.add("id", key);
                attachment.addProperty("name", key.getAsString().substring(key.getAsString().lastIndexOf('/') + 1));
                synchronized (call.state) {
                    JsonObject s3 = call.state.community.s3;
                    attachment.addProperty("url", "https://" + s3.get("bucket").getAsString() + ".s3." + s3.get("region").getAsString()
                            + ".amazonaws.com/" + key.getAsString());
                }
                attachments.add(attachment);
            }
            post.add("attachments", attachments);
        } else {
            post.remove("attachments");
        }
        if (body.has("publishAt") && !body.get("publishAt").isJsonNull()) post.add("publishAt", body.get("publishAt"));
        else post.remove("publishAt");
        if (body.has("link") && !body.get("link").isJsonNull()) {
            JsonObject link = new JsonObject();
            link.add("url", body.get("link"));
            post.add("link", link);
        }
        if (body.has("poll") && !body.get("poll").isJsonNull()) {
            JsonObject poll = new JsonObject();
            poll.addProperty("id", "p" + post.get("id").getAsLong());
            JsonArray questions = new JsonArray();
            int q = 0;
            for (JsonElement question : body.getAsJsonObject("poll").getAsJsonArray("questions")) {
                JsonObject out = new JsonObject();
                String qid = "p" + post.get("id").getAsLong() + "q" + (++q);
                out.addProperty("id", qid);
                out.add("text", question.getAsJsonObject().get("text"));
                JsonArray options = new JsonArray();
                int o = 0;
                for (JsonElement text2 : question.getAsJsonObject().getAsJsonArray("options")) {
                    JsonObject option = new JsonObject();
                    option.addProperty("id", qid + "o" + (++o));
                    option.add("text", text2);
                    options.add(option);
                }
                out.add("options", options);
                questions.add(out);
            }
            poll.add("questions", questions);
            post.add("poll", poll);
        }
        return null;
    }

    private static boolean nonEmpty(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonArray() && body.getAsJsonArray(key).size() > 0;
    }

    private static boolean mayChange(Call call, JsonObject post, String accountId) {
        if (accountId.equals(str(post, "author"))) return true;
        synchronized (call.state) {
            JsonObject account = call.state.account(accountId);
            return account != null && "admin".equals(str(account, "role"));
        }
    }

    private static JsonObject find(Store store, String id) {
        try {
            JsonObject post = store.posts.get(Long.parseLong(id));
            if (post != null) return post;
        } catch (NumberFormatException e) {
            // not a post id
        }
        throw Reply.halt(404, "post", "not_found");
    }

    private static JsonObject findQuestion(Store store, String question) {
        for (JsonObject post : store.posts.values()) {
            if (!post.has("poll")) continue;
            for (JsonElement q : post.getAsJsonObject("poll").getAsJsonArray("questions")) {
                if (question.equals(q.getAsJsonObject().get("id").getAsString())) return q.getAsJsonObject();
            }
        }
        return null;
    }

    private static int likeCount(Store store, JsonObject post) {
        return store.likes.getOrDefault(likeKey("posts", String.valueOf(post.get("id").getAsLong())), Set.of()).size();
    }

    /** Likes are kept by path type ("posts") and the LikeApi's type name ("Post") alike. */
    private static String likeKey(String type, String id) {
        String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (t.endsWith("s")) t = t.substring(0, t.length() - 1);
        return t + ":" + id;
    }

    /** The comments of the post's thread (CommentsHandler's). */
    private static int commentCount(Call call, JsonObject post) {
        return CommentsHandler.count(call.state, "posts:" + post.get("id").getAsLong());
    }

    private static List<String> plans(JsonObject post) {
        List<String> plans = new ArrayList<>();
        if (post.has("plans")) for (JsonElement e : post.getAsJsonArray("plans")) plans.add(e.getAsString());
        return plans;
    }

    static Set<String> hashtags(String text) {
        Set<String> tags = new HashSet<>();
        Matcher m = HASHTAG.matcher(text == null ? "" : text);
        while (m.find()) tags.add(m.group(1).toLowerCase(Locale.ROOT));
        return tags;
    }

    private static List<String> queryAll(Call call, String name) {
        List<String> values = new ArrayList<>();
        String raw = call.exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject wrap(JsonObject data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }
}
