// Stand-in for the app's REST backend (not the real server): conversations between members, their
// messages and unread counts, the members a conversation can be started with, and received friend
// requests for the inbox. A new message is also published to each other member's updates channel on
// the PubNub stand-in (configuration pubNub.origin), as {"type": "message", "data": message}.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

final class MessagesHandler {

    static final int PAGE_SIZE = 20;
    static final int MAX_MEMBERS = 50;

    /** One conversation: its members (account ids), messages oldest first, unread counts per member. */
    static final class Conversation {
        final String id;
        final Set<String> members;
        final List<JsonObject> messages = new ArrayList<>();
        final Map<String, Integer> unread = new HashMap<>();
        long updated;

        Conversation(String id, Set<String> members) {
            this.id = id;
            this.members = members;
        }
    }

    /** A friend request from one account to another, as the inbox lists it. */
    record FriendRequest(long id, String from, String to) {}

    static final class Store {
        final Map<String, Conversation> conversations = new HashMap<>();
        final List<FriendRequest> requests = new ArrayList<>();
        /** Accepted requests, as "lowerId:higherId" pairs. */
        final Set<String> friendships = new TreeSet<>();
        long lastId;
    }

    private static final Map<State, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    /** A friendship as the store keeps it: "lowerId:higherId". */
    static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + ":" + b : b + ":" + a;
    }

    static Store store(State state) {
        return STORES.computeIfAbsent(state, s -> new Store());
    }

    static void register(Router router) {
        router.add("GET", "/api/v1/conversations", MessagesHandler::conversations)
                .add("POST", "/api/v1/conversations", MessagesHandler::create)
                .add("GET", "/api/v1/conversations/{id}", MessagesHandler::conversation)
                .add("GET", "/api/v1/conversations/{id}/messages", MessagesHandler::messages)
                .add("POST", "/api/v1/conversations/{id}/messages", MessagesHandler::send)
                .add("PUT", "/api/v1/conversations/{id}/seen", MessagesHandler::seen)
                .add("GET", "/api/v1/friends", MessagesHandler::friends)
                .add("GET", "/api/v1/friend_requests/received", MessagesHandler::requests)
                .add("POST", "/api/v1/friend_requests/{id}/accept", c -> answer(c, true))
                .add("POST", "/api/v1/friend_requests/{id}/ignore", c -> answer(c, false));
    }

    /** The updates channel the startup information names for an account. */
    static String updatesChannel(String accountId) {
        return "updates-" + accountId;
    }

    /** Unread messages of an account over all its conversations (startup's unreadMessagesAndRequestCount). */
    static int unreadCount(State state, String accountId) {
        synchronized (state) {
            int total = 0;
            for (Conversation c : store(state).conversations.values()) total += c.unread.getOrDefault(accountId, 0);
            for (FriendRequest r : store(state).requests) if (r.to().equals(accountId)) total++;
            return total;
        }
    }

    /** Records a friend request between two seeded accounts (by e-mail); answers its id. */
    static long addFriendRequest(State state, String fromEmail, String toEmail) {
        synchronized (state) {
            Store store = store(state);
            long id = ++store.lastId;
            store.requests.add(new FriendRequest(id, state.accountByEmail(fromEmail).get("id").getAsString(),
                    state.accountByEmail(toEmail).get("id").getAsString()));
            return id;
        }
    }

    private static String me(Call call) {
        return call.account().get("id").getAsString();
    }

    private static int page(Call call) {
        String raw = call.query("page");
        try {
            int page = raw == null ? 1 : Integer.parseInt(raw);
            if (page < 1) throw Reply.halt(422, "page", "invalid");
            return page;
        } catch (NumberFormatException e) {
            throw Reply.halt(422, "page", "invalid");
        }
    }

    private static JsonObject member(State state, String id) {
        JsonObject a = state.account(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("displayName", a.get("displayName"));
        o.add("username", a.get("username"));
        o.add("avatar", a.get("avatar"));
        return o;
    }

    private static JsonObject json(State state, Conversation c, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        JsonArray members = new JsonArray();
        for (String m : c.members) if (!m.equals(me)) members.add(member(state, m));
        o.add("members", members);
        o.add("last_message", c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1));
        o.addProperty("unread_count", c.unread.getOrDefault(me, 0));
        return o;
    }

    private static Conversation mine(Call call, String me) {
        Conversation c = store(call.state).conversations.get(call.params.get("id"));
        if (c == null || !c.members.contains(me)) throw Reply.halt(404, "conversation", "not_found");
        return c;
    }

    private static JsonObject meta(int page, int total) {
        JsonObject meta = new JsonObject();
        meta.add("next_page", page * PAGE_SIZE < total ? new com.google.gson.JsonPrimitive(page + 1) : null);
        return meta;
    }

    /** The account's conversations, latest activity first, PAGE_SIZE a page. */
    private static Reply conversations(Call call) {
        String me = me(call);
        int page = page(call);
        synchronized (call.state) {
            List<Conversation> list = new ArrayList<>();
            for (Conversation c : store(call.state).conversations.values()) if (c.members.contains(me)) list.add(c);
            list.sort((a, b) -> Long.compare(b.updated, a.updated));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) items.add(json(call.state, list.get(i), me));
            JsonObject o = new JsonObject();
            o.add("conversations", items);
            o.add("meta", meta(page, list.size()));
            return Reply.ok(o);
        }
    }

    /** {"user_ids": [...]}: the conversation with exactly those members and the sender, started if new. */
    private static Reply create(Call call) throws IOException {
        String me = me(call);
        JsonElement ids = call.body().get("user_ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) return Reply.error(422, "user_ids", "blank");
        Set<String> members = new TreeSet<>();
        members.add(me);
        synchronized (call.state) {
            for (JsonElement id : ids.getAsJsonArray()) {
                String userId = id.getAsString();
                boolean known = false;
                for (JsonObject a : call.state.accounts) known |= a.get("id").getAsString().equals(userId);
                if (!known) return Reply.error(422, "user_ids", "unknown");
                members.add(userId);
            }
            if (members.size() < 2) return Reply.error(422, "user_ids", "self");
            if (members.size() - 1 > MAX_MEMBERS) return Reply.error(422, "user_ids", "too_many");
            Store store = store(call.state);
            for (Conversation c : store.conversations.values()) {
                if (c.members.equals(members)) return Reply.ok("conversation", json(call.state, c, me));
            }
            Conversation c = new Conversation(String.valueOf(++store.lastId), new LinkedHashSet<>(members));
            c.updated = System.nanoTime();
            store.conversations.put(c.id, c);
            return Reply.json(201, wrap("conversation", json(call.state, c, me)));
        }
    }

    private static Reply conversation(Call call) {
        String me = me(call);
        synchronized (call.state) {
            return Reply.ok("conversation", json(call.state, mine(call, me), me));
        }
    }

    /** Messages newest first, PAGE_SIZE a page. */
    private static Reply messages(Call call) {
        String me = me(call);
        int page = page(call);
        synchronized (call.state) {
            Conversation c = mine(call, me);
            JsonArray items = new JsonArray();
            int size = c.messages.size();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(size, page * PAGE_SIZE); i++) items.add(c.messages.get(size - 1 - i));
            JsonObject o = new JsonObject();
            o.add("messages", items);
            o.add("meta", meta(page, size));
            return Reply.ok(o);
        }
    }

    /** {"body"}: stored, unread for the other members, and published to their updates channels. */
    private static Reply send(Call call) throws IOException {
        String me = me(call);
        String body = call.field("body");
        if (body == null || body.isBlank()) return Reply.error(422, "body", "blank");
        JsonObject message;
        List<String> others = new ArrayList<>();
        synchronized (call.state) {
            Conversation c = mine(call, me);
            Store store = store(call.state);
            message = new JsonObject();
            message.addProperty("id", String.valueOf(++store.lastId));
            message.addProperty("conversation_id", c.id);
            message.add("author", member(call.state, me));
            message.addProperty("body", body.trim());
            message.addProperty("created_at", Instant.now().toString());
            c.messages.add(message);
            c.updated = System.nanoTime();
            for (String m : c.members) {
                if (m.equals(me)) continue;
                c.unread.merge(m, 1, Integer::sum);
                others.add(m);
            }
        }
        JsonObject update = new JsonObject();
        update.addProperty("type", "message");
        update.add("data", message);
        for (String m : others) publish(call.state, updatesChannel(m), update);
        for (String m : others) AccountHandler.publishCounts(call.state, m);
        return Reply.json(201, wrap("message", message));
    }

    private static Reply seen(Call call) {
        String me = me(call);
        synchronized (call.state) {
            mine(call, me).unread.remove(me);
        }
        return Reply.noContent();
    }

    /** The caller's active friends whose display name or username holds ?q (any case), PAGE_SIZE a page. */
    private static Reply friends(Call call) {
        String me = me(call);
        int page = page(call);
        String q = call.query("q");
        String term = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        synchronized (call.state) {
            Set<String> friendships = store(call.state).friendships;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : call.state.accounts) {
                String id = a.get("id").getAsString();
                if (id.equals(me) || !"active".equals(a.get("status").getAsString())) continue;
                if (!friendships.contains(pair(id, me))) continue;
                String names = MembersHandler.names(a);
                if (names.contains(term)) list.add(member(call.state, id));
            }
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) items.add(list.get(i));
            JsonObject o = new JsonObject();
            o.add("friends", items);
            o.add("meta", meta(page, list.size()));
            return Reply.ok(o);
        }
    }

    private static Reply requests(Call call) {
        String me = me(call);
        synchronized (call.state) {
            JsonArray items = new JsonArray();
            for (FriendRequest r : store(call.state).requests) {
                if (!r.to().equals(me)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", r.id());
                o.add("user", member(call.state, r.from()));
                items.add(o);
            }
            return Reply.ok("requests", items);
        }
    }

    /** Accepting records the friendship; either answer removes the request. Only its receiver answers. */
    private static Reply answer(Call call, boolean accept) {
        String me = me(call);
        synchronized (call.state) {
            Store store = store(call.state);
            for (FriendRequest r : store.requests) {
                if (!String.valueOf(r.id()).equals(call.params.get("id")) || !r.to().equals(me)) continue;
                store.requests.remove(r);
                if (accept) store.friendships.add(pair(r.from(), me));
                return Reply.noContent();
            }
            return Reply.error(404, "friend_request", "not_found");
        }
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** Publishes to the PubNub stand-in when the configuration names its origin; no origin, no update. */
    static void publish(State state, String channel, JsonObject message) {
        String origin;
        synchronized (state) {
            JsonObject pubNub = state.configuration.getAsJsonObject("pubNub");
            if (pubNub == null || !pubNub.has("origin") || !pubNub.has("subscribeKey")) return;
            origin = pubNub.get("origin").getAsString() + "/publish/pub-c-backend/"
                    + URLEncoder.encode(pubNub.get("subscribeKey").getAsString(), StandardCharsets.UTF_8) + "/0/"
                    + URLEncoder.encode(channel, StandardCharsets.UTF_8) + "/0/"
                    + URLEncoder.encode(message.toString(), StandardCharsets.UTF_8).replace("+", "%20");
        }
        try {
            HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://" + origin)).GET().build(),
                    HttpResponse.BodyHandlers.discarding());
        } catch (IOException | InterruptedException e) {
            System.err.println("backend stand-in: publish to " + channel + " failed: " + e);
        }
    }
}
