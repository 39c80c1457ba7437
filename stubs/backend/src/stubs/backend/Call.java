// Stand-in for the app's REST backend (not the real server): one incoming request as the handlers see it.
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Call {
    final HttpExchange exchange;
    final State state;
    final Map<String, String> params;
    private JsonObject body;

    Call(HttpExchange exchange, State state, Map<String, String> params) {
        this.exchange = exchange;
        this.state = state;
        this.params = params;
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String query(String name) {
        return parseForm(exchange.getRequestURI().getRawQuery()).get(name);
    }

    /** The body as a JSON object; a form-encoded body becomes an object of strings. */
    JsonObject body() throws IOException {
        if (body == null) {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                body = new JsonObject();
            } else if (text.startsWith("{")) {
                try {
                    body = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw Reply.halt(400, "body", "invalid_json");
                }
            } else {
                body = new JsonObject();
                parseForm(text).forEach(body::addProperty);
            }
        }
        return body;
    }

    /** A string field of the body, or null when absent or null. */
    String field(String name) throws IOException {
        var e = body().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The session of the bearer token; refuses with 401 otherwise. */
    State.Session session() {
        return state.authenticate(header("Authorization"));
    }

    /** The signed-in account (stored object, not a copy). */
    JsonObject account() {
        return state.account(session().accountId());
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
