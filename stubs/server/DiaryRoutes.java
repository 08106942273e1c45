// Part of the server stand-in (AppServer): the mood diaries of /live/mood. Each user's diaries are
// kept in the store as the fields the app posts (date_at, score, reason as JSON key list, content)
// and answered in the shape of the app's DiaryDetailData, the keys spelled out from the tag list.
// All answers are the app's envelope (BaseData): {code, msg, data}.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class DiaryRoutes implements AppServer.Routes {
    private static final String PATH = "/live/mood";
    /** Mood scores (the dialog starts on "10") and the word the tag dialog puts after "让你觉得". */
    private static final String[][] MOODS = {{"10", "开心"}, {"8", "满足"}, {"6", "平静"}, {"4", "失落"}, {"2", "难过"}};
    private static final String[] REASONS = {"工作", "学习", "家人", "朋友", "恋爱", "健康", "睡眠", "美食", "运动", "天气"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final AppServer server;

    DiaryRoutes(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        if (!req.path.startsWith(PATH + "/")) return false;
        String rest = req.path.substring(PATH.length());
        String owner = server.userOf(req);
        if (rest.equals("/diary/tag")) {
            AppServer.send(ex, 200, AppServer.ok(tags()));
            return true;
        }
        if (!rest.equals("/month/list") && !rest.equals("/list") && !rest.startsWith("/diary/")) return false;
        if (owner == null) {
            AppServer.send(ex, 401, AppServer.error("401", "请先登录"));
            return true;
        }
        switch (rest) {
            case "/month/list": {
                String month = req.params.getOrDefault("month", "");
                List<JsonObject> diaries = diaries(owner);
                diaries.removeIf(d -> !d.get("date_at").getAsString().startsWith(month + "-"));
                diaries.sort(Comparator.comparing(d -> d.get("date_at").getAsString()));
                AppServer.send(ex, 200, AppServer.ok(page(diaries)));
                return true;
            }
            case "/list": {
                int page = Math.max(1, parse(req.params.get("page"), 1));
                int size = Math.max(1, parse(req.params.get("size"), 10));
                List<JsonObject> diaries = diaries(owner);
                diaries.sort(Comparator.comparing((JsonObject d) -> d.get("date_at").getAsString())
                        .thenComparing(d -> d.get("id").getAsLong()).reversed());
                int from = Math.min(diaries.size(), (page - 1) * size);
                AppServer.send(ex, 200, AppServer.ok(page(diaries.subList(from, Math.min(diaries.size(), from + size)))));
                return true;
            }
            case "/diary/detail": {
                String id = req.params.get("id");
                String date = req.params.get("date_at");
                JsonObject found = null;
                for (JsonObject d : diaries(owner)) {
                    if (id != null && !id.isEmpty() ? d.get("id").getAsString().equals(id) : d.get("date_at").getAsString().equals(date)) found = d;
                }
                AppServer.send(ex, 200, AppServer.ok(found == null ? null : toDiary(found)));
                return true;
            }
            case "/diary/save/v2": {
                String id = req.params.get("id");
                Map<String, String> fields = new java.util.LinkedHashMap<>();
                for (String key : new String[] {"date_at", "score", "reason", "content"}) {
                    if (req.params.containsKey(key)) fields.put(key, req.params.get(key));
                }
                if (id == null || id.isEmpty()) {
                    fields.put("owner", owner);
                    fields.put("created_at", LocalDateTime.now().format(TIME));
                    server.store.create("diaries", fields);
                } else if (!mine(owner, id)) {
                    AppServer.send(ex, 200, AppServer.error("404", "日记不存在"));
                    return true;
                } else {
                    server.store.update("diaries", id, fields);
                }
                AppServer.send(ex, 200, AppServer.ok(new JsonPrimitive("true")));
                return true;
            }
            case "/diary/delete": {
                String id = req.params.get("id");
                if (id == null || !mine(owner, id)) {
                    AppServer.send(ex, 200, AppServer.error("404", "日记不存在"));
                    return true;
                }
                server.store.delete("diaries", id);
                AppServer.send(ex, 200, AppServer.ok(new JsonPrimitive("true")));
                return true;
            }
            default:
                return false;
        }
    }

    private boolean mine(String owner, String id) {
        JsonObject diary = server.store.get("diaries", id);
        return diary != null && diary.get("owner").getAsString().equals(owner);
    }

    private List<JsonObject> diaries(String owner) {
        return server.store.list("diaries", "owner", owner);
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** DiaryDetailBean: the diaries and today's date. */
    private static JsonObject page(List<JsonObject> diaries) {
        JsonArray list = new JsonArray();
        for (JsonObject d : diaries) list.add(toDiary(d));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("today", LocalDate.now().toString());
        return data;
    }

    /** DiaryTagData: moods (icon, key, value) and reasons (key, value). */
    private static JsonObject tags() {
        JsonArray moods = new JsonArray();
        for (String[] mood : MOODS) {
            JsonObject m = new JsonObject();
            m.addProperty("icon", "");
            m.addProperty("key", mood[0]);
            m.addProperty("value", mood[1]);
            moods.add(m);
        }
        JsonArray reasons = new JsonArray();
        for (int i = 0; i < REASONS.length; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("key", String.valueOf(i + 1));
            r.addProperty("value", REASONS[i]);
            reasons.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("mood", moods);
        data.add("reason", reasons);
        return data;
    }

    /** A stored diary as DiaryDetailData, its keys spelled out from the tags. */
    private static JsonObject toDiary(JsonObject stored) {
        JsonObject d = new JsonObject();
        String date = text(stored, "date_at");
        String created = text(stored, "created_at");
        String score = text(stored, "score");
        d.addProperty("id", text(stored, "id"));
        d.addProperty("user_id", text(stored, "owner"));
        d.addProperty("date_at", date);
        d.addProperty("date_format", date.length() == 10 ? date.substring(5, 7) + "月" + date.substring(8) + "日" : date);
        d.addProperty("created_at", created);
        d.addProperty("created_format", created.length() >= 16 ? created.substring(11, 16) : created);
        d.addProperty("content", text(stored, "content"));
        d.addProperty("score", score);
        d.addProperty("score_icon", "");
        for (String[] mood : MOODS) if (mood[0].equals(score)) d.addProperty("score_format", mood[1]);
        JsonArray keys = new JsonArray();
        JsonArray values = new JsonArray();
        try {
            JsonElement reason = JsonParser.parseString(text(stored, "reason"));
            if (reason.isJsonArray()) {
                for (JsonElement key : reason.getAsJsonArray()) {
                    keys.add(key.getAsString());
                    int i = parse(key.getAsString(), 0);
                    if (i >= 1 && i <= REASONS.length) values.add(REASONS[i - 1]);
                }
            }
        } catch (RuntimeException ignored) {
            // no reasons sent
        }
        d.add("reason", keys);
        d.add("reason_format", values);
        return d;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
