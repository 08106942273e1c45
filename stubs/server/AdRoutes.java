// Part of the server stand-in (AppServer): the ad service (GET /cesuan-ad/ad, the BC ad views).
// Ads are kept in the store's "ads" as the fields of the app's BCData; there are none unless one is
// added (add()). The answer lists the ads of the asked page_id in the {code,msg,data} envelope,
// data being the app's BCTimingModel: {"list": [...], "isClickIntercept": false}.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public final class AdRoutes implements AppServer.Routes {
    private final AppServer server;

    AdRoutes(AppServer server) {
        this.server = server;
    }

    /** Puts an ad (BCData fields, page_id among them) on the server; returns it with its id. */
    public static JsonObject add(AppServer server, Map<String, String> fields) {
        return server.store.create("ads", fields);
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        if (!(req.method.equals("GET") && req.path.equals("/cesuan-ad/ad"))) return false;
        JsonArray list = new JsonArray();
        for (JsonObject ad : server.store.list("ads", "page_id", req.params.get("page_id"))) list.add(ad);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("isClickIntercept", false);
        AppServer.send(ex, 200, AppServer.ok(data));
        return true;
    }
}
