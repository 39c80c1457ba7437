// Stand-in for the app's REST backend (not the real server): maps "METHOD /path/{param}" to a handler.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router implements HttpHandler {

    interface Handler {
        Reply handle(Call call) throws IOException;
    }

    private record Route(String method, String[] parts, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();
    private final State state;

    Router(State state) {
        this.state = state;
    }

    Router add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, split(pattern), handler));
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Reply.Halt halt) {
            reply = halt.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "server", String.valueOf(e));
        }
        if (reply.type() != null) exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        boolean empty = reply.body().length == 0;
        exchange.sendResponseHeaders(reply.status(), empty ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!empty) out.write(reply.body());
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        // An outage: while "server.unavailable" is set, every request is turned away.
        if ("true".equals(state.setting("server.unavailable"))) return Reply.error(503, "server", "unavailable");
        String[] path = split(exchange.getRequestURI().getPath());
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = match(route.parts, path);
            if (params == null) continue;
            pathKnown = true;
            if (route.method.equalsIgnoreCase(exchange.getRequestMethod())) {
                return route.handler.handle(new Call(exchange, state, params));
            }
        }
        return pathKnown ? Reply.error(405, "method", "not_allowed") : Reply.error(404, "path", "not_found");
    }

    private static Map<String, String> match(String[] pattern, String[] path) {
        if (pattern.length != path.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) params.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            else if (!pattern[i].equals(path[i])) return null;
        }
        return params;
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }
}
