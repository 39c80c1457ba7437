// Stand-in for the app's analytics batch collector (not the real service): keeps every packet it
// receives. The served configuration's analytics.url points here.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class AnalyticsHandler {

    static final String PATH = "/analytics/events";

    /** Packets received, oldest first. */
    static final class Store {
        final List<JsonObject> packets = new ArrayList<>();
    }

    static void register(Router router, Store store) {
        router.add("POST", PATH, call -> receive(call, store));
    }

    /**
     * An AnalyticsPacket: {"app_id", "app_version", "platform_name", "user_id", "platform_version",
     * "events": [...]}. A packet without app_id or with no events is refused with 422.
     */
    private static Reply receive(Call call, Store store) throws IOException {
        JsonObject packet = call.body();
        if (!packet.has("app_id") || packet.get("app_id").isJsonNull()) return Reply.error(422, "app_id", "required");
        JsonElement events = packet.get("events");
        if (events == null || !events.isJsonArray() || events.getAsJsonArray().isEmpty()) {
            return Reply.error(422, "events", "required");
        }
        synchronized (store) {
            store.packets.add(packet.deepCopy());
        }
        return Reply.noContent();
    }
}
