// Part of the server stand-in (AppServer): the pay server's records (/order_app/records), used for
// the couple ("couple_contact") records. A record is kept with the user or device it was posted
// for, its entity name and its posted attributes (the app's RecordModel fields), and answered as
// the raw record with those attributes also as the attributes.list key/value pairs; the list is
// asked with AES-encrypted parameters (ciphertext) and answered as {"list": [...]}, one page. A
// record's services are those the store keeps for it (collection "services", by record_id).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import oms.mmc.util.AesUtil;

final class CoupleRoutes implements AppServer.Routes {
    private static final String PATH = "/order_app/records";
    private static final Gson GSON = new Gson();

    private final AppServer server;

    CoupleRoutes(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        if (!req.path.equals(PATH) && !req.path.startsWith(PATH + "/")) return false;
        if (req.path.equals(PATH) && req.method.equals("GET")) {
            String ciphertext = req.params.get("ciphertext");
            String json = ciphertext == null ? null : AesUtil.decrypt(ciphertext);
            if (json != null) {
                for (Map.Entry<String, JsonElement> e : GSON.fromJson(json, JsonObject.class).entrySet()) {
                    req.params.put(e.getKey(), e.getValue().getAsString());
                }
            }
            AppServer.send(ex, 200, list(req.params));
        } else if (req.path.equals(PATH) && req.method.equals("POST")) {
            JsonObject attributes = GSON.fromJson(req.params.getOrDefault("entity_attributes", "{}"), JsonObject.class);
            req.params.put("owner", owner(req.params));
            JsonObject record = server.store.create("pay_records", req.params);
            AppServer.send(ex, 200, toRecord(record, attributes));
        } else if (req.method.equals("DELETE")) {
            String id = req.path.substring(PATH.length() + 1);
            JsonObject record = server.store.get("pay_records", id);
            if (record == null || !record.get("device_sn").getAsString().equals(req.params.get("device_sn"))) {
                AppServer.send(ex, 404, AppServer.error("404", "记录不存在"));
            } else {
                server.store.delete("pay_records", id);
                AppServer.send(ex, 200, toRecord(record, GSON.fromJson(record.get("entity_attributes").getAsString(), JsonObject.class)));
            }
        } else {
            return false;
        }
        return true;
    }

    /** The user the records belong to: the user_id sent, else the device. */
    private static String owner(Map<String, String> params) {
        String user = params.get("user_id");
        return user == null || user.isEmpty() ? "device:" + params.get("device_sn") : user;
    }

    /** The owner's records of the entity, the page asked for (page from 1, per_page of them). */
    private JsonObject list(Map<String, String> params) {
        String entity = params.get("entity_name");
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(params.getOrDefault("per_page", "20"));
        JsonArray list = new JsonArray();
        List<JsonObject> records = server.store.list("pay_records", "owner", owner(params));
        records.removeIf(r -> entity != null && !entity.equals(r.get("entity_name").getAsString()));
        for (int i = (page - 1) * perPage; i < Math.min(records.size(), page * perPage); i++) {
            JsonObject record = records.get(i);
            list.add(toRecord(record, GSON.fromJson(record.get("entity_attributes").getAsString(), JsonObject.class)));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    /** The stored record in the app's RecordModel shape, with its services. */
    private JsonObject toRecord(JsonObject record, JsonObject attributes) {
        JsonObject out = attributes.deepCopy();
        JsonArray pairs = new JsonArray();
        for (Map.Entry<String, JsonElement> e : attributes.entrySet()) {
            if (!e.getValue().isJsonPrimitive()) continue;
            JsonObject pair = new JsonObject();
            pair.addProperty("key", e.getKey());
            pair.add("value", e.getValue());
            pairs.add(pair);
        }
        JsonObject attributeList = new JsonObject();
        attributeList.add("list", pairs);
        out.add("attributes", attributeList);
        out.add("id", record.get("id"));
        out.add("device_sn", record.get("device_sn"));
        out.add("entity_name", record.get("entity_name"));
        if (record.has("user_id")) out.add("user_id", record.get("user_id"));
        JsonArray services = new JsonArray();
        server.store.list("services", "record_id", record.get("id").getAsString()).forEach(services::add);
        JsonObject serviceList = new JsonObject();
        serviceList.add("list", services);
        out.add("services", serviceList);
        return out;
    }
}
