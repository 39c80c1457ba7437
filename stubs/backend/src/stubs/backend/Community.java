// Stand-in for the app's REST backend (not the real server): groups with their memberships, events with
// their RSVPs, and S3 upload settings, loaded from stubs/backend/seed/community.json.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Community {

    /** A group as stored: its served fields plus who is in it, who runs it and who asked to join. */
    static final class Group {
        final JsonObject fields;
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> admins = new LinkedHashSet<>();
        final Set<String> requests = new LinkedHashSet<>();
        /** The text each pending request was sent with, by account id. */
        final java.util.Map<String, String> requestMessages = new java.util.HashMap<>();

        Group(JsonObject seed) {
            fields = seed.deepCopy();
            for (String k : List.of("members", "admins", "requests")) fields.remove(k);
            addAll(members, seed.getAsJsonArray("members"));
            addAll(admins, seed.getAsJsonArray("admins"));
            addAll(requests, seed.getAsJsonArray("requests"));
        }

        String key() {
            return fields.get("key").getAsString();
        }

        boolean isPublic() {
            return "public".equals(fields.get("visibility").getAsString());
        }
    }

    /** An event as stored; start and end are fixed when the server starts, relative to that time. */
    static final class Event {
        final JsonObject fields;
        final Instant start;
        final Instant end;
        final Map<String, String> rsvps = new LinkedHashMap<>();

        Event(JsonObject seed, Instant now) {
            fields = seed.deepCopy();
            start = now.plusSeconds(seed.get("start_in_hours").getAsLong() * 3600);
            end = start.plusSeconds(seed.get("duration_hours").getAsLong() * 3600);
            for (String k : List.of("start_in_hours", "duration_hours", "rsvps")) fields.remove(k);
            seed.getAsJsonObject("rsvps").entrySet().forEach(e -> rsvps.put(e.getKey(), e.getValue().getAsString()));
        }

        String id() {
            return fields.get("id").getAsString();
        }
    }

    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Event> events = new LinkedHashMap<>();
    final JsonObject s3;
    private final List<JsonObject> accounts;

    Community(Path seed, List<JsonObject> accounts) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(seed.resolve("community.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement g : root.getAsJsonArray("groups")) {
            Group group = new Group(g.getAsJsonObject());
            groups.put(group.key(), group);
        }
        Instant now = Instant.now();
        for (JsonElement e : root.getAsJsonArray("events")) {
            Event event = new Event(e.getAsJsonObject(), now);
            events.put(event.id(), event);
        }
        s3 = root.getAsJsonObject("s3");
        this.accounts = accounts;
        for (JsonObject account : accounts) syncGroupIds(account);
    }

    /** Writes the account's "groupIds" (read by the app's Account) from the memberships. */
    void syncGroupIds(JsonObject account) {
        String id = account.get("id").getAsString();
        JsonArray ids = new JsonArray();
        for (Group g : groups.values()) if (g.members.contains(id)) ids.add(g.key());
        account.add("groupIds", ids);
    }

    /** The group as the given account sees it: its membership and role. */
    JsonObject groupFor(Group g, String accountId) {
        JsonObject o = g.fields.deepCopy();
        o.addProperty("membership", g.members.contains(accountId) ? "member"
                : g.requests.contains(accountId) ? "requested" : "not_member");
        o.addProperty("role", g.admins.contains(accountId) ? "admin" : "member");
        o.addProperty("members_count", g.members.size());
        return o;
    }

    /** The event as the given account sees it: its answer, the attendee count, its group. */
    JsonObject eventFor(Event e, String accountId) {
        JsonObject o = e.fields.deepCopy();
        o.addProperty("start_date", e.start.toString());
        o.addProperty("end_date", e.end.toString());
        JsonObject zone = new JsonObject();
        zone.addProperty("name", e.fields.get("time_zone").getAsString());
        o.add("time_zone", zone);
        String rsvp = e.rsvps.get(accountId);
        if (rsvp != null) o.addProperty("rsvp", rsvp);
        JsonArray attendees = new JsonArray();
        for (JsonObject account : accounts) {
            if (!"yes".equals(e.rsvps.get(account.get("id").getAsString()))) continue;
            JsonObject copy = account.deepCopy();
            copy.remove("password");
            attendees.add(copy);
        }
        o.add("attendees", attendees);
        o.addProperty("attendees_count", attendees.size());
        o.remove("group");
        Group g = e.fields.has("group") ? groups.get(e.fields.get("group").getAsString()) : null;
        if (g != null) o.add("group", groupFor(g, accountId));
        return o;
    }

    static void addAll(Set<String> set, JsonArray array) {
        if (array != null) for (JsonElement e : array) set.add(e.getAsString());
    }

    static <T> List<T> list(Iterable<T> items) {
        List<T> out = new ArrayList<>();
        items.forEach(out::add);
        return out;
    }
}
