// Stand-in for the app's REST backend (not the real server): one HTTP answer, and Halt to end a request early.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;

record Reply(int status, String type, byte[] body) {

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8",
                body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok(JsonElement body) {
        return json(200, body);
    }

    static Reply ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return ok(o);
    }

    static Reply noContent() {
        return new Reply(204, null, new byte[0]);
    }

    static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The app's error body: {"errors": {field: code}} (read by BasicError / LoginError). */
    static Reply error(int status, String field, String code) {
        JsonObject errors = new JsonObject();
        errors.addProperty(field, code);
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        return json(status, o);
    }

    /** Thrown by a handler (or Call) to answer at once with the given reply. */
    static final class Halt extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Reply reply;

        Halt(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    static Halt halt(int status, String field, String code) {
        return new Halt(error(status, field, code));
    }
}
