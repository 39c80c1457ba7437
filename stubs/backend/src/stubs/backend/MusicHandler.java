// Stand-in for the app's REST backend (not the real server): the music section's albums and their tracks from
// seed/music.json. Albums are listed per type a page at a time; a subscriber-only track is listed without its
// file for an account that holds no subscription, so the player cannot play it.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class MusicHandler {

    private static final Set<String> TYPES = Set.of("album", "ep", "single");

    private final List<JsonObject> albums = new ArrayList<>();

    private MusicHandler() throws IOException {
        JsonObject root = JsonParser.parseString(
                Files.readString(State.seedFolder().resolve("music.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement a : root.getAsJsonArray("albums")) albums.add(a.getAsJsonObject());
    }

    static void register(Router router) throws IOException {
        MusicHandler h = new MusicHandler();
        router.add("GET", "/api/v1/music_albums", h::albums)
                .add("GET", "/api/v1/music_albums/{id}", call -> {
                    call.session();
                    return Reply.ok("music_album", albumJson(h.album(call)));
                })
                .add("GET", "/api/v1/music_albums/{id}/tracks", call -> h.tracks(call));
    }

    /** ?type=album|ep|single&limit=N&offset=M, in the seed's order; meta.next while more remain. */
    private Reply albums(Call call) {
        call.session();
        String type = call.query("type");
        if (type == null || !TYPES.contains(type)) return Reply.error(422, "type", "invalid");
        int limit = call.query("limit") == null ? 20 : Integer.parseInt(call.query("limit"));
        int offset = call.query("offset") == null ? 0 : Integer.parseInt(call.query("offset"));
        if (limit < 1 || offset < 0) return Reply.error(422, "limit", "invalid");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject album : albums) if (type.equals(album.get("album_type").getAsString())) matching.add(album);
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(matching.size(), offset + limit); i++) items.add(albumJson(matching.get(i)));
        JsonObject meta = new JsonObject();
        meta.addProperty("total", matching.size());
        if (offset + limit < matching.size()) {
            meta.addProperty("next", "/api/v1/music_albums?type=" + type + "&offset=" + (offset + limit) + "&limit=" + limit);
        }
        JsonObject body = new JsonObject();
        body.add("music_albums", items);
        body.add("meta", meta);
        return Reply.json(200, body);
    }

    private Reply tracks(Call call) {
        JsonObject account = call.account();
        boolean subscribed = nonEmpty(account, "ownedSubscriptions") || nonEmpty(account, "ownedWebSubscriptions");
        JsonArray tracks = new JsonArray();
        for (JsonElement t : album(call).getAsJsonArray("tracks")) {
            JsonObject seed = t.getAsJsonObject();
            JsonObject track = new JsonObject();
            track.add("id", seed.get("id"));
            track.add("name", seed.get("name"));
            track.addProperty("file_type", "Track");
            track.add("premium_only", seed.get("premium_only"));
            if (subscribed || !seed.get("premium_only").getAsBoolean()) {
                JsonObject file = new JsonObject();
                file.addProperty("file_url", call.state.baseUrl + "media/tracks/" + seed.get("id").getAsString() + ".mp3");
                track.add("file", file);
            }
            tracks.add(track);
        }
        JsonObject body = new JsonObject();
        body.add("tracks", tracks);
        return Reply.json(200, body);
    }

    private JsonObject album(Call call) {
        String id = call.params.get("id");
        for (JsonObject album : albums) if (album.get("id").getAsString().equals(id)) return album;
        throw Reply.halt(404, "music_album", "not_found");
    }

    /** The album without its tracks, with their count. */
    private static JsonObject albumJson(JsonObject seed) {
        JsonObject json = seed.deepCopy();
        json.remove("tracks");
        json.addProperty("tracks_count", seed.getAsJsonArray("tracks").size());
        return json;
    }

    private static boolean nonEmpty(JsonObject account, String key) {
        return account.has(key) && account.get(key).isJsonArray() && account.getAsJsonArray(key).size() > 0;
    }
}
