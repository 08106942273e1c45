// Part of the server stand-in (AppServer): the ad service (GET /cesuan-ad/ad, the BC ad views).
// Ads are kept in the store's "ads" as the fields of the app's BCData; there are none unless one is
// added (add()). The answer lists the ads of the asked page_id in the {code,msg,data} envelope,
// data being the app's BCTimingModel: {"list": [...], "isClickIntercept": false}.
// A block page (BCPageViewModel) names the app (mmc_appid): its answer's data is the page's blocks
// (AdBlockModel fields, kept in "ad_blocks"), each with its entries (AdContentModel fields, kept in
// "ad_contents" under the block's id) as ad_list.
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

    /** Puts an ad block (AdBlockModel fields, page_id among them) on the server; returns it with its id. */
    public static JsonObject addBlock(AppServer server, Map<String, String> fields) {
        return server.store.create("ad_blocks", fields);
    }

    /** Puts an entry (AdContentModel fields) into the block with the given id. */
    public static JsonObject addBlockEntry(AppServer server, String blockId, Map<String, String> fields) {
        JsonObject entry = server.store.create("ad_contents", fields);
        entry.addProperty("block_id", blockId);
        return entry;
    }

    private JsonArray blocks(String pageId) {
        JsonArray blocks = new JsonArray();
        for (JsonObject block : server.store.list("ad_blocks", "page_id", pageId)) {
            JsonObject answer = block.deepCopy();
            JsonArray entries = new JsonArray();
            for (JsonObject entry : server.store.list("ad_contents", "block_id", block.get("id").getAsString())) entries.add(entry);
            answer.add("ad_list", entries);
            blocks.add(answer);
        }
        return blocks;
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        if (!(req.method.equals("GET") && req.path.equals("/cesuan-ad/ad"))) return false;
        if (req.params.containsKey("mmc_appid")) {
            AppServer.send(ex, 200, AppServer.ok(blocks(req.params.get("page_id"))));
            return true;
        }
        JsonArray list = new JsonArray();
        for (JsonObject ad : server.store.list("ads", "page_id", req.params.get("page_id"))) list.add(ad);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("isClickIntercept", false);
        AppServer.send(ex, 200, AppServer.ok(data));
        return true;
    }
}
