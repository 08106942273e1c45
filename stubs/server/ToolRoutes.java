// Part of the server stand-in (AppServer): the Mine tab's resource blocks and its tools. The Mine
// tab's blocks (/live/common/resource, module qsjy_setup) are the server's data, kept in the store:
// the VIP card, the service list and the tool grid, each entry with its action. The VIP card's two
// entries carry an image (detail_img) that is served here (GET /resource/<tag>.png): a placeholder,
// one solid shape with the entry's title as its word (stubs/server/<tag>.png). Meditation sessions
// are stored per user (/live/meditation/create) and listed back a page at a time
// (/live/meditation/list), as are the user's psychology test records
// (/live/psychology/user/record). The book of answers (/api/app/answer/get) opens the book at the
// page the question's SHA-256 falls on.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ToolRoutes implements AppServer.Routes {
    private static final String MODULE = "qsjy_setup";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("MM月dd日 HH:mm");
    /** The meditation modes by type 1, 2, 3 (MeditateMode). */
    private static final String[] MODES = {"睡眠", "放松", "平衡"};
    /** The Mine tab's blocks: block tag and title, then each entry's tag, title and module name. */
    private static final String[][] BLOCKS = {
            {"hy", "会员", "chaozhi", "超值会员", "my_vip", "no_chaozhi", "开通会员", "my_vip"},
            {"fw", "服务", "orders", "我的订单", "my_orders", "two_record", "双人档案", "my_two_record",
                    "settings", "设置", "settings_page",
                    "service", "联系客服", "online_service_contact"},
            {"gj", "工具", "meditation", "冥想", "tool_meditation", "meditate_record", "冥想记录", "user_meditate_record",
                    "answer_book", "答案之书", "tool_daanzhishu", "psychology_record", "我的测试", "qs_user_psychology_record"},
    };
    /** The entries whose detail_img is a placeholder served here, by tag. */
    private static final List<String> IMAGES = List.of("chaozhi", "no_chaozhi");
    /** The pages of the book of answers: Chinese and English. */
    private static final String[][] BOOK = {
            {"是的", "Yes"}, {"不", "No"}, {"再等等", "Wait a little longer"}, {"放手去做", "Go for it"},
            {"答案就在你心里", "You already know the answer"}, {"换个角度看看", "Look at it another way"},
            {"值得一试", "It is worth a try"}, {"别急于求成", "Do not rush it"}, {"会有好结果的", "It will turn out well"},
            {"相信直觉", "Trust your instinct"}, {"现在不是时候", "Not now"}, {"向身边的人求助", "Ask someone close to you"},
    };

    private final AppServer server;

    ToolRoutes(AppServer server) {
        this.server = server;
        for (String[] block : BLOCKS) {
            JsonObject parent = resource(block[0], block[1], null, "0");
            for (int i = 2; i + 2 < block.length; i += 3) {
                resource(block[i], block[i + 1], block[i + 2], parent.get("id").getAsString());
            }
        }
    }

    /** Stores one resource entry; a module name becomes an action that opens that module. */
    private JsonObject resource(String tag, String title, String moduleName, String parentId) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("module", MODULE);
        fields.put("type", "relation");
        fields.put("p_id", parentId);
        fields.put("tag", tag);
        fields.put("title", title);
        fields.put("status", "1");
        if (moduleName != null) {
            JsonObject module = new JsonObject();
            module.addProperty("modulename", moduleName);
            JsonObject action = new JsonObject();
            action.addProperty("action", "110");
            action.addProperty("actioncontent", module.toString());
            fields.put("action", action.toString());
        }
        return server.store.create("resources", fields);
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        String route = req.method + " " + req.path;
        switch (route) {
            case "GET /resource/chaozhi.png":
            case "GET /resource/no_chaozhi.png":
                byte[] image;
                try (InputStream in = ToolRoutes.class.getResourceAsStream(req.path.substring("/resource/".length()))) {
                    image = in.readAllBytes();
                }
                AppServer.send(ex, 200, "image/png", image);
                return true;
            case "GET /live/common/resource":
                if (!MODULE.equals(req.params.get("module"))) return false;
                AppServer.send(ex, 200, AppServer.ok(resources()));
                return true;
            case "POST /api/app/answer/get":
                AppServer.send(ex, 200, answer(req.params.get("question")));
                return true;
            case "POST /live/meditation/create":
            case "GET /live/meditation/list":
            case "GET /live/psychology/user/record":
                break;
            default:
                return false;
        }
        String user = server.userOf(req);
        if (user == null) {
            AppServer.refuse(req, ex);
        } else if (route.equals("POST /live/meditation/create")) {
            AppServer.send(ex, 200, AppServer.ok(createMeditation(user, req.params)));
        } else if (route.equals("GET /live/meditation/list")) {
            JsonObject page = new JsonObject();
            List<JsonObject> all = server.store.list("meditations", "owner", user);
            page.add("list", page(all, req));
            page.addProperty("total", String.valueOf(all.size()));
            AppServer.send(ex, 200, AppServer.ok(page));
        } else {
            AppServer.send(ex, 200, AppServer.ok(page(server.store.list("psychology_records", "owner", user), req)));
        }
        return true;
    }

    /** The blocks hy, fw and gj, each with its entries as list, in the order stored. */
    private JsonObject resources() {
        JsonObject data = new JsonObject();
        for (JsonObject parent : server.store.list("resources", "p_id", "0")) {
            JsonObject block = parent.deepCopy();
            JsonArray list = new JsonArray();
            for (JsonObject child : server.store.list("resources", "p_id", parent.get("id").getAsString())) {
                String tag = child.get("tag").getAsString();
                if (IMAGES.contains(tag)) {
                    child = child.deepCopy();
                    child.addProperty("detail_img", server.url() + "/resource/" + tag + ".png");
                }
                list.add(child);
            }
            block.add("list", list);
            data.add(parent.get("tag").getAsString(), block);
        }
        return data;
    }

    /** Saves the session; answers the user's totals: sessions, seconds in all, and the day. */
    private JsonObject createMeditation(String user, Map<String, String> params) {
        LocalDateTime now = LocalDateTime.now();
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("owner", user);
        fields.put("type", params.get("type"));
        fields.put("duration", String.valueOf(Long.parseLong(params.get("duration"))));
        fields.put("created_at", now.format(TIME));
        fields.put("created_format", now.format(DAY_TIME));
        int mode = Integer.parseInt(params.get("type"));
        fields.put("type_format", mode >= 1 && mode <= MODES.length ? MODES[mode - 1] : "");
        server.store.create("meditations", fields);
        long total = 0;
        List<JsonObject> sessions = server.store.list("meditations", "owner", user);
        for (JsonObject session : sessions) total += session.get("duration").getAsLong();
        JsonObject data = new JsonObject();
        data.addProperty("result", true);
        data.addProperty("duration_sum", total);
        data.addProperty("count", sessions.size());
        data.addProperty("day_at_format", now.toLocalDate().toString());
        data.addProperty("theDuration", total);
        return data;
    }

    /** The page (1-based "page", "size" per page) of the objects, newest first. */
    private static JsonArray page(List<JsonObject> all, AppServer.Request req) {
        int page = Math.max(1, Integer.parseInt(req.params.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(req.params.getOrDefault("size", "20")));
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) list.add(all.get(i));
        return list;
    }

    /** The book's page for the question: its SHA-256 modulo the pages. */
    private static JsonObject answer(String question) {
        if (question == null || question.trim().isEmpty()) return bookError("请输入问题");
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(question.trim().getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        int page = Math.floorMod(((digest[0] & 0xff) << 8) | (digest[1] & 0xff), BOOK.length);
        JsonObject data = new JsonObject();
        data.addProperty("answerZh", BOOK[page][0]);
        data.addProperty("answerEn", BOOK[page][1]);
        data.addProperty("question", question);
        JsonObject body = new JsonObject();
        body.addProperty("ret", "0");
        body.addProperty("msg", "ok");
        body.add("data", data);
        return body;
    }

    private static JsonObject bookError(String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("ret", "1");
        body.addProperty("msg", msg);
        return body;
    }
}
