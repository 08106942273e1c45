// Part of the server stand-in (AppServer): the app's update check (GET /app/version, UpdateManager).
// The server keeps the latest version published for each app id (publish(), in the store's
// "app_versions"); the answer (raw UpdateInfoModel JSON) carries that version's data and says
// whether it differs from the version the app reports.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WebRoutes implements AppServer.Routes {
    private final AppServer server;

    WebRoutes(AppServer server) {
        this.server = server;
    }

    /**
     * Publishes a version of the app as its latest: version name, title, changes and the APK's
     * address. A later version of the same app id replaces it.
     */
    public static JsonObject publish(AppServer server, String appId, String version, String title, String content, String url) {
        JsonObject old = server.store.find("app_versions", "appid", appId);
        if (old != null) server.store.delete("app_versions", old.get("id").getAsString());
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("appid", appId);
        fields.put("appVerion", version);
        fields.put("appTitle", title);
        fields.put("appContent", content);
        fields.put("appUrl", url);
        return server.store.create("app_versions", fields);
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        if (!(req.method.equals("GET") && req.path.equals("/app/version"))) return false;
        JsonObject latest = server.store.find("app_versions", "appid", req.params.get("appid"));
        JsonObject answer = latest == null ? new JsonObject() : latest.deepCopy();
        answer.remove("id");
        answer.remove("appid");
        answer.addProperty("hasUpdate", latest != null && !latest.get("appVerion").getAsString().equals(req.params.get("version")));
        AppServer.send(ex, 200, answer);
        return true;
    }
}
