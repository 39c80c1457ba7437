// Stand-in for the app's REST backend (not the real server): the community's PubNub publish key.
package stubs.backend;

import com.google.gson.JsonObject;

final class PubNubKeyHandler {

    static void register(Router router) {
        router.add("GET", "/api/v1/pubnub/key", PubNubKeyHandler::key);
    }

    /** Only for a signed-in user (FetchPubNubKey.KeyDto); the key is configuration "pubNub.publishKey". */
    private static Reply key(Call call) {
        call.session();
        JsonObject config = ConfigurationHandler.current(call.state);
        JsonObject pubNub = config.has("pubNub") ? config.getAsJsonObject("pubNub") : new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("publishKey", pubNub.has("publishKey") ? pubNub.get("publishKey").getAsString() : "pub-c-local");
        return Reply.ok(o);
    }
}
