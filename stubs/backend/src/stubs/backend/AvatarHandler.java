// Stand-in for the app's REST backend (not the real server): the signed-in account's avatar, made from a file
// the app has uploaded to the community's bucket, named by its object key.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class AvatarHandler {

    private AvatarHandler() {
    }

    static void register(Router router) {
        router.add("PUT", "/api/v2/account/avatar", AvatarHandler::setAvatar);
    }

    /** {key}: the avatar becomes the key's object in the bucket; answers the image. A blank key is refused. */
    private static Reply setAvatar(Call call) throws IOException {
        JsonObject account = call.account();
        JsonElement key = call.body().get("key");
        if (key == null || !key.isJsonPrimitive() || key.getAsString().isBlank()) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "assets_does_not_exist");
            return new Reply(422, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject image = new JsonObject();
        synchronized (call.state) {
            String bucket = call.state.community.s3.get("bucket").getAsString();
            String region = call.state.community.s3.get("region").getAsString();
            JsonObject original = new JsonObject();
            original.addProperty("base_url", "https://" + bucket + ".s3." + region + ".amazonaws.com/" + key.getAsString());
            JsonObject versions = new JsonObject();
            versions.add("original", original);
            image.add("versions", versions);
            account.add("avatar", image.deepCopy());
        }
        return Reply.ok(image);
    }

    /** The URL of the account's avatar (its original version), as participants, chat and comment authors carry it; null without one. */
    static String url(JsonObject account) {
        JsonElement avatar = account.get("avatar");
        return avatar != null && avatar.isJsonObject()
                ? avatar.getAsJsonObject().getAsJsonObject("versions").getAsJsonObject("original").get("base_url").getAsString() : null;
    }
}
