// Stand-in for the app's REST backend (not the real server): the member search filters, computed from the
// community's groups (member of a group, admin of any group, name contains), and the test the members
// directory applies for each chosen filter[key]=a,b.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class MemberFiltersHandler {

    static void register(Router router) {
        router.add("GET", "/api/v1/members/search_filters", MemberFiltersHandler::filters);
    }

    private static Reply filters(Call call) {
        call.session();
        JsonArray filters = new JsonArray();
        synchronized (call.state) {
            JsonArray groups = new JsonArray();
            for (String key : call.state.community.groups.keySet()) groups.add(key);
            filters.add(filter("group", "Group", "dropdown", groups));
        }
        filters.add(filter("admin", "Admins only", "switch", null));
        filters.add(filter("name", "Name", "string", null));
        JsonObject o = new JsonObject();
        o.add("filters", filters);
        return Reply.ok(o);
    }

    private static JsonObject filter(String key, String label, String type, JsonArray options) {
        JsonObject f = new JsonObject();
        f.addProperty("key", key);
        f.addProperty("label", label);
        f.addProperty("type", type);
        if (options != null) f.add("options", options);
        return f;
    }

    /** Whether the account passes every chosen filter of the request (unknown filters pass); caller holds the state. */
    static boolean matches(Call call, JsonObject account) {
        String id = account.get("id").getAsString();
        String groups = call.query("filter[group]");
        if (groups != null && !groups.isBlank()) {
            List<String> keys = Arrays.asList(groups.split(","));
            boolean member = false;
            for (String key : keys) {
                Community.Group g = call.state.community.groups.get(key);
                if (g != null && g.members.contains(id)) member = true;
            }
            if (!member) return false;
        }
        if ("true".equals(call.query("filter[admin]"))) {
            boolean admin = false;
            for (Community.Group g : call.state.community.groups.values()) if (g.admins.contains(id)) admin = true;
            if (!admin) return false;
        }
        String name = call.query("filter[name]");
        return name == null || account.get("displayName").getAsString().toLowerCase(Locale.ROOT)
                .contains(name.trim().toLowerCase(Locale.ROOT));
    }
}
