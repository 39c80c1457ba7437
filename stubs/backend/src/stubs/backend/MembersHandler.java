// Stand-in for the app's REST backend (not the real server): member lists (everyone, a group's members
// and membership requests, an event's attendees, a post's likers) and an event's live-stream availability, computed from the accounts and Community's state.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MembersHandler {

    static void register(Router router) {
        router.add("GET", "/api/v1/members", MembersHandler::directory)
                .add("GET", "/api/v1/groups/{key}/members", c -> group(c, false))
                .add("GET", "/api/v1/groups/{key}/membership_requests", c -> group(c, true))
                .add("GET", "/api/v1/events/{id}/attendees", MembersHandler::attendees)
                .add("GET", "/api/v1/events/{id}/livestream", MembersHandler::livestream)
                .add("GET", "/api/v1/posts/{id}/likes", MembersHandler::likers);
    }

    /** The account's display name and username (none until it sets one), lower case, as a search matches them. */
    static String names(JsonObject a) {
        JsonElement username = a.get("username");
        return (a.get("displayName").getAsString() + " " + (username.isJsonNull() ? "" : username.getAsString())).toLowerCase(Locale.ROOT);
    }

    /** Active accounts other than the caller whose display name or username holds ?q (any case), within ?group's members when named. */
    private static Reply directory(Call call) {
        String me = call.account().get("id").getAsString();
        String q = call.query("q");
        String term = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        String group = call.query("group");
        List<String> ids = new ArrayList<>();
        synchronized (call.state) {
            Community.Group in = group == null ? null : call.state.community.groups.get(group);
            for (JsonObject a : call.state.accounts) {
                String id = a.get("id").getAsString();
                if (id.equals(me) || !"active".equals(a.get("status").getAsString()) || !MemberFiltersHandler.matches(call, a)) continue;
                if (group != null && (in == null || !in.members.contains(id))) continue;
                String names = names(a);
                if (names.contains(term)) ids.add(id);
            }
            return page(call, ids);
        }
    }

    /** A group's members, or (admins only) its membership requests; unknown group 404. */
    private static Reply group(Call call, boolean requests) {
        String me = call.account().get("id").getAsString();
        synchronized (call.state) {
            Community.Group g = call.state.community.groups.get(call.params.get("key"));
            if (g == null) return Reply.error(404, "group", "not_found");
            if (requests && !g.admins.contains(me)) return Reply.error(403, "group", "not_admin");
            return page(call, requests ? g.requests : g.members);
        }
    }

    /** The accounts that answered yes to the event. */
    private static Reply attendees(Call call) {
        call.session();
        synchronized (call.state) {
            Community.Event e = call.state.community.events.get(call.params.get("id"));
            if (e == null) return Reply.error(404, "event", "not_found");
            List<String> ids = new ArrayList<>();
            for (Map.Entry<String, String> r : e.rsvps.entrySet()) if ("yes".equals(r.getValue())) ids.add(r.getKey());
            return page(call, ids);
        }
    }

    /** The accounts that like the post (PostsHandler's likes). */
    private static Reply likers(Call call) {
        call.session();
        PostsHandler.Store store = PostsHandler.store(call.state);
        List<String> ids;
        synchronized (store) {
            ids = List.copyOf(store.likes.getOrDefault("post:" + call.params.get("id"), java.util.Set.of()));
        }
        synchronized (call.state) {
            return page(call, ids);
        }
    }

    /** {"available": true} while the event is under way (started, not yet ended). */
    private static Reply livestream(Call call) {
        call.session();
        synchronized (call.state) {
            Community.Event e = call.state.community.events.get(call.params.get("id"));
            if (e == null) return Reply.error(404, "event", "not_found");
            java.time.Instant now = java.time.Instant.now();
            JsonObject o = new JsonObject();
            o.addProperty("available", !e.start.isAfter(now) && e.end.isAfter(now) || LiveStreamHandler.onAir(call.state, e.fields.get("group").getAsString()));
            return Reply.ok(o);
        }
    }

    /** {"members": [member], "meta": {"total", "next_page"}}, MessagesHandler.PAGE_SIZE a page. */
    private static Reply page(Call call, Collection<String> ids) {
        String raw = call.query("page");
        int page;
        try {
            page = raw == null ? 1 : Integer.parseInt(raw);
        } catch (NumberFormatException ex) {
            page = 0;
        }
        if (page < 1) return Reply.error(422, "page", "invalid");
        List<String> list = new ArrayList<>(ids);
        int size = MessagesHandler.PAGE_SIZE;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            JsonObject a = call.state.account(list.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("id", list.get(i));
            o.add("displayName", a.get("displayName"));
            o.add("username", a.get("username"));
            o.add("avatar", a.get("avatar"));
            items.add(o);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", list.size());
        meta.add("next_page", page * size < list.size() ? new JsonPrimitive(page + 1) : null);
        JsonObject o = new JsonObject();
        o.add("members", items);
        o.add("meta", meta);
        return Reply.ok(o);
    }
}
