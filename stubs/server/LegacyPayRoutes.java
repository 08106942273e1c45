// Part of the server stand-in (AppServer): the legacy pay server of oms.mmc.pay (Volley, form field
// "content" or values in headers, {"status","content","msg"} answers). It keeps the goods (GOODS,
// by server id / pay point), the orders the app adds ("legacy_orders", unpaid: no payment client
// pays here) and each user's prizes ("prizes", added with addPrize). Order contents are signed
// SHA1withRSA with a key pair made at start; the app checks them against the real pay server's key
// (kotlin.reflect.p_2), so it refuses them and hands no payment client the order.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LegacyPayRoutes implements AppServer.Routes {
    /** Server id (pay point), name, content, price. */
    private static final String[][] GOODS = {
            {"100001", "八字精批", "一生运势详批", "38.00"},
            {"100002", "流年运程", "本年运势详解", "18.00"},
    };
    private static final KeyPair KEYS = keys();
    private final AppServer server;

    LegacyPayRoutes(AppServer server) {
        this.server = server;
    }

    /** Gives the user a prize (coupon) worth value yuan, unused (prizestatus 0). */
    public static JsonObject addPrize(AppServer server, String userId, String name, String value, String overTime) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("userid", userId);
        fields.put("prizename", name);
        fields.put("num", value);
        fields.put("overtime", overTime);
        fields.put("prizestatus", "0");
        fields.put("price_type", "1");
        JsonObject prize = server.store.create("prizes", fields);
        prize.addProperty("prizeid", prize.get("id").getAsString());
        return prize;
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        if (req.method.equals("GET") && req.path.equals("/v2/Prize_getProductList")) { prizes(req, ex); return true; }
        if (!req.method.equals("POST")) return false;
        switch (req.path) {
            case "/api/Order_getOnlineGoodInfo":
            case "/v2/Order_getGoodInfo": goodInfo(req, ex); return true;
            case "/api/Order_addOrder": addOrder(req, ex); return true;
            case "/api/Weixin_checkOrder":
            case "/api/Weixin_checkOrderV3": checkOrder(req, ex); return true;
            case "/v2/Prize_editStatus": editPrize(req, ex); return true;
            default: return false;
        }
    }

    /** The goods of the pay point (online order) or server id, priced less the chosen prize. */
    private void goodInfo(AppServer.Request req, HttpExchange ex) throws IOException {
        JsonObject body = JsonParser.parseString(req.params.getOrDefault("content", "{}")).getAsJsonObject();
        JsonArray ids = body.has("pay_point") ? body.getAsJsonArray("pay_point") : body.getAsJsonArray("server_ids");
        String[] goods = goods(ids == null || ids.isEmpty() ? null : ids.get(0).getAsString());
        if (goods == null) { answer(ex, 0, null, "没有该商品"); return; }
        JsonObject info = new JsonObject();
        info.addProperty("server_id", goods[0]);
        info.addProperty("product_name", goods[1]);
        info.addProperty("product_content", goods[2]);
        info.addProperty("product_num", "1");
        info.addProperty("price_original", goods[3]);
        JsonObject prize = body.has("prize_id") ? server.store.get("prizes", body.get("prize_id").getAsString()) : null;
        if (prize != null) info.addProperty("price_discount", price(goods[3], prize));
        answer(ex, 1, info.toString(), "");
    }

    /** Keeps the order, unpaid, and answers its signed content for the chosen payment client. */
    private void addOrder(AppServer.Request req, HttpExchange ex) throws IOException {
        JsonObject body = JsonParser.parseString(req.params.getOrDefault("content", "{}")).getAsJsonObject();
        String[] goods = goods(body.has("serverid") ? body.get("serverid").getAsString() : null);
        if (goods == null) { answer(ex, 0, null, "没有该商品"); return; }
        JsonObject prize = body.has("prizeid") ? server.store.get("prizes", body.get("prizeid").getAsString()) : null;
        Map<String, String> fields = new LinkedHashMap<>();
        for (String key : new String[] {"productid", "serverid", "paymodeid", "username", "devicesn", "prizeid", "online_order_id"}) {
            if (body.has(key)) fields.put(key, body.get(key).getAsString());
        }
        fields.put("price", prize == null ? goods[3] : price(goods[3], prize));
        fields.put("status", "unpaid");
        JsonObject order = server.store.create("legacy_orders", fields);
        String orderId = order.get("id").getAsString();
        JsonObject content = new JsonObject();
        content.addProperty("orderid", orderId);
        content.addProperty("orderId", orderId);
        content.addProperty("alipaycontent", "out_trade_no=" + orderId + "&subject=" + goods[1] + "&total_fee=" + fields.get("price"));
        JsonObject wx = new JsonObject();
        wx.addProperty("retcode", 0);
        wx.addProperty("prepayid", "wx" + orderId);
        wx.addProperty("noncestr", orderId);
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("sign", orderId);
        content.addProperty("wxcontent", wx.toString());
        content.addProperty("tn", orderId);
        content.addProperty("mode", "00");
        String encoded = Base64.getEncoder().encodeToString(content.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject signed = new JsonObject();
        signed.addProperty("content", encoded);
        signed.addProperty("sign", sign(encoded));
        AppServer.send(ex, 200, signed);
    }

    /** status 1 when the order (header ordersn) is paid. */
    private void checkOrder(AppServer.Request req, HttpExchange ex) throws IOException {
        JsonObject order = server.store.get("legacy_orders", req.headers.getOrDefault("ordersn", ""));
        boolean paid = order != null && order.get("status").getAsString().equals("paid");
        answer(ex, paid ? 1 : 0, null, paid ? "" : "订单未支付");
    }

    /** The user's unused prizes (headers userid, page), one page of 20. */
    private void prizes(AppServer.Request req, HttpExchange ex) throws IOException {
        List<JsonObject> prizes = server.store.list("prizes", "userid", req.headers.getOrDefault("userid", ""));
        prizes.removeIf(p -> !p.get("prizestatus").getAsString().equals("0"));
        int page = Math.max(1, Integer.parseInt(req.headers.getOrDefault("page", "1")));
        JsonArray lists = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(prizes.size(), page * 20); i++) lists.add(prizes.get(i));
        JsonObject content = new JsonObject();
        content.addProperty("current_page", page);
        content.addProperty("total_page", (prizes.size() + 19) / 20);
        content.add("lists", lists);
        answer(ex, 1, content.toString(), "");
    }

    /** Marks the prize (header prizeid) used. */
    private void editPrize(AppServer.Request req, HttpExchange ex) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("prizestatus", "1");
        JsonObject prize = server.store.update("prizes", req.headers.getOrDefault("prizeid", ""), fields);
        answer(ex, prize == null ? 0 : 1, null, prize == null ? "没有该优惠券" : "");
    }

    private static String[] goods(String serverId) {
        for (String[] goods : GOODS) if (goods[0].equals(serverId)) return goods;
        return null;
    }

    private static String price(String price, JsonObject prize) {
        BigDecimal left = new BigDecimal(price).subtract(new BigDecimal(prize.get("num").getAsString()));
        return left.max(BigDecimal.ZERO).setScale(2).toPlainString();
    }

    private static void answer(HttpExchange ex, int status, String content, String msg) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        if (content != null) body.addProperty("content", content);
        body.addProperty("msg", msg);
        AppServer.send(ex, 200, body);
    }

    private static String sign(String content) {
        try {
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(KEYS.getPrivate());
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair keys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
