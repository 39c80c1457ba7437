// Stand-in for the app's REST backend (not the real server): link previews. POST api/v1/link_previews
// {url, channel} reads the page at url and publishes its title, description and picture on the
// PubNub channel named (through MessagesHandler.publish), as {url, title, description, image}, or
// {url, error} when the page cannot be read.
package stubs.backend;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LinkPreviewHandler {

    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern H1 = Pattern.compile("<h1[^>]*>(.*?)</h1>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern PARAGRAPH = Pattern.compile("<p[^>]*>(.*?)</p>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w[\\w:-]*)\\s*=\\s*[\"']([^\"']*)[\"']");

    static void register(Router router) {
        router.add("POST", "/api/v1/link_previews", LinkPreviewHandler::preview);
    }

    private static Reply preview(Call call) throws IOException {
        call.session();
        String url = call.body().has("url") ? call.body().get("url").getAsString() : "";
        String channel = call.body().has("channel") ? call.body().get("channel").getAsString() : "";
        if (!url.matches("(?i)https?://\\S+")) return Reply.error(422, "url", "invalid");
        if (channel.isEmpty()) return Reply.error(422, "channel", "blank");
        JsonObject message = new JsonObject();
        message.addProperty("url", url);
        try {
            HttpResponse<String> page = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL)
                    .connectTimeout(Duration.ofSeconds(5)).build()
                    .send(HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(5)).GET().build(),
                            HttpResponse.BodyHandlers.ofString());
            if (page.statusCode() / 100 != 2) throw new IOException("HTTP " + page.statusCode());
            read(page.body(), message);
        } catch (IOException | IllegalArgumentException | InterruptedException e) {
            message.addProperty("error", "unreadable");
        }
        MessagesHandler.publish(call.state, channel, message);
        return Reply.json(202, new JsonObject());
    }

    /** The page's Open Graph values, else its title (or first heading) and first paragraph. */
    private static void read(String html, JsonObject into) {
        String title = null, description = null, image = null;
        Matcher meta = META.matcher(html);
        while (meta.find()) {
            String key = null, content = null;
            Matcher a = ATTRIBUTE.matcher(meta.group());
            while (a.find()) {
                String name = a.group(1).toLowerCase();
                if (name.equals("property") || name.equals("name")) key = a.group(2).toLowerCase();
                else if (name.equals("content")) content = a.group(2);
            }
            if (key == null || content == null) continue;
            if (key.equals("og:title")) title = content;
            else if (key.equals("og:description") || (key.equals("description") && description == null)) description = content;
            else if (key.equals("og:image")) image = content;
        }
        if (title == null) title = first(TITLE, html);
        if (title == null) title = first(H1, html);
        if (description == null) description = first(PARAGRAPH, html);
        into.addProperty("title", title);
        into.addProperty("description", description);
        into.addProperty("image", image);
    }

    private static String first(Pattern pattern, String html) {
        Matcher m = pattern.matcher(html);
        if (!m.find()) return null;
        String text = m.group(1).replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
        return text.isEmpty() ? null : text;
    }
}
