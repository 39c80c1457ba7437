// Stand-in for the app's REST backend (not the real server): live streams (create, status, join,
// participants, audience), the stream chat and the one-time products. State lives per server, in memory.
// A stream in a premium-only community (configuration subscriptionScope with plan restrictions) is
// joined and chatted in only by an account the backend knows as subscribed. Sent chat messages go out on
// the PubNub channel "livestreams.<id>"; audience changes ("AudienceUpdated"), raised hands
// ("ParticipantHandRaise") and role changes ("UpdateParticipantRole", with the member's new engine token) go
// out on the configuration's pubNub.channelControlV2, as the server does (through MessagesHandler.publish).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

final class LiveStreamHandler {

    private static final class Streams {
        final Map<Long, JsonObject> streams = new LinkedHashMap<>();
        final Map<Long, JsonArray> chat = new LinkedHashMap<>();
        final Map<Long, String> chatSessions = new LinkedHashMap<>();
        long nextId = 100;
    }

    private static final Map<State, Streams> BY_STATE = new WeakHashMap<>();

    static void register(Router router) {
        router.add("POST", "/api/v1/live_streams", LiveStreamHandler::create)
                .add("GET", "/api/v1/live_streams/{id}", LiveStreamHandler::join)
                .add("POST", "/api/v1/live_streams/{id}/stop", call -> setStatus(call, "off"))
                .add("PUT", "/api/v1/live_streams/{id}/status", call -> setStatus(call, call.field("status")))
                .add("POST", "/api/v1/live_streams/{id}/go_live", call -> setStatus(call, "live"))
                .add("GET", "/api/v1/live_streams/{id}/screen_sharing", LiveStreamHandler::screenSharing)
                .add("POST", "/api/v1/live_streams/{id}/audience", LiveStreamHandler::audience)
                .add("POST", "/api/v1/live_streams/{id}/raise_hand", LiveStreamHandler::raiseHand)
                .add("PUT", "/api/v1/live_streams/{id}/participants", LiveStreamHandler::changeRole)
                .add("GET", "/api/v1/live_streams/{id}/participants", LiveStreamHandler::participants)
                .add("POST", "/api/v1/chat_sessions", LiveStreamHandler::createChatSession)
                .add("POST", "/api/v1/chat_sessions/{id}/heartbeat", LiveStreamHandler::heartbeat)
                .add("GET", "/api/v1/live_streams/{id}/chat_messages", LiveStreamHandler::chatHistory)
                .add("POST", "/api/v1/live_streams/{id}/chat_messages", LiveStreamHandler::sendChat)
                .add("GET", "/api/v1/in_app_products", LiveStreamHandler::inAppProducts);
    }

    private static Streams streams(State state) {
        synchronized (BY_STATE) {
            return BY_STATE.computeIfAbsent(state, s -> new Streams());
        }
    }

    /** Whether a stream of the group [groupKey] is on air (stand-by or live): its events' stream can be watched. */
    static boolean onAir(State state, String groupKey) {
        Streams s = streams(state);
        synchronized (s) {
            return s.streams.values().stream().anyMatch(x -> groupKey.equals(x.get("group_key").getAsString())
                    && java.util.List.of("standby", "live").contains(x.get("status").getAsString()));
        }
    }

    private static JsonObject stream(Call call) {
        JsonObject stream;
        Streams s = streams(call.state);
        synchronized (s) {
            stream = s.streams.get(Long.parseLong(call.params.get("id")));
        }
        if (stream == null) throw Reply.halt(404, "live_stream", "not_found");
        return stream;
    }

    private static boolean premiumOnly(State state) {
        synchronized (state) {
            JsonElement scope = state.configuration.get("subscriptionScope");
            if (scope == null || !scope.isJsonObject()) return false;
            JsonElement restrictions = scope.getAsJsonObject().get("subscription_plan_restrictions");
            return restrictions != null && restrictions.isJsonArray() && restrictions.getAsJsonArray().size() > 0;
        }
    }

    private static boolean subscribed(JsonObject account) {
        return nonEmpty(account, "ownedSubscriptions") || nonEmpty(account, "ownedWebSubscriptions");
    }

    private static boolean nonEmpty(JsonObject account, String key) {
        return account.has(key) && account.get(key).isJsonArray() && account.getAsJsonArray(key).size() > 0;
    }

    private static JsonObject creator(JsonObject account) {
        JsonObject creator = new JsonObject();
        creator.addProperty("id", Integer.parseInt(account.get("id").getAsString()));
        creator.add("display_name", account.get("displayName"));
        creator.addProperty("verified", "admin".equals(account.get("role").getAsString()));
        return creator;
    }

    private static Reply withToken(JsonObject stream, String accountId) {
        JsonObject body = new JsonObject();
        body.add("livestream", stream);
        body.addProperty("token", "rtc-" + stream.get("id").getAsLong() + "-" + accountId);
        return Reply.ok(body);
    }

    /** Only a community admin goes live; the short description names the group. */
    private static Reply create(Call call) throws IOException {
        JsonObject account = call.account();
        if (!"admin".equals(account.get("role").getAsString())) return Reply.error(403, "user", "forbidden");
        String orientation = call.field("orientation");
        if (!"landscape".equals(orientation) && !"portrait".equals(orientation)) {
            return Reply.error(422, "orientation", "invalid");
        }
        Streams s = streams(call.state);
        JsonObject stream = new JsonObject();
        synchronized (s) {
            long id = s.nextId++;
            stream.addProperty("id", id);
            stream.addProperty("group_key", call.field("short_description"));
            stream.addProperty("orientation", orientation);
            stream.addProperty("broadcast_id", "stream-" + id);
            stream.add("creator", creator(account));
            stream.addProperty("rtmp", false);
            stream.addProperty("status", "created");
            stream.add("participants", new JsonArray());
            stream.addProperty("audience", 0);
            s.streams.put(id, stream);
            s.chat.put(id, new JsonArray());
        }
        return withToken(stream, account.get("id").getAsString());
    }

    /** Join information for a stream on air (stand-by or live); 404 otherwise or when not entitled. */
    private static Reply join(Call call) {
        JsonObject account = call.account();
        JsonObject stream = stream(call);
        String status = stream.get("status").getAsString();
        if (!"standby".equals(status) && !"live".equals(status)) return Reply.error(404, "live_stream", "not_found");
        if (premiumOnly(call.state) && !subscribed(account)) return Reply.error(404, "live_stream", "not_found");
        return withToken(stream, account.get("id").getAsString());
    }

    private static Reply setStatus(Call call, String status) {
        JsonObject account = call.account();
        JsonObject stream = stream(call);
        if (!stream.getAsJsonObject("creator").get("id").getAsString().equals(account.get("id").getAsString())) {
            return Reply.error(403, "user", "forbidden");
        }
        if (status == null || !java.util.List.of("standby", "live", "off").contains(status)) {
            return Reply.error(422, "status", "invalid");
        }
        if ("live".equals(status) && "off".equals(stream.get("status").getAsString())) {
            return Reply.error(422, "status", "finished");
        }
        synchronized (streams(call.state)) {
            stream.addProperty("status", status);
        }
        return Reply.noContent();
    }

    private static Reply screenSharing(Call call) {
        call.session();
        JsonObject stream = stream(call);
        JsonObject body = new JsonObject();
        body.addProperty("uid", 1_000_000 + stream.get("id").getAsLong());
        return Reply.ok(body);
    }

    private static Reply audience(Call call) throws IOException {
        call.session();
        JsonObject stream = stream(call);
        String event = call.field("event_name");
        synchronized (streams(call.state)) {
            int count = stream.get("audience").getAsInt();
            if ("joined".equals(event)) count++;
            else if ("left".equals(event)) count = Math.max(0, count - 1);
            else return Reply.error(422, "event_name", "invalid");
            stream.addProperty("audience", count);
        }
        JsonObject update = new JsonObject();
        update.addProperty("action", "AudienceUpdated");
        update.add("total_audience", stream.get("audience"));
        update.addProperty("event_name", event);
        update.add("stream_id", stream.get("id"));
        update.add("user", user(call.account()));
        update.addProperty("ts", System.currentTimeMillis());
        publishControl(call.state, update);
        JsonObject body = new JsonObject();
        body.add("total_audience", stream.get("audience"));
        return Reply.ok(body);
    }

    /** Publishes [message] on the configuration's pubNub.channelControlV2, when there is one. */
    static void publishControl(State state, JsonObject message) {
        String control;
        synchronized (state) {
            JsonObject pubNub = state.configuration.getAsJsonObject("pubNub");
            control = pubNub != null && pubNub.has("channelControlV2") ? pubNub.get("channelControlV2").getAsString() : null;
        }
        if (control != null) MessagesHandler.publish(state, control, message);
    }

    private static JsonObject user(JsonObject account) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", Integer.parseInt(account.get("id").getAsString()));
        user.add("name", account.get("displayName"));
        user.addProperty("avatar", AvatarHandler.url(account));
        return user;
    }

    private static JsonObject participant(JsonObject stream, JsonObject account) {
        String id = account.get("id").getAsString();
        for (JsonElement p : stream.getAsJsonArray("participants")) {
            if (p.getAsJsonObject().get("uid").getAsString().equals(id)) return p.getAsJsonObject();
        }
        JsonObject p = new JsonObject();
        p.addProperty("uid", Integer.parseInt(id));
        p.add("name", account.get("displayName"));
        p.addProperty("avatar", AvatarHandler.url(account));
        p.addProperty("role", "audience");
        p.addProperty("raised", false);
        stream.getAsJsonArray("participants").add(p);
        return p;
    }

    private static Reply raiseHand(Call call) throws IOException {
        JsonObject account = call.account();
        JsonObject stream = stream(call);
        synchronized (streams(call.state)) {
            participant(stream, account).addProperty("raised", "true".equals(call.field("raised")));
        }
        JsonObject message = new JsonObject();
        message.addProperty("action", "ParticipantHandRaise");
        message.addProperty("raised", "true".equals(call.field("raised")));
        message.add("user", user(account));
        publishControl(call.state, message);
        return Reply.noContent();
    }

    /** The host makes a member co-host or audience again. */
    private static Reply changeRole(Call call) throws IOException {
        JsonObject account = call.account();
        JsonObject stream = stream(call);
        if (!stream.getAsJsonObject("creator").get("id").getAsString().equals(account.get("id").getAsString())) {
            return Reply.error(403, "user", "forbidden");
        }
        String role = call.field("role");
        if (!"audience".equals(role) && !"co-host".equals(role)) return Reply.error(422, "role", "invalid");
        String userId = call.field("user_id");
        JsonObject user;
        try {
            user = call.state.account(userId == null ? "" : userId);
        } catch (Reply.Halt e) {
            return Reply.error(422, "user_id", "invalid");
        }
        synchronized (streams(call.state)) {
            JsonObject p = participant(stream, user);
            p.addProperty("role", role);
            p.addProperty("raised", false);
        }
        JsonObject message = new JsonObject();
        message.addProperty("action", "UpdateParticipantRole");
        message.add("stream_id", stream.get("id"));
        message.addProperty("token", "rtc-" + stream.get("id").getAsLong() + "-" + user.get("id").getAsString());
        message.addProperty("role", role);
        message.add("user", user(user));
        publishControl(call.state, message);
        return Reply.noContent();
    }

    /** The co-hosts on air. */
    private static Reply participants(Call call) {
        call.session();
        JsonObject stream = stream(call);
        JsonArray users = new JsonArray();
        synchronized (streams(call.state)) {
            for (JsonElement p : stream.getAsJsonArray("participants")) {
                if ("co-host".equals(p.getAsJsonObject().get("role").getAsString())) users.add(p.deepCopy());
            }
        }
        return Reply.ok("users", users);
    }

    private static Reply createChatSession(Call call) {
        JsonObject account = call.account();
        if (premiumOnly(call.state) && !subscribed(account)) return Reply.error(422, "user", "must_be_premium");
        Streams s = streams(call.state);
        long id;
        synchronized (s) {
            id = s.nextId++;
            s.chatSessions.put(id, account.get("id").getAsString());
        }
        JsonObject body = new JsonObject();
        body.addProperty("session_id", id);
        return Reply.ok(body);
    }

    private static Reply heartbeat(Call call) {
        String accountId = call.session().accountId();
        Streams s = streams(call.state);
        synchronized (s) {
            String owner = s.chatSessions.get(Long.parseLong(call.params.get("id")));
            if (!accountId.equals(owner)) return Reply.error(422, "chat_session", "unavailable");
        }
        return Reply.noContent();
    }

    private static Reply chatHistory(Call call) {
        call.session();
        stream(call);
        Streams s = streams(call.state);
        synchronized (s) {
            return Reply.ok("messages", s.chat.get(Long.parseLong(call.params.get("id"))).deepCopy());
        }
    }

    private static Reply sendChat(Call call) throws IOException {
        JsonObject account = call.account();
        JsonObject stream = stream(call);
        if (premiumOnly(call.state) && !subscribed(account)) return Reply.error(422, "user", "must_be_premium");
        if ("off".equals(stream.get("status").getAsString())) return Reply.error(422, "chat_session", "unavailable");
        String content = call.field("content");
        String uuid = call.field("uuid");
        if (content == null || content.isBlank()) return Reply.error(422, "content", "blank");
        if (uuid == null || uuid.isBlank()) return Reply.error(422, "uuid", "blank");
        Streams s = streams(call.state);
        JsonObject message = new JsonObject();
        synchronized (s) {
            JsonArray messages = s.chat.get(stream.get("id").getAsLong());
            for (JsonElement m : messages) {
                if (m.getAsJsonObject().get("id").getAsString().equals(uuid)) return Reply.noContent();
            }
            JsonObject author = new JsonObject();
            author.add("id", account.get("id"));
            author.add("display_name", account.get("displayName"));
            author.addProperty("verified", "admin".equals(account.get("role").getAsString()));
            author.addProperty("avatar_url", AvatarHandler.url(account));
            message.addProperty("id", uuid);
            message.addProperty("content", content.trim());
            message.addProperty("timetoken", System.currentTimeMillis() * 10_000);
            message.add("author", author);
            messages.add(message);
        }
        JsonArray sent = new JsonArray();
        sent.add(message);
        JsonObject payload = new JsonObject();
        payload.add("messages", sent);
        MessagesHandler.publish(call.state, "livestreams." + stream.get("id").getAsLong(), payload);
        return Reply.noContent();
    }

    /** The configuration's "inAppProducts" entries named in product_ids (comma separated). */
    private static Reply inAppProducts(Call call) {
        call.session();
        String ids = call.query("product_ids");
        JsonArray products = new JsonArray();
        synchronized (call.state) {
            JsonElement all = call.state.configuration.get("inAppProducts");
            if (ids != null && all != null && all.isJsonArray()) {
                java.util.Set<String> wanted = new java.util.HashSet<>(java.util.Arrays.asList(ids.split(",")));
                for (JsonElement p : all.getAsJsonArray()) {
                    if (wanted.contains(p.getAsJsonObject().get("product_id").getAsString())) products.add(p.deepCopy());
                }
            }
        }
        return Reply.ok("products", products);
    }
}
