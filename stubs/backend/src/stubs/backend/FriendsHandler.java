// Stand-in for the app's REST backend (not the real server): friend requests sent and cancelled,
// friendships ended, follows, blocks and reports of members. Requests and friendships are kept in
// the messages part's store, whose handler lists and answers (accepts, ignores) them.
package stubs.backend;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class FriendsHandler {

    /** Follows and blocks as "who|whom". */
    private static final class Links {
        final Set<String> follows = new HashSet<>();
        final Set<String> blocks = new HashSet<>();
        final List<JsonObject> reports = new ArrayList<>();
    }

    private static final Map<State, Links> LINKS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The follows, "follower|followed" (FollowsHandler lists them). */
    static Set<String> follows(State state) {
        return links(state).follows;
    }

    private static Links links(State state) {
        return LINKS.computeIfAbsent(state, s -> new Links());
    }

    static void register(Router router) {
        router.add("POST", "/api/v1/friend_requests", FriendsHandler::send)
                .add("DELETE", "/api/v1/friend_requests/{id}", FriendsHandler::cancel)
                .add("DELETE", "/api/v1/friendships/{id}", FriendsHandler::unfriend)
                .add("PUT", "/api/v2/followed_users/{user_id}", c -> follow(c, true))
                .add("DELETE", "/api/v2/followed_users/{user_id}", c -> follow(c, false))
                .add("POST", "/api/v1/accounts/{user_id}/ignore", FriendsHandler::block)
                .add("POST", "/api/v1/accounts/{user_id}/reports", FriendsHandler::report);
    }

    private static String me(Call call) {
        return call.account().get("id").getAsString();
    }

    private static Set<String> friendships(State state) {
        return MessagesHandler.store(state).friendships;
    }

    /** An active member other than the caller, or a 422 on [field]. */
    private static JsonObject other(Call call, String id, String field) {
        if (id == null || id.equals(me(call))) throw Reply.halt(422, field, "invalid");
        for (JsonObject a : call.state.accounts) if (a.get("id").getAsString().equals(id)) return a;
        throw Reply.halt(422, field, "not_found");
    }

    /** {receiver_id} -> {"data": {id, receiver}}; to oneself, twice, to a friend or to a member who blocked: 422. */
    private static Reply send(Call call) throws IOException {
        String me = me(call);
        String to = call.field("receiver_id");
        JsonObject data = new JsonObject();
        synchronized (call.state) {
            JsonObject receiver = other(call, to, "receiver_id");
            Links l = links(call.state);
            if (l.blocks.contains(to + "|" + me)) return Reply.error(422, "receiver_id", "blocked");
            if (friendships(call.state).contains(MessagesHandler.pair(me, to))) return Reply.error(422, "receiver_id", "already_friends");
            MessagesHandler.Store store = MessagesHandler.store(call.state);
            for (MessagesHandler.FriendRequest r : store.requests) {
                if (r.from().equals(me) && r.to().equals(to)) return Reply.error(422, "receiver_id", "already_sent");
            }
            MessagesHandler.FriendRequest request = new MessagesHandler.FriendRequest(++store.lastId, me, to);
            store.requests.add(request);
            JsonObject member = new JsonObject();
            member.addProperty("id", to);
            member.add("displayName", receiver.get("displayName"));
            member.add("username", receiver.get("username"));
            member.add("avatar", receiver.get("avatar"));
            data.addProperty("id", request.id());
            data.add("receiver", member);
        }
        ConfigurationHandler.publishCounts(call.state, to);
        return Reply.ok("data", data);
    }

    private static MessagesHandler.FriendRequest request(Call call) {
        long id;
        try {
            id = Long.parseLong(call.params.get("id"));
        } catch (NumberFormatException e) {
            throw Reply.halt(404, "friend_request", "not_found");
        }
        for (MessagesHandler.FriendRequest r : MessagesHandler.store(call.state).requests) if (r.id() == id) return r;
        throw Reply.halt(404, "friend_request", "not_found");
    }

    /** Only the sender cancels. */
    private static Reply cancel(Call call) {
        String me = me(call);
        synchronized (call.state) {
            MessagesHandler.FriendRequest r = request(call);
            if (!r.from().equals(me)) return Reply.error(403, "friend_request", "not_sender");
            MessagesHandler.store(call.state).requests.remove(r);
        }
        return Reply.noContent();
    }

    /** {id} is the friend's id; not friends: 404. */
    private static Reply unfriend(Call call) {
        String me = me(call);
        synchronized (call.state) {
            if (!friendships(call.state).remove(MessagesHandler.pair(me, call.params.get("id")))) {
                return Reply.error(404, "friendship", "not_found");
            }
        }
        return Reply.noContent();
    }

    private static Reply follow(Call call, boolean follow) {
        String me = me(call);
        String whom = call.params.get("user_id");
        synchronized (call.state) {
            other(call, whom, "user_id");
            if (follow) links(call.state).follows.add(me + "|" + whom);
            else links(call.state).follows.remove(me + "|" + whom);
        }
        return Reply.noContent();
    }

    /** Blocking ends a friendship and pending requests between the two. */
    private static Reply block(Call call) {
        String me = me(call);
        String whom = call.params.get("user_id");
        synchronized (call.state) {
            other(call, whom, "user_id");
            Links l = links(call.state);
            l.blocks.add(me + "|" + whom);
            friendships(call.state).remove(MessagesHandler.pair(me, whom));
            MessagesHandler.store(call.state).requests.removeIf(r ->
                    (r.from().equals(me) && r.to().equals(whom)) || (r.from().equals(whom) && r.to().equals(me)));
        }
        return Reply.noContent();
    }

    /** The reason as the body (a JSON string, as the app sends it) or {reason}: recorded; blank: 422. */
    private static Reply report(Call call) throws IOException {
        String me = me(call);
        String whom = call.params.get("user_id");
        JsonObject body = call.body();
        String reason = body.has("reason") ? call.field("reason")
                : body.keySet().stream().findFirst().map(k -> k.length() > 1 && k.startsWith("\"") ? k.substring(1, k.length() - 1) : k).orElse(null);
        if (reason == null || reason.isBlank()) return Reply.error(422, "reason", "blank");
        synchronized (call.state) {
            other(call, whom, "user_id");
            JsonObject o = new JsonObject();
            o.addProperty("reporter", me);
            o.addProperty("user", whom);
            o.addProperty("reason", reason);
            links(call.state).reports.add(o);
        }
        return Reply.noContent();
    }
}
