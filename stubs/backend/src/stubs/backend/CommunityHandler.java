// Stand-in for the app's REST backend (not the real server): groups and memberships, events and RSVPs,
// and the S3 upload parameters, computed from Community's state for the signed-in account.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.time.Instant;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Maps each route to a handler that takes the caller's account id, then holds the lock on the
 * shared call.state while it reads or changes Community's groups, requests and RSVPs, and replies
 * with the per-account view from groupFor or eventFor. List routes wrap their items as {key:
 * items, meta: {total}} with every match in one page, and joining or leaving a group rewrites the
 * caller's groupIds before the reply.
 */
final class CommunityHandler {

    static void register(Router router) {
        router.add("GET", "/api/v1/groups", c -> groups(c, g -> true))
                .add("GET", "/api/v1/groups/available", c -> groups(c, g -> !g.members.contains(c.account().get("id").getAsString())))
                .add("GET", "/api/v1/account/groups", c -> groups(c, g -> g.members.contains(c.account().get("id").getAsString())))
                .add("GET", "/api/v1/groups/{key}", CommunityHandler::group)
                .add("POST", "/api/v1/groups/{key}/membership", CommunityHandler::join)
                .add("DELETE", "/api/v1/groups/{key}/membership", CommunityHandler::leave)
                .add("GET", "/api/v1/groups/{key}/membership", CommunityHandler::membership)
                .add("PUT", "/api/v1/groups/{key}/membership", CommunityHandler::updateRequest)
                .add("GET", "/api/v1/events/rsvped", CommunityHandler::rsvpedEvents)
                .add("GET", "/api/v1/events", CommunityHandler::events)
                .add("GET", "/api/v1/events/{id}", CommunityHandler::event)
                .add("PUT", "/api/v1/events/{id}/rsvp", CommunityHandler::rsvp)
                .add("POST", "/api/v1/uploads/s3_parameters", CommunityHandler::s3Parameters);
    }

    private static String me(Call call) {
        return call.account().get("id").getAsString();
    }

    private static Reply groups(Call call, Predicate<Community.Group> filter) {
        String me = me(call);
        JsonArray list = new JsonArray();
        synchronized (call.state) {
            for (Community.Group g : call.state.community.groups.values()) if (filter.test(g)) list.add(call.state.community.groupFor(g, me));
        }
        return page("groups", list);
    }

    private static Reply group(Call call) {
        String me = me(call);
        synchronized (call.state) {
            Community.Group g = call.state.community.groups.get(call.params.get("key"));
            if (g == null) return Reply.error(404, "group", "not_found");
            return Reply.ok("group", call.state.community.groupFor(g, me));
        }
    }

    /** A public group takes the member at once; a private one records a request for its admins, with its {message} if any. */
    private static Reply join(Call call) throws IOException {
        String me = me(call);
        String message = call.field("message");
        synchronized (call.state) {
            Community.Group g = call.state.community.groups.get(call.params.get("key"));
            if (g == null) return Reply.error(404, "group", "not_found");
            if (g.isPublic()) g.members.add(me);
            else if (!g.members.contains(me)) {
                g.requests.add(me);
                if (message != null) g.requestMessages.put(me, message);
            }
            call.state.community.syncGroupIds(call.account());
            return Reply.ok("group", call.state.community.groupFor(g, me));
        }
    }

    private static Reply leave(Call call) {
        String me = me(call);
        synchronized (call.state) {
            Community.Group g = call.state.community.groups.get(call.params.get("key"));
            if (g == null) return Reply.error(404, "group", "not_found");
            g.members.remove(me);
            g.requests.remove(me);
            g.requestMessages.remove(me);
            call.state.community.syncGroupIds(call.account());
            return Reply.noContent();
        }
    }

    /** The caller's pending request to the group: {"membership": {"message"}}; none: 404. */
    private static Reply membership(Call call) {
        String me = me(call);
        synchronized (call.state) {
            Community.Group g = call.state.community.groups.get(call.params.get("key"));
            if (g == null || !g.requests.contains(me)) return Reply.error(404, "membership", "not_found");
            JsonObject o = new JsonObject();
            o.addProperty("message", g.requestMessages.get(me));
            return Reply.ok("membership", o);
        }
    }

    /** {message}: the pending request's new text; no request: 404. */
    private static Reply updateRequest(Call call) throws IOException {
        String me = me(call);
        String message = call.field("message");
        synchronized (call.state) {
            Community.Group g = call.state.community.groups.get(call.params.get("key"));
            if (g == null || !g.requests.contains(me)) return Reply.error(404, "membership", "not_found");
            g.requestMessages.put(me, message);
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return Reply.ok("membership", o);
        }
    }

    /** ?filter=upcoming (default: not yet ended, soonest first) or past (latest first); ?group=key. */
    private static Reply events(Call call) {
        String me = me(call);
        String filter = call.query("filter");
        String group = call.query("group");
        boolean past = "past".equals(filter);
        if (filter != null && !past && !"upcoming".equals(filter)) return Reply.error(422, "filter", "invalid");
        Instant now = Instant.now();
        JsonArray list = new JsonArray();
        synchronized (call.state) {
            Community.list(call.state.community.events.values()).stream()
                    .filter(e -> past == e.end.isBefore(now))
                    .filter(e -> group == null || (e.fields.has("group") && group.equals(e.fields.get("group").getAsString())))
                    .sorted((a, b) -> past ? b.start.compareTo(a.start) : a.start.compareTo(b.start))
                    .forEach(e -> list.add(call.state.community.eventFor(e, me)));
        }
        return page("events", list);
    }

    /** The upcoming events the account answered yes or maybe to. */
    private static Reply rsvpedEvents(Call call) {
        String me = me(call);
        Instant now = Instant.now();
        JsonArray list = new JsonArray();
        synchronized (call.state) {
            for (Community.Event e : call.state.community.events.values()) {
                String rsvp = e.rsvps.get(me);
                if (e.start.isAfter(now) && ("yes".equals(rsvp) || "maybe".equals(rsvp))) list.add(call.state.community.eventFor(e, me));
            }
        }
        return page("events", list);
    }

    private static Reply event(Call call) {
        String me = me(call);
        synchronized (call.state) {
            Community.Event e = call.state.community.events.get(call.params.get("id"));
            if (e == null) return Reply.error(404, "event", "not_found");
            return Reply.ok("event", call.state.community.eventFor(e, me));
        }
    }

    /** Body {"status": "yes"|"no"|"maybe"|null}; null takes the answer back. An ended event takes none. */
    private static Reply rsvp(Call call) throws IOException {
        String me = me(call);
        String status = call.field("status");
        if (status != null && !Set.of("yes", "no", "maybe").contains(status)) return Reply.error(422, "status", "invalid");
        synchronized (call.state) {
            Community.Event e = call.state.community.events.get(call.params.get("id"));
            if (e == null) return Reply.error(404, "event", "not_found");
            if (e.end.isBefore(Instant.now())) return Reply.error(422, "event", "ended");
            if (status == null) e.rsvps.remove(me);
            else e.rsvps.put(me, status);
            return Reply.ok("event", call.state.community.eventFor(e, me));
        }
    }

    /** Short-lived stand-in credentials; objects go under uploads/<account id>. */
    private static Reply s3Parameters(Call call) {
        String me = me(call);
        JsonObject policy = new JsonObject();
        JsonObject credentials = new JsonObject();
        synchronized (call.state) {
            policy.addProperty("region", call.state.community.s3.get("region").getAsString());
            policy.addProperty("bucket", call.state.community.s3.get("bucket").getAsString());
        }
        policy.addProperty("key_prefix", "uploads/" + me);
        credentials.addProperty("access_key_id", "AKIA" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase());
        credentials.addProperty("secret_access_key", UUID.randomUUID().toString());
        credentials.addProperty("session_token", UUID.randomUUID().toString());
        credentials.addProperty("expiration", Instant.now().plusSeconds(3600).toString());
        JsonObject o = new JsonObject();
        o.add("policy", policy);
        o.add("credentials", credentials);
        return Reply.ok(o);
    }

    private static Reply page(String key, JsonArray items) {
        JsonObject meta = new JsonObject();
        meta.addProperty("total", items.size());
        JsonObject o = new JsonObject();
        o.add(key, items);
        o.add("meta", meta);
        return Reply.ok(o);
    }
}
