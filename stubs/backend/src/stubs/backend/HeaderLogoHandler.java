// Stand-in for the app's REST backend (not the real server): the header logo the signed-in member's
// profile field maps to, as {"WxH": url}; here the configuration's "headerLogo" (server.set), else none.
package stubs.backend;

import com.google.gson.JsonObject;

final class HeaderLogoHandler {

    static void register(Router router) {
        router.add("GET", "/api/v3/profile_field_header_logo", HeaderLogoHandler::logo);
    }

    private static Reply logo(Call call) {
        call.session();
        JsonObject config = ConfigurationHandler.current(call.state);
        return Reply.ok(config.has("headerLogo") ? config.getAsJsonObject("headerLogo") : new JsonObject());
    }
}
