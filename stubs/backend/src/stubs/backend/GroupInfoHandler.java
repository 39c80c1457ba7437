// Stand-in for the app's REST backend (not the real server): the member lists of a group's info page (its admins
// and newest members) and the community's newest members, computed from Community's memberships and the accounts.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

final class GroupInfoHandler {

    /** How many of the newest members a "new members" list holds. */
    static final int NEWEST = 5;

    static void register(Router router) {
        router.add("GET", "/api/v1/groups/{key}/admins", c -> group(c, false))
                .add("GET", "/api/v1/groups/{key}/new_members", c -> group(c, true))
                .add("GET", "/api/v1/members/new", GroupInfoHandler::appNewMembers);
    }

    /** The group's admins, or its newest members (the last to join first); unknown group 404. */
    private static Reply group(Call call, boolean newest) {
        call.session();
        synchronized (call.state) {
            Community.Group g = call.state.community.groups.get(call.params.get("key"));
            if (g == null) return Reply.error(404, "group", "not_found");
            return newest ? list(call, newest(g.members), g.members.size()) : list(call, g.admins, g.admins.size());
        }
    }

    /** The newest active accounts (the last in the accounts list first). */
    private static Reply appNewMembers(Call call) {
        call.session();
        synchronized (call.state) {
            List<String> ids = new ArrayList<>();
            for (JsonObject a : call.state.accounts) {
                if ("active".equals(a.get("status").getAsString())) ids.add(a.get("id").getAsString());
            }
            return list(call, newest(ids), ids.size());
        }
    }

    private static List<String> newest(Collection<String> ids) {
        List<String> list = new ArrayList<>(ids);
        Collections.reverse(list);
        return list.subList(0, Math.min(NEWEST, list.size()));
    }

    /** {"members": [member], "meta": {"total"}}. */
    private static Reply list(Call call, Collection<String> ids, int total) {
        JsonArray items = new JsonArray();
        for (String id : ids) {
            JsonObject a = call.state.account(id);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("displayName", a.get("displayName"));
            o.add("username", a.get("username"));
            o.add("avatar", a.get("avatar"));
            items.add(o);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", total);
        JsonObject o = new JsonObject();
        o.add("members", items);
        o.add("meta", meta);
        return Reply.ok(o);
    }
}
