// Part of the server stand-in (AppServer): the media host's image upload (POST /app/image, the
// multipart part "file", signed), answered in the {code,msg,data} envelope with the stored image's
// address (OssData: res_id, url, thumb_url); GET /app/image/<res_id> serves the stored bytes back.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class MediaRoutes implements AppServer.Routes {
    private final AppServer server;
    /** The uploaded images by res_id; the store's "images" keep who uploaded what. */
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    MediaRoutes(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        if (req.method.equals("GET") && req.path.startsWith("/app/image/")) {
            byte[] image = images.get(req.path.substring("/app/image/".length()));
            if (image == null) {
                AppServer.send(ex, 404, AppServer.error("404", "no such image"));
                return true;
            }
            AppServer.send(ex, 200, "image/jpeg", image);
            return true;
        }
        if (!(req.method.equals("POST") && req.path.equals("/app/image"))) return false;
        String user = server.userOf(req);
        if (user == null || !req.signed) {
            AppServer.refuse(req, ex);
            return true;
        }
        byte[] file = part(ex.getRequestBody().readAllBytes(), req.headers.get("content-type"), "file");
        if (file == null || file.length == 0) {
            AppServer.send(ex, 400, AppServer.error("400", "缺少图片"));
            return true;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("owner", user);
        fields.put("size", String.valueOf(file.length));
        String resId = server.store.create("images", fields).get("id").getAsString() + ".jpg";
        images.put(resId, file);
        JsonObject data = new JsonObject();
        data.addProperty("res_id", resId);
        data.addProperty("url", server.url() + "/app/image/" + resId);
        data.addProperty("thumb_url", server.url() + "/app/image/" + resId);
        AppServer.send(ex, 200, AppServer.ok(data));
        return true;
    }

    /** The bytes of the multipart/form-data part with that name, or null. */
    static byte[] part(byte[] body, String type, String name) {
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return null;
        // ISO-8859-1 keeps one char per byte, so the part's bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        for (String part : text.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"" + name + "\"")) continue;
            return part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
