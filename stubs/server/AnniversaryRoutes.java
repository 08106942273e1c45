// Part of the server stand-in (AppServer): the anniversary events of /live/anniversary/event/*.
// Each user's events are kept in the store as the fields the app posts (title, date_at, is_top,
// background) and answered in the shape of the app's CommemorateDetailData inside the
// {code,msg,data} envelope; lists hold pinned events first, then the others oldest first, and
// count the days from the date asked for (local_date_at), or from today.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;

final class AnniversaryRoutes implements AppServer.Routes {
    private static final String PATH = "/live/anniversary/event";
    private static final String EVENTS = "anniversaries";
    /** The app's name (its app_name string), as the default event's title starts with it. */
    private static final String APP_NAME = "HeartlandX";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final AppServer server;

    AnniversaryRoutes(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        if (!req.path.startsWith(PATH + "/")) return false;
        String action = req.method + " " + req.path.substring(PATH.length());
        String user = server.userOf(req);
        if (user == null) {
            AppServer.refuse(req, ex);
            return true;
        }
        // Only the event's own fields are kept (the token parameters stay out).
        req.params.keySet().retainAll(java.util.Set.of("id", "title", "date_at", "is_top", "background", "page", "size", "date"));
        switch (action) {
            case "GET /list":
            case "GET /list/v2":
                AppServer.send(ex, 200, AppServer.ok(list(user, req)));
                return true;
            case "POST /create": {
                String title = req.params.getOrDefault("title", "").trim();
                String date = req.params.get("date_at");
                if (title.isEmpty() || date == null || date.isEmpty()) {
                    AppServer.send(ex, 400, AppServer.error("400", "标题和日期不能为空"));
                    return true;
                }
                req.params.remove("id");
                req.params.put("user_id", user);
                String now = LocalDateTime.now().format(STAMP);
                req.params.put("created_at", now);
                req.params.put("updated_at", now);
                server.store.create(EVENTS, req.params);
                AppServer.send(ex, 200, AppServer.ok(new JsonPrimitive("true")));
                return true;
            }
            default:
                break;
        }
        JsonObject event = owned(user, req.params.get("id"));
        if (event == null) {
            AppServer.send(ex, 404, AppServer.error("404", "纪念日不存在"));
            return true;
        }
        String id = event.get("id").getAsString();
        switch (action) {
            case "GET /detail":
                AppServer.send(ex, 200, AppServer.ok(toDetail(event, null)));
                return true;
            case "POST /update":
                req.params.put("updated_at", LocalDateTime.now().format(STAMP));
                req.params.remove("user_id");
                server.store.update(EVENTS, id, req.params);
                break;
            case "POST /top":
                event.addProperty("is_top", "1".equals(string(event, "is_top")) ? "0" : "1");
                break;
            case "POST /delete":
                server.store.delete(EVENTS, id);
                break;
            default:
                return false;
        }
        AppServer.send(ex, 200, AppServer.ok(new JsonPrimitive("true")));
        return true;
    }

    private JsonObject owned(String user, String id) {
        JsonObject event = id == null ? null : server.store.get(EVENTS, id);
        return event != null && user.equals(string(event, "user_id")) ? event : null;
    }

    /** The user's events, pinned first; "page"/"size" cut a page when given. */
    private JsonObject list(String user, AppServer.Request req) {
        List<JsonObject> events = server.store.list(EVENTS, "user_id", user);
        if (events.isEmpty() && server.store.find(EVENTS + "_started", "user_id", user) == null) {
            // A user's first list starts the default event: the days the app has kept them company.
            server.store.create(EVENTS + "_started", java.util.Map.of("user_id", user));
            String now = LocalDateTime.now().format(STAMP);
            events.add(server.store.create(EVENTS, java.util.Map.of("user_id", user, "title", APP_NAME + "陪伴你",
                    "date_at", now.substring(0, 10), "is_top", "0", "is_default", "1", "priority_level", "1",
                    "created_at", now, "updated_at", now)));
        }
        events.sort(Comparator.comparing((JsonObject e) -> !"1".equals(string(e, "is_top"))));
        int total = events.size();
        String page = req.params.get("page");
        String size = req.params.get("size");
        if (page != null && size != null && !page.isEmpty() && !size.isEmpty()) {
            int n = Integer.parseInt(size);
            int from = Math.min(total, (Integer.parseInt(page) - 1) * n);
            events = events.subList(from, Math.min(total, from + n));
        }
        String date = req.params.get("date");
        JsonArray list = new JsonArray();
        for (JsonObject e : events) list.add(toDetail(e, date == null || date.isEmpty() ? null : date));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", String.valueOf(total));
        return data;
    }

    /** The event as CommemorateDetailData: numbers as numbers, the days from the day given (or today). */
    private static JsonObject toDetail(JsonObject event, String day) {
        JsonObject detail = event.deepCopy();
        detail.addProperty("is_top", "1".equals(string(event, "is_top")) ? 1 : 0);
        detail.addProperty("is_default", "1".equals(string(event, "is_default")) ? 1 : 0);
        LocalDate from = day == null ? LocalDate.now() : LocalDate.parse(day.substring(0, 10));
        detail.addProperty("local_date_at", from.toString());
        String date = string(event, "date_at");
        if (date != null && date.length() >= 10) {
            detail.addProperty("days_diff", ChronoUnit.DAYS.between(from, LocalDate.parse(date.substring(0, 10))));
        }
        return detail;
    }

    private static String string(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
