// Part of the server stand-in (AppServer): the profile ("buddy") records of /order_app/record_v2.
// Each user's records are kept in the store as the flat fields the app posts, and answered in the
// shape of the app's BuddyData: the name, gender and birthday as attributes.list, the rest as
// attributes.profile, and the days to the next birthday. A record without a relationship made by
// a user who has none marked as self becomes the user's own ("self") record.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.temporal.ChronoUnit;
import java.util.List;

final class RecordRoutes implements AppServer.Routes {
    private static final String PATH = "/order_app/record_v2";
    /** The relationship of a user's own record. */
    static final String SELF_RELATIONSHIP = "1";
    private static final String[][] RELATIONSHIPS = {
            {"本人", SELF_RELATIONSHIP, "本人"},
            {"家人", "2", "父亲", "3", "母亲", "4", "伴侣", "5", "子女"},
            {"朋友", "6", "朋友", "7", "同事", "8", "同学"},
    };

    private final AppServer server;

    RecordRoutes(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        if (!req.path.startsWith(PATH)) return false;
        String rest = req.path.substring(PATH.length());
        if (rest.equals("/relationships") && req.method.equals("GET")) {
            AppServer.send(ex, 200, relationships());
        } else if (rest.equals("/list") && req.method.equals("GET")) {
            AppServer.send(ex, 200, list(owner(req)));
        } else if (rest.isEmpty() && req.method.equals("POST")) {
            String owner = owner(req);
            req.params.put("owner", owner);
            if (!req.params.containsKey("relationship_id") && server.store.find("records", "owner_self", owner + "/1") == null) {
                req.params.put("relationship_id", SELF_RELATIONSHIP);
            }
            markSelf(req, owner);
            AppServer.send(ex, 200, toBuddy(server.store.create("records", req.params)));
        } else if (rest.startsWith("/") && (req.method.equals("POST") || req.method.equals("DELETE"))) {
            String id = rest.substring(1);
            String owner = owner(req);
            JsonObject record = server.store.get("records", id);
            if (record == null || !record.get("owner").getAsString().equals(owner)) {
                AppServer.send(ex, 404, AppServer.error("404", "档案不存在"));
            } else if (req.method.equals("DELETE")) {
                server.store.delete("records", id);
                JsonObject deleted = new JsonObject();
                deleted.addProperty("deleted", "1");
                AppServer.send(ex, 200, deleted);
            } else {
                markSelf(req, owner);
                AppServer.send(ex, 200, toBuddy(server.store.update("records", id, req.params)));
            }
        } else {
            return false;
        }
        return true;
    }

    /** The user the records belong to: the token's user, else the user_id or device_sn sent. */
    private String owner(AppServer.Request req) {
        String user = server.userOf(req);
        if (user == null) user = req.params.get("user_id");
        if (user == null || user.isEmpty()) user = "device:" + req.params.get("device_sn");
        return user;
    }

    private static void markSelf(AppServer.Request req, String owner) {
        String relationship = req.params.get("relationship_id");
        if (relationship != null) req.params.put("owner_self", SELF_RELATIONSHIP.equals(relationship) ? owner + "/1" : "");
    }

    private JsonObject list(String owner) {
        List<JsonObject> records = server.store.list("records", "owner", owner);
        JsonArray list = new JsonArray();
        for (JsonObject record : records) list.add(toBuddy(record));
        JsonObject meta = new JsonObject();
        meta.addProperty("total", records.size());
        meta.addProperty("per_page", Math.max(records.size(), 1));
        meta.addProperty("current_page", 1);
        meta.addProperty("last_page", 1);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.add("meta", meta);
        return page;
    }

    private static JsonObject relationships() {
        JsonArray categories = new JsonArray();
        for (String[] group : RELATIONSHIPS) {
            JsonArray items = new JsonArray();
            for (int i = 1; i + 1 < group.length; i += 2) {
                JsonObject item = new JsonObject();
                item.addProperty("id", group[i]);
                item.addProperty("label", group[i + 1]);
                item.addProperty("show_in_frontend", "1");
                items.add(item);
            }
            JsonObject category = new JsonObject();
            category.addProperty("category", group[0]);
            category.add("items", items);
            categories.add(category);
        }
        JsonObject data = new JsonObject();
        data.addProperty("default_id", "6");
        data.add("list", categories);
        return data;
    }

    private static String label(String relationshipId) {
        for (String[] group : RELATIONSHIPS) {
            for (int i = 1; i + 1 < group.length; i += 2) if (group[i].equals(relationshipId)) return group[i + 1];
        }
        return null;
    }

    /** The stored record in the app's BuddyData shape. */
    private static JsonObject toBuddy(JsonObject record) {
        String id = record.get("id").getAsString();
        JsonArray values = new JsonArray();
        for (String[] pair : new String[][] {{"name", "nickname"}, {"gender", "gender"}, {"birthday", "birthday"}}) {
            JsonObject value = new JsonObject();
            value.addProperty("record_id", id);
            value.addProperty("key", pair[0]);
            value.add("value", record.get(pair[1]));
            values.add(value);
        }
        JsonObject profile = new JsonObject();
        String relationship = string(record, "relationship_id");
        profile.addProperty("is_self", SELF_RELATIONSHIP.equals(relationship) ? "1" : "0");
        profile.addProperty("relationship_id", relationship);
        profile.addProperty("relation", label(relationship));
        for (String field : new String[] {"birth_place", "reside_place", "daylight_saving", "remarks", "avatar"}) {
            profile.add(field, record.get(field));
        }
        JsonObject attributes = new JsonObject();
        attributes.add("list", values);
        attributes.addProperty("birthday_distance", daysToBirthday(string(record, "birthday")));
        attributes.add("profile", profile);
        JsonObject buddy = new JsonObject();
        buddy.addProperty("id", id);
        buddy.addProperty("user_id", string(record, "owner"));
        buddy.add("device_sn", record.get("device_sn"));
        buddy.addProperty("entity_name", "record");
        buddy.add("attributes", attributes);
        String name = string(record, "nickname");
        buddy.addProperty("first_letter", name == null || name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase());
        return buddy;
    }

    /** Days from today to the next birthday of a yyyyMMddHHmm date; null when there is none. */
    static String daysToBirthday(String birthday) {
        if (birthday == null || birthday.length() < 8) return null;
        try {
            MonthDay day = MonthDay.of(Integer.parseInt(birthday.substring(4, 6)), Integer.parseInt(birthday.substring(6, 8)));
            LocalDate today = LocalDate.now();
            LocalDate next = day.atYear(today.getYear());
            if (next.isBefore(today)) next = day.atYear(today.getYear() + 1);
            return String.valueOf(ChronoUnit.DAYS.between(today, next));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject object, String field) {
        JsonElement e = object.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
