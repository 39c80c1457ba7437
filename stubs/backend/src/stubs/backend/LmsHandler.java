// Stand-in for the app's REST backend (not the real server): courses and their lessons from seed/lms.json, with
// each account's enrolment and completed lessons kept in memory. A lesson opens once the one before it is done;
// a course with a product id can only be joined by an account that owns the product.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the courses and lessons read once from seed/lms.json when register runs, and keeps every
 * later enrolment change only in this object's maps, so a restart returns to the seed. Each route
 * body runs inside sync, which locks this handler, so only one request at a time reads or changes
 * the maps. A course counts as completed only when every lesson id in its lessons array is in the
 * account's completed set.
 */
final class LmsHandler {

    /** One account's standing in one course. */
    private static final class Enrollment {
        final Set<String> completed = new LinkedHashSet<>();
        String currentLessonId;
    }

    private final List<JsonObject> courses = new ArrayList<>();
    /** account id -> course id -> enrolment */
    private final Map<String, Map<String, Enrollment>> enrollments = new HashMap<>();

    private LmsHandler() throws IOException {
        JsonObject root = JsonParser.parseString(
                Files.readString(State.seedFolder().resolve("lms.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement c : root.getAsJsonArray("courses")) courses.add(c.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("enrollments")) {
            JsonObject o = e.getAsJsonObject();
            Enrollment enrollment = new Enrollment();
            // Seeded enrolments carry completed lessons only, so their current lesson stays null
            // until a PUT sets it.
            for (JsonElement l : o.getAsJsonArray("completed_lessons")) enrollment.completed.add(l.getAsString());
            enrollments.computeIfAbsent(o.get("account_id").getAsString(), k -> new HashMap<>())
                    .put(o.get("course_id").getAsString(), enrollment);
        }
    }

    static void register(Router router) throws IOException {
        LmsHandler h = new LmsHandler();
        router.add("GET", "/api/v1/courses", h::courses)
                .add("GET", "/api/v1/courses/{id}", call -> h.sync(() -> Reply.ok("course", h.courseJson(call, h.course(call)))))
                .add("POST", "/api/v1/courses/{id}/enrollment", h::enroll)
                .add("DELETE", "/api/v1/courses/{id}/enrollment", call -> h.sync(() -> {
                    h.byCourse(call).remove(h.course(call).get("id").getAsString());
                    return Reply.noContent();
                }))
                .add("POST", "/api/v1/courses/{id}/restart", call -> h.sync(() -> {
                    Enrollment e = h.enrolled(call, h.course(call));
                    e.completed.clear();
                    e.currentLessonId = null;
                    return Reply.noContent();
                }))
                .add("PUT", "/api/v1/courses/{id}/current_lesson", call -> {
                    String lessonId = call.field("lesson_id");
                    return h.sync(() -> {
                        JsonObject course = h.course(call);
                        h.lesson(course, lessonId);
                        h.enrolled(call, course).currentLessonId = lessonId;
                        return Reply.noContent();
                    });
                })
                .add("GET", "/api/v1/courses/{id}/lessons", call -> h.sync(() -> {
                    JsonObject course = h.course(call);
                    JsonArray lessons = course.getAsJsonArray("lessons");
                    List<JsonObject> all = new ArrayList<>();
                    for (int i = 0; i < lessons.size(); i++) all.add(h.lessonJson(call, course, i));
                    return page(call, "lessons", all);
                }))
                .add("GET", "/api/v1/courses/{id}/lessons/{lessonId}", call -> h.sync(() -> {
                    JsonObject course = h.course(call);
                    return Reply.ok("lesson", h.lessonJson(call, course, h.lesson(course, call.params.get("lessonId"))));
                }))
                .add("POST", "/api/v1/courses/{id}/lessons/{lessonId}/completion", call -> h.sync(() -> {
                    JsonObject course = h.course(call);
                    int index = h.lesson(course, call.params.get("lessonId"));
                    Enrollment e = h.enrolled(call, course);
                    // Lesson order is enforced only here. With lessons a, b, c, completing c
                    // before b is done answers 403 locked, while an enrolled account can always
                    // complete a.
                    if (h.lessonState(course, e, index).equals("locked")) return Reply.error(403, "lesson", "locked");
                    e.completed.add(call.params.get("lessonId"));
                    return Reply.noContent();
                }))
                .add("DELETE", "/api/v1/courses/{id}/lessons/{lessonId}/completion", call -> h.sync(() -> {
                    JsonObject course = h.course(call);
                    h.lesson(course, call.params.get("lessonId"));
                    // Removing a completion leaves later lessons as they were, so c can stay
                    // completed after b is undone.
                    h.enrolled(call, course).completed.remove(call.params.get("lessonId"));
                    return Reply.noContent();
                }))
                .add("GET", "/api/v1/courses/{id}/members", h::members);
    }

    private interface Body {
        Reply get() throws IOException;
    }

    private synchronized Reply sync(Body body) throws IOException {
        return body.get();
    }

    private Reply courses(Call call) throws IOException {
        String type = call.query("type") == null ? "all" : call.query("type");
        return sync(() -> {
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject course : courses) {
                JsonObject json = courseJson(call, course);
                String state = json.getAsJsonObject("user_enrollment").get("state").getAsString();
                if (type.equals("all") || type.equals(state)) matching.add(json);
            }
            return page(call, "courses", matching);
        });
    }

    private Reply enroll(Call call) throws IOException {
        return sync(() -> {
            JsonObject course = course(call);
            if (course.has("product_id") && !owns(call.account(), course.get("product_id").getAsString())) {
                return Reply.error(403, "course", "purchase_required");
            }
            byCourse(call).putIfAbsent(course.get("id").getAsString(), new Enrollment());
            return Reply.noContent();
        });
    }

    /** type=enrolled: those on their way; type=completed: those who did every lesson. */
    private Reply members(Call call) throws IOException {
        String type = call.query("type") == null ? "enrolled" : call.query("type");
        return sync(() -> {
            JsonObject course = course(call);
            String courseId = course.get("id").getAsString();
            call.session();
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject account : call.state.accounts) {
                Enrollment e = enrollments.getOrDefault(account.get("id").getAsString(), Map.of()).get(courseId);
                if (e == null || !type.equals(state(course, e))) continue;
                JsonObject user = new JsonObject();
                user.add("id", account.get("id"));
                user.add("display_name", account.get("displayName"));
                user.add("avatar", account.get("avatar"));
                users.add(user);
            }
            return page(call, "users", users);
        });
    }

    private JsonObject course(Call call) {
        call.session();
        for (JsonObject c : courses) if (c.get("id").getAsString().equals(call.params.get("id"))) return c;
        throw Reply.halt(404, "course", "not_found");
    }

    private int lesson(JsonObject course, String lessonId) {
        JsonArray lessons = course.getAsJsonArray("lessons");
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).getAsJsonObject().get("id").getAsString().equals(lessonId)) return i;
        }
        throw Reply.halt(404, "lesson", "not_found");
    }

    private Map<String, Enrollment> byCourse(Call call) {
        return enrollments.computeIfAbsent(call.session().accountId(), k -> new HashMap<>());
    }

    private Enrollment enrolled(Call call, JsonObject course) {
        Enrollment e = byCourse(call).get(course.get("id").getAsString());
        if (e == null) throw Reply.halt(403, "course", "not_enrolled");
        return e;
    }

    private static boolean owns(JsonObject account, String productId) {
        if (!account.has("ownedProducts")) return false;
        for (JsonElement p : account.getAsJsonArray("ownedProducts")) if (p.getAsString().equals(productId)) return true;
        return false;
    }

    private static String state(JsonObject course, Enrollment e) {
        if (e == null) return "not_enrolled";
        for (JsonElement l : course.getAsJsonArray("lessons")) {
            if (!e.completed.contains(l.getAsJsonObject().get("id").getAsString())) return "enrolled";
        }
        return "completed";
    }

    private String lessonState(JsonObject course, Enrollment e, int index) {
        JsonArray lessons = course.getAsJsonArray("lessons");
        if (e != null && e.completed.contains(lessons.get(index).getAsJsonObject().get("id").getAsString())) return "completed";
        boolean previousDone = index == 0
                || (e != null && e.completed.contains(lessons.get(index - 1).getAsJsonObject().get("id").getAsString()));
        return e != null && previousDone ? "available" : "locked";
    }

    private JsonObject enrollmentJson(JsonObject course, Enrollment e) {
        JsonObject json = new JsonObject();
        json.addProperty("state", state(course, e));
        if (e != null && e.currentLessonId != null) json.addProperty("current_lesson_id", e.currentLessonId);
        return json;
    }

    private JsonObject courseJson(Call call, JsonObject course) {
        Enrollment e = byCourse(call).get(course.get("id").getAsString());
        JsonObject json = course.deepCopy();
        json.remove("lessons");
        json.addProperty("lessons_count", course.getAsJsonArray("lessons").size());
        json.addProperty("completed_lessons_count", e == null ? 0 : e.completed.size());
        json.add("user_enrollment", enrollmentJson(course, e));
        return json;
    }

    private JsonObject lessonJson(Call call, JsonObject course, int index) {
        Enrollment e = byCourse(call).get(course.get("id").getAsString());
        JsonArray lessons = course.getAsJsonArray("lessons");
        JsonObject json = lessons.get(index).getAsJsonObject().deepCopy();
        json.addProperty("position", index);
        json.addProperty("state", lessonState(course, e, index));
        if (index + 1 < lessons.size()) json.add("next_lesson_id", lessons.get(index + 1).getAsJsonObject().get("id"));
        json.add("user_enrollment", enrollmentJson(course, e));
        return json;
    }

    /** ?offset=M&limit=N; meta.next is set while more remain, meta.total counts them all. */
    private static Reply page(Call call, String key, List<JsonObject> all) {
        int limit = call.query("limit") == null ? 20 : Integer.parseInt(call.query("limit"));
        int offset = call.query("offset") == null ? 0 : Integer.parseInt(call.query("offset"));
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) items.add(all.get(i));
        JsonObject meta = new JsonObject();
        meta.addProperty("total", all.size());
        // With 45 items, offset 20 and limit 20, items 20 to 39 are sent and next points at offset
        // 40. At offset 40 no next is set.
        if (offset + limit < all.size()) {
            String type = call.query("type") == null ? "" : "&type=" + call.query("type");
            meta.addProperty("next", call.exchange.getRequestURI().getPath() + "?offset=" + (offset + limit) + "&limit=" + limit + type);
        }
        JsonObject body = new JsonObject();
        body.add(key, items);
        body.add("meta", meta);
        return Reply.json(200, body);
    }
}
