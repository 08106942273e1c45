// Part of the server stand-in (AppServer): the pay server (/order_app/...) and the VIP paths. The
// products, the pay channels and the VIP intro are the server's data; installations, orders and
// coupons are kept in the store. An order is created unpaid and nothing here pays it: only a
// caller of the store (a test) may set its "paid" field to "true". A user's VIP memberships
// (/vip/user/new/find/v2) are the VIP products of the user's paid orders, a year from the payment.
// While no Mine tab resources are kept in the store (another feature's), /live/common/resource
// (module qsjy_setup) answers this feature's entries: the VIP card (hy) and "my orders" (fw).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oms.mmc.util.AesUtil;

final class PayRoutes implements AppServer.Routes {
    private static final Gson GSON = new Gson();
    private static final String PREFIX = "/order_app/";
    /** The products: id, name, VIP sign (membership bought), amount, original amount. */
    private static final String[][] PRODUCTS = {
            {"chaozhi_vip", "超值会员（年卡）", "chaozhi", "198", "298"},
            {"default_vip", "会员（年卡）", "default", "98", "128"},
    };
    /** The pay channels of every app: id, mark, name. */
    private static final String[][] CHANNELS = {{"1", "alipay_app", "支付宝"}};

    private final AppServer server;

    PayRoutes(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        Map<String, String> p = params(req);
        String route = req.method + " " + req.path;
        if (route.equals("GET /vip/user/new/find/v2")) {
            AppServer.send(ex, 200, AppServer.ok(vipStates(p.get("user_id"))));
        } else if (route.equals("GET /live/vip/common/intro")) {
            JsonObject data = new JsonObject();
            data.add("chaozhi", intro("chaozhi", "超值会员", "chaozhi_vip"));
            data.add("default", intro("default", "会员", "default_vip"));
            AppServer.send(ex, 200, AppServer.ok(data));
        } else if (route.equals("GET /live/common/resource") && "qsjy_setup".equals(p.get("module"))
                && server.store.list("resources", "module", "qsjy_setup").isEmpty()) {
            AppServer.send(ex, 200, AppServer.ok(vipCard()));
        } else if (!req.path.startsWith(PREFIX)) {
            return false;
        } else if (route.equals("GET /order_app/unbind/records/count")) {
            JsonObject count = new JsonObject();
            count.addProperty("count", unbound(p.get("installation_id"), null).size());
            AppServer.send(ex, 200, count);
        } else if (route.equals("POST /order_app/bind/account") || route.equals("POST /order_app/bind/web")) {
            // The device's orders made without an account become the user's.
            List<JsonObject> orders = unbound(p.get("installation_id"), p.get("device_sn"));
            for (JsonObject order : orders) server.store.update("orders", order.get("id").getAsString(), Map.of("user_id", p.get("user_id")));
            JsonObject count = new JsonObject();
            count.addProperty("count", orders.size());
            AppServer.send(ex, 200, count);
        } else if (route.equals("GET /order_app/records") && "user".equals(p.get("entity_name")) && p.get("user_id") != null) {
            JsonObject result = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(userRecord(p.get("user_id")));
            result.add("list", list);
            AppServer.send(ex, 200, result);
        } else if (route.equals("POST /order_app/installations")) {
            AppServer.send(ex, 200, server.store.create("installations", p));
        } else if (route.equals("POST /order_app/orders")) {
            AppServer.send(ex, 200, createOrder(p));
        } else if (route.equals("GET /order_app/orders")) {
            AppServer.send(ex, 200, paidOrders(p));
        } else if (req.method.equals("GET") && req.path.startsWith(PREFIX + "orders/")) {
            JsonObject order = server.store.get("orders", req.path.substring((PREFIX + "orders/").length()));
            if (order == null) AppServer.send(ex, 404, AppServer.error("404", "订单不存在"));
            else AppServer.send(ex, 200, toOrder(order));
        } else if (req.method.equals("GET") && req.path.startsWith(PREFIX + "products/")) {
            String[] product = product(req.path.substring((PREFIX + "products/").length()));
            if (product == null) AppServer.send(ex, 404, AppServer.error("404", "产品不存在"));
            else AppServer.send(ex, 200, toProduct(product));
        } else if (req.method.equals("GET") && req.path.matches("/order_app/apps/[^/]+/channels")) {
            JsonArray list = new JsonArray();
            for (String[] c : CHANNELS) {
                JsonObject channel = new JsonObject();
                channel.addProperty("id", c[0]);
                channel.addProperty("mark", c[1]);
                channel.addProperty("name", c[2]);
                list.add(channel);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            AppServer.send(ex, 200, result);
        } else if (route.equals("GET /order_app/coupons")) {
            JsonArray list = new JsonArray();
            List<JsonObject> coupons = server.store.list("coupons", "user_id", p.get("user_id"));
            coupons.sort((a, b) -> a.get("expired_at").getAsString().compareTo(b.get("expired_at").getAsString()));
            for (JsonObject coupon : coupons) list.add(toCoupon(coupon));
            AppServer.send(ex, 200, list);
        } else if (route.equals("GET /order_app/pay/charge")) {
            JsonObject order = server.store.get("orders", p.get("order_id"));
            if (order == null) { AppServer.send(ex, 404, AppServer.error("404", "订单不存在")); return true; }
            // The signed order string a payment client is handed; paying it is the client's part.
            JsonObject parameters = new JsonObject();
            parameters.addProperty("string", "out_trade_no=" + order.get("id").getAsString()
                    + "&total_amount=" + order.get("amount").getAsString() + "&subject=" + order.get("subject").getAsString());
            JsonObject charge = new JsonObject();
            charge.addProperty("parameters", parameters.toString());
            AppServer.send(ex, 200, charge);
        } else {
            return false;
        }
        return true;
    }

    /** The query/form parameters, or those of the encrypted "ciphertext" (EncryptedParams). */
    private static Map<String, String> params(AppServer.Request req) {
        Map<String, String> p = new LinkedHashMap<>(req.params);
        String ciphertext = p.remove("ciphertext");
        String json = ciphertext == null ? null : AesUtil.decrypt(ciphertext);
        if (json != null) {
            for (Map.Entry<String, JsonElement> e : GSON.fromJson(json, JsonObject.class).entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        return p;
    }

    private static String[] product(String id) {
        for (String[] product : PRODUCTS) if (product[0].equals(id)) return product;
        return null;
    }

    private static JsonObject toProduct(String[] product) {
        JsonObject model = new JsonObject();
        model.addProperty("id", product[0]);
        model.addProperty("name", product[1]);
        model.addProperty("amount", Float.parseFloat(product[3]));
        model.addProperty("original_amount", Float.parseFloat(product[4]));
        model.addProperty("currency", "CNY");
        // A price below the original is a price adjustment the pay page shows as a discount.
        model.addProperty("price_adjustment", Float.parseFloat(product[3]) < Float.parseFloat(product[4]));
        return model;
    }

    private static JsonObject intro(String sign, String title, String productId) {
        JsonObject intro = new JsonObject();
        intro.addProperty("id", sign);
        intro.addProperty("sign", sign);
        intro.addProperty("title", title);
        intro.addProperty("product_id", productId);
        intro.addProperty("renew_product_id", productId);
        return intro;
    }

    /** Stores the order of the products sent (ids in the "products" JSON), unpaid; answers it. */
    private JsonObject createOrder(Map<String, String> p) {
        JsonArray sent = GSON.fromJson(p.get("products"), JsonArray.class);
        List<String> ids = new ArrayList<>();
        float amount = 0, original = 0;
        JsonObject parameters = new JsonObject();
        for (JsonElement e : sent) {
            String[] product = product(e.getAsJsonObject().get("id").getAsString());
            if (product == null) continue;
            ids.add(product[0]);
            JsonElement sentParameters = e.getAsJsonObject().get("parameters");
            if (sentParameters != null) parameters.add(product[0], sentParameters);
            amount += Float.parseFloat(product[3]);
            original += Float.parseFloat(product[4]);
        }
        JsonObject coupon = p.get("coupon_id") == null ? null : server.store.get("coupons", p.get("coupon_id"));
        if (coupon != null) amount = Math.max(0, amount - coupon.get("save").getAsFloat());
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("user_id", p.getOrDefault("user_id", ""));
        fields.put("device_sn", p.getOrDefault("visitor_id", ""));
        fields.put("module", p.getOrDefault("module", ""));
        fields.put("product_ids", String.join("-", ids));
        fields.put("parameters", parameters.toString());
        fields.put("subject", ids.isEmpty() ? "" : product(ids.get(0))[1]);
        fields.put("amount", String.valueOf(amount));
        fields.put("original_amount", String.valueOf(original));
        if (coupon != null) fields.put("coupon_id", coupon.get("id").getAsString());
        fields.put("paid", "false");
        fields.put("installation_id", p.getOrDefault("installation_id", ""));
        return toOrder(server.store.create("orders", fields));
    }

    /** An order as the app's PayOrderModel: order_id, amounts, paid flag, products, module. */
    private static JsonObject toOrder(JsonObject stored) {
        JsonObject order = new JsonObject();
        order.addProperty("order_id", stored.get("id").getAsString());
        order.addProperty("subject", stored.get("subject").getAsString());
        order.addProperty("amount", stored.get("amount").getAsFloat());
        order.addProperty("original_amount", stored.get("original_amount").getAsFloat());
        order.addProperty("currency", "CNY");
        boolean paid = Boolean.parseBoolean(stored.get("paid").getAsString());
        order.addProperty("paid", paid);
        if (paid) order.addProperty("paid_amount", stored.get("amount").getAsString());
        JsonArray products = new JsonArray();
        for (String id : stored.get("product_ids").getAsString().split("-")) {
            if (product(id) == null) continue;
            // The pivot: the parameters the product was ordered with.
            JsonObject product = toProduct(product(id));
            JsonObject pivot = new JsonObject();
            JsonElement sent = GSON.fromJson(stored.get("parameters").getAsString(), JsonObject.class).get(id);
            pivot.addProperty("params", sent == null ? "" : sent.getAsString());
            product.add("pivot", pivot);
            products.add(product);
        }
        JsonObject list = new JsonObject();
        list.add("list", products);
        order.add("products", list);
        JsonObject module = new JsonObject();
        module.addProperty("title", stored.get("module").getAsString());
        order.add("module", module);
        return order;
    }

    /** The user's paid orders of the given modules, a page at a time (page, size from 1). */
    private JsonObject paidOrders(Map<String, String> p) {
        List<String> modules = p.get("modules") == null ? null : Arrays.asList(p.get("modules").split(",\\s*"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject order : server.store.list("orders", "user_id", p.get("user_id"))) {
            boolean paid = Boolean.parseBoolean(order.get("paid").getAsString());
            if ("paid".equals(p.get("status")) && !paid) continue;
            if (modules != null && !modules.contains(order.get("module").getAsString())) continue;
            all.add(order);
        }
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("size", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(toOrder(all.get(i)));
        JsonObject meta = new JsonObject();
        meta.addProperty("total", all.size());
        meta.addProperty("per_page", size);
        meta.addProperty("current_page", page);
        meta.addProperty("last_page", Math.max(1, (all.size() + size - 1) / size));
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.add("meta", meta);
        return result;
    }

    /** The memberships of the user's paid VIP orders, each for a year from its payment. */
    private JsonArray vipStates(String userId) {
        JsonArray states = new JsonArray();
        for (JsonObject order : server.store.list("orders", "user_id", userId)) {
            if (!Boolean.parseBoolean(order.get("paid").getAsString())) continue;
            for (String id : order.get("product_ids").getAsString().split("-")) {
                String[] product = product(id);
                if (product == null) continue;
                // The payment time is the first time the server finds the order paid.
                if (order.get("paid_at") == null) {
                    server.store.update("orders", order.get("id").getAsString(),
                            Map.of("paid_at", String.valueOf(Instant.now().getEpochSecond())));
                }
                long start = order.get("paid_at").getAsLong();
                LocalDate end = Instant.ofEpochSecond(start).atZone(ZoneOffset.UTC).toLocalDate().plusYears(1);
                JsonObject state = new JsonObject();
                state.addProperty("user_id", userId);
                state.addProperty("group_id", order.get("id").getAsString());
                state.addProperty("sign", product[2]);
                state.addProperty("vip_name", product[1]);
                state.addProperty("start_timestamp", String.valueOf(start));
                state.addProperty("end_timestamp", String.valueOf(end.atStartOfDay(ZoneOffset.UTC).toEpochSecond()));
                state.addProperty("date", end.toString());
                states.add(state);
            }
        }
        return states;
    }

    /**
     * The orders made without an account on the installation (its id, or its device) or on the
     * device given.
     */
    private List<JsonObject> unbound(String installationId, String deviceSn) {
        JsonObject installation = installationId == null ? null : server.store.get("installations", installationId);
        String installed = installation == null || !installation.has("device_sn") ? null : installation.get("device_sn").getAsString();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : server.store.list("orders", "user_id", "")) {
            String device = order.has("device_sn") ? order.get("device_sn").getAsString() : "";
            String installedOn = order.has("installation_id") ? order.get("installation_id").getAsString() : "";
            if ((installationId != null && installationId.equals(installedOn)) || device.equals(installed) || device.equals(deviceSn)) orders.add(order);
        }
        return orders;
    }

    /** The user's own record (entity "user") with a service for each product of a paid order. */
    private JsonObject userRecord(String userId) {
        JsonObject record = new JsonObject();
        record.addProperty("id", "user-" + userId);
        record.addProperty("user_id", userId);
        record.addProperty("entity_name", "user");
        JsonArray services = new JsonArray();
        vipStates(userId);  // stamps the payment time of newly paid orders
        for (JsonObject order : server.store.list("orders", "user_id", userId)) {
            if (!Boolean.parseBoolean(order.get("paid").getAsString())) continue;
            for (String id : order.get("product_ids").getAsString().split("-")) {
                String[] product = product(id);
                if (product == null) continue;
                JsonObject service = new JsonObject();
                service.addProperty("order_id", order.get("id").getAsString());
                service.addProperty("record_id", "user-" + userId);
                service.addProperty("service_id", product[0]);
                service.addProperty("name", product[2]);
                service.addProperty("title", product[1]);
                service.addProperty("type", order.get("module").getAsString());
                JsonElement sent = GSON.fromJson(order.get("parameters").getAsString(), JsonObject.class).get(id);
                service.add("params", sent != null && sent.isJsonObject() ? sent : new JsonObject());
                service.addProperty("amount", order.get("amount").getAsString());
                service.addProperty("expired_at", Instant.ofEpochSecond(order.get("paid_at").getAsLong())
                        .atZone(ZoneOffset.UTC).plusYears(1).toEpochSecond());
                services.add(service);
            }
        }
        JsonObject list = new JsonObject();
        list.add("list", services);
        record.add("services", list);
        return record;
    }

    private static JsonObject toCoupon(JsonObject stored) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", stored.get("id").getAsString());
        coupon.addProperty("name", stored.get("name").getAsString());
        coupon.addProperty("code", stored.get("code").getAsString());
        coupon.addProperty("type", stored.has("type") ? stored.get("type").getAsString() : "save");
        coupon.addProperty("save", stored.get("save").getAsFloat());
        coupon.addProperty("expired_at", stored.get("expired_at").getAsString());
        // A saving coupon: saves at most its amount, usable from the stored least amount (else any).
        coupon.addProperty("max_save", stored.get("save").getAsFloat());
        JsonObject scope = new JsonObject();
        scope.addProperty("amount", stored.has("least") ? stored.get("least").getAsFloat() : 0);
        scope.addProperty("coupon_id", stored.get("id").getAsString());
        coupon.add("scope", scope);
        JsonArray modules = new JsonArray();
        JsonObject module = new JsonObject();
        module.addProperty("module_code", stored.has("module") ? stored.get("module").getAsString() : "vip");
        modules.add(module);
        coupon.add("module_scopes", modules);
        return coupon;
    }

    /**
     * The Mine tab's blocks of this feature: the VIP card (hy, one entry per VIP state, opening
     * module my_vip) and the orders entry of the service list (fw, opening module my_orders).
     */
    private static JsonObject vipCard() {
        String[][] blocks = {{"hy", "会员", "chaozhi", "超值会员", "my_vip", "no_chaozhi", "开通会员", "my_vip"},
                {"fw", "服务", "orders", "我的订单", "my_orders"}};
        JsonObject data = new JsonObject();
        for (String[] b : blocks) {
            JsonArray list = new JsonArray();
            for (int i = 2; i + 2 < b.length; i += 3) {
                JsonObject module = new JsonObject();
                module.addProperty("modulename", b[i + 2]);
                JsonObject action = new JsonObject();
                action.addProperty("action", "110");
                action.addProperty("actioncontent", module.toString());
                JsonObject entry = new JsonObject();
                entry.addProperty("id", b[i]);
                entry.addProperty("tag", b[i]);
                entry.addProperty("title", b[i + 1]);
                entry.addProperty("action", action.toString());
                list.add(entry);
            }
            JsonObject block = new JsonObject();
            block.addProperty("tag", b[0]);
            block.addProperty("title", b[1]);
            block.add("list", list);
            data.add(b[0], block);
        }
        return data;
    }
}
