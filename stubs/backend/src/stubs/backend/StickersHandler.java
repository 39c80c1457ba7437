// Stand-in for the app's REST backend (not the real server): the sticker packs of seed/stickers.json
// (active ones only) and each sticker's picture, a disc of its colour drawn at start.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

final class StickersHandler {

    static final int SIZE = 128;

    /** The seed's packs and, by id, each sticker's colour. */
    private static final class Seed {
        final JsonArray packs;
        final Map<Long, String> colours = new LinkedHashMap<>();

        Seed(Path seed) throws IOException {
            Path file = seed.resolve("stickers.json");
            packs = Files.exists(file)
                    ? JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("packs")
                    : new JsonArray();
            for (JsonElement p : packs) {
                for (JsonElement s : p.getAsJsonObject().getAsJsonArray("stickers")) {
                    colours.put(s.getAsJsonObject().get("id").getAsLong(), s.getAsJsonObject().get("colour").getAsString());
                }
            }
        }
    }

    private static Seed seed;

    private static synchronized Seed seed() {
        if (seed == null) {
            try {
                seed = new Seed(State.seedFolder());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return seed;
    }

    static void register(Router router) {
        router.add("GET", "/api/v1/sticker_packs", StickersHandler::packs)
                .add("GET", "/api/v1/stickers/{id}/image", StickersHandler::image);
    }

    /** The sticker as the app reads it, or null when the seed has none of that id. */
    static JsonObject sticker(Call call, long id) {
        if (!seed().colours.containsKey(id)) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("url", "http://" + call.header("Host") + "/api/v1/stickers/" + id + "/image");
        o.addProperty("width", SIZE);
        o.addProperty("height", SIZE);
        return o;
    }

    private static Reply packs(Call call) {
        call.session();
        JsonArray list = new JsonArray();
        for (JsonElement p : seed().packs) {
            JsonObject pack = p.getAsJsonObject();
            if (!"active".equals(pack.get("status").getAsString())) continue;
            JsonObject o = new JsonObject();
            for (String key : new String[] {"id", "title", "description", "status"}) o.add(key, pack.get(key));
            JsonArray stickers = new JsonArray();
            for (JsonElement s : pack.getAsJsonArray("stickers")) stickers.add(sticker(call, s.getAsJsonObject().get("id").getAsLong()));
            o.add("stickers", stickers);
            list.add(o);
        }
        return Reply.ok("packs", list);
    }

    private static Reply image(Call call) throws IOException {
        long id;
        try {
            id = Long.parseLong(call.params.get("id"));
        } catch (NumberFormatException e) {
            return Reply.error(404, "sticker", "not_found");
        }
        String colour = seed().colours.get(id);
        if (colour == null) return Reply.error(404, "sticker", "not_found");
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.decode(colour));
        g.fillOval(8, 8, SIZE - 16, SIZE - 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }
}
