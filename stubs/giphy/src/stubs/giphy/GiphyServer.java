// Stand-in for Giphy's REST API (not Giphy itself), for tests and local runs: a small working HTTP server on
// 127.0.0.1 that answers the two calls the app's GIF picker makes, GET /v1/gifs/search (q, limit, offset,
// api_key) and GET /v1/gifs/trending (limit, offset, api_key), in Giphy's JSON shape (data[] of GIF objects
// with images{rendition: {url, width, height, size}}, pagination, meta). It searches the few entries of its
// seed (stubs/giphy/seed/gifs.json: id, title, tags, colour) by every word of the query in the title or a
// tag, and lists them all, in seed order, as trending. The images are small PNGs drawn with ImageIO at start
// and served by this server under /media/{id}/{rendition}.png. Any non-empty api_key is accepted; a missing
// one gets Giphy's 401.
package stubs.giphy;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class GiphyServer {

    /** Rendition name -> width, height, as Giphy names them. */
    private static final Map<String, int[]> RENDITIONS = new java.util.LinkedHashMap<>();

    static {
        RENDITIONS.put("original", new int[] {480, 360});
        RENDITIONS.put("downsized", new int[] {480, 360});
        RENDITIONS.put("fixed_width", new int[] {200, 150});
        RENDITIONS.put("fixed_height", new int[] {267, 200});
        RENDITIONS.put("fixed_width_small", new int[] {100, 75});
        RENDITIONS.put("preview_gif", new int[] {120, 90});
    }

    private record Entry(String id, String title, List<String> tags, Color color) {}

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Entry> entries;
    /** "/media/{id}/{rendition}.png" -> PNG bytes. */
    private final Map<String, byte[]> images = new HashMap<>();

    private GiphyServer(HttpServer http, ExecutorService executor, List<Entry> entries) throws IOException {
        this.http = http;
        this.executor = executor;
        this.entries = entries;
        for (Entry e : entries) {
            for (Map.Entry<String, int[]> r : RENDITIONS.entrySet()) {
                images.put(mediaPath(e, r.getKey()), png(e.color(), r.getValue()[0], r.getValue()[1]));
            }
        }
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one) with the seed file's entries. */
    public static GiphyServer start(int port) throws IOException {
        List<Entry> entries = readSeed(seedFile());
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "giphy-stub");
            t.setDaemon(true);
            return t;
        });
        GiphyServer server = new GiphyServer(http, executor, entries);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT": stands for https://api.giphy.com (and the media host) in the app's URLs. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"GET".equals(exchange.getRequestMethod())) {
                sendJson(exchange, 405, meta(405, "Method Not Allowed"));
                return;
            }
            byte[] image = images.get(path);
            if (image != null) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                send(exchange, 200, image);
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            boolean search = path.equals("/v1/gifs/search");
            if (!search && !path.equals("/v1/gifs/trending")) {
                sendJson(exchange, 404, meta(404, "Not Found"));
                return;
            }
            String apiKey = query.get("api_key");
            if (apiKey == null || apiKey.isEmpty()) {
                JsonObject body = new JsonObject();
                body.addProperty("message", "No API key found in request");
                sendJson(exchange, 401, body);
                return;
            }
            int limit = intParam(query.get("limit"), 25);
            int offset = intParam(query.get("offset"), 0);
            // Trending is the whole seed in file order and never changes while the server runs,
            // unlike Giphy's trending list, which changes over time.
            List<Entry> found = search ? search(query.get("q")) : entries;
            sendJson(exchange, 200, page(found, limit, offset));
        } finally {
            exchange.close();
        }
    }

    /** Entries whose title or tags hold every word of the query; none for a missing or blank query. */
    private List<Entry> search(String q) {
        List<Entry> found = new ArrayList<>();
        if (q == null || q.isBlank()) {
            return found;
        }
        String[] words = q.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (Entry e : entries) {
            boolean all = true;
            for (String w : words) {
                // Giphy ranks search hits with its own search engine; here an entry is kept only
                // when each lower-cased query word is a plain substring of its title or of a tag
                // (tags were lower-cased when read), and hits stay in seed order.
                all &= e.title().toLowerCase(Locale.ROOT).contains(w) || e.tags().stream().anyMatch(t -> t.contains(w));
            }
            if (all) {
                found.add(e);
            }
        }
        return found;
    }

    private JsonObject page(List<Entry> found, int limit, int offset) {
        JsonArray data = new JsonArray();
        int from = Math.min(Math.max(offset, 0), found.size());
        int to = Math.min(from + Math.max(limit, 0), found.size());
        for (Entry e : found.subList(from, to)) {
            data.add(gif(e));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_count", found.size());
        pagination.addProperty("count", to - from);
        pagination.addProperty("offset", from);
        JsonObject body = meta(200, "OK");
        body.add("data", data);
        body.add("pagination", pagination);
        return body;
    }

    private JsonObject gif(Entry e) {
        String slug = e.title().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "")
                + "-" + e.id();
        JsonObject imagesJson = new JsonObject();
        // Each rendition carries only url, width, height and size, and only these six renditions
        // exist; Giphy's image objects hold more renditions and more fields, such as mp4 and webp
        // links.
        for (Map.Entry<String, int[]> r : RENDITIONS.entrySet()) {
            String path = mediaPath(e, r.getKey());
            JsonObject image = new JsonObject();
            image.addProperty("url", url() + path);
            image.addProperty("width", Integer.toString(r.getValue()[0]));
            image.addProperty("height", Integer.toString(r.getValue()[1]));
            // The size is the byte length of the still PNG drawn for this rendition, not of an
            // animated GIF as on Giphy.
            image.addProperty("size", Integer.toString(images.get(path).length));
            imagesJson.add(r.getKey(), image);
        }
        JsonObject gif = new JsonObject();
        gif.addProperty("type", "gif");
        gif.addProperty("id", e.id());
        gif.addProperty("slug", slug);
        // Giphy's url is the GIF's web page; here it points back at this server, whose handle
        // answers any /gifs/ path with a 404 JSON body.
        gif.addProperty("url", url() + "/gifs/" + slug);
        gif.addProperty("title", e.title());
        // Every GIF is rated "g" here, whereas Giphy reports each GIF's own rating.
        gif.addProperty("rating", "g");
        gif.add("images", imagesJson);
        return gif;
    }

    private static JsonObject meta(int status, String msg) {
        JsonObject meta = new JsonObject();
        meta.addProperty("status", status);
        meta.addProperty("msg", msg);
        meta.addProperty("response_id", UUID.randomUUID().toString().replace("-", ""));
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        return body;
    }

    private static String mediaPath(Entry e, String rendition) {
        return "/media/" + e.id() + "/" + rendition + ".png";
    }

    /** A small PNG of the entry's colour with a lighter band across it. */
    private static byte[] png(Color color, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setColor(color.brighter());
        g.fillRect(0, height / 3, width, height / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int intParam(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.putIfAbsent(k, v);
        }
        return map;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, status, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** The seed: -Dgiphy.seed=FILE, else stubs/giphy/seed/gifs.json under the working folder or a parent. */
    private static Path seedFile() throws IOException {
        String prop = System.getProperty("giphy.seed");
        if (prop != null) {
            return Paths.get(prop);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/giphy/seed/gifs.json");
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        throw new IOException("stubs/giphy/seed/gifs.json not found; set -Dgiphy.seed");
    }

    private static List<Entry> readSeed(Path file) throws IOException {
        List<Entry> entries = new ArrayList<>();
        for (JsonElement el : JsonParser.parseString(Files.readString(file)).getAsJsonArray()) {
            JsonObject o = el.getAsJsonObject();
            List<String> tags = new ArrayList<>();
            for (JsonElement t : o.getAsJsonArray("tags")) {
                tags.add(t.getAsString().toLowerCase(Locale.ROOT));
            }
            entries.add(new Entry(o.get("id").getAsString(), o.get("title").getAsString(), tags,
                    Color.decode(o.get("color").getAsString())));
        }
        return entries;
    }

    /** Runs alone: prints the URL and serves until killed. */
    public static void main(String[] args) throws Exception {
        GiphyServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
