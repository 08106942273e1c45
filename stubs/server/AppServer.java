// Stand-in for the app's servers (login at api.service.example, the app API, remote config), for
// tests and local runs: a small HTTP server (JDK com.sun.net.httpserver) on localhost. Point the
// app at it with -Dheartlandx.server=http://127.0.0.1:<port> (app.http.HostOverride).
// It does the real work in memory: issues SMS codes (printed) and accepts only those, logs users
// in with tokens, keeps their profiles, keeps the remote config, and checks the HMAC signature the
// app puts on its calls (com.talvavan.pay.http.PayHttpApi.signHeaders) with the same key and secret.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import oms.mmc.util.AesUtil;

public final class AppServer {
    /** The HMAC key and secret the app must sign with (PayHttpApi.accessKey / hmacSecret). */
    public static final String ACCESS_KEY = System.getProperty("heartlandx.hmac.key", "heartlandx");
    public static final String HMAC_SECRET = System.getProperty("heartlandx.hmac.secret", "heartlandx-local-secret");
    /** The business codes of an expired login (AuthExpiredInterceptor logs out on them). */
    public static final String CODE_TOKEN_EXPIRED = "300114";

    private static final Gson GSON = new Gson();
    private static final Pattern AUTH = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private volatile String lastSmsCode;
    /** Users, one per phone; each user's id is also its user_center_id. */
    public final Store store = new Store();
    /** The paths of each feature, one class each: the profile ("buddy") records, ... */
    final List<Routes> features = List.of(new CalendarRoutes(this), new RecordRoutes(this), new AnniversaryRoutes(this), new ToolRoutes(this),
            new HomeRoutes(this), new RegionRoutes(this), new DiaryRoutes(this), new PayRoutes(this), new WebRoutes(this), new CoupleRoutes(this), new AdRoutes(this), new LegacyPayRoutes(this), new MediaRoutes(this));

    /** The paths of one feature. */
    interface Routes {
        /** Answers the request when it is one of this feature's paths; false otherwise. */
        boolean handle(Request req, HttpExchange ex) throws IOException;
    }
    /** The requests being answered now (the tests wait while any is). */
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    public int inFlight() {
        return inFlight.get();
    }

    /** The remote config (OnlineConfig): key to string value. */
    public final Map<String, String> config = new ConcurrentHashMap<>();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", ex -> {
            inFlight.incrementAndGet();
            try {
                handle(ex);
            } finally {
                inFlight.decrementAndGet();
            }
        });
        http.start();
    }

    /** Starts on the port (0 for a free one). */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[AppServer] listening on " + server.url()
                + "  (run the app with -Dheartlandx.server=" + server.url() + ")");
    }

    /** The last code sent to the phone (as printed). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The code printed last, for whichever phone. */
    public String lastSmsCode() {
        return lastSmsCode;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request req = new Request(ex);
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            if (req.headers.containsKey("authorization") && !signatureValid(req)) {
                send(ex, 401, error("401", "签名错误"));
                return;
            }
            switch (route) {
                case "POST /auth/sms": sendSms(req, ex); break;
                case "POST /auth/user/quick": quickLogin(req, ex); break;
                case "GET /auth/user": userInfo(req, ex, false); break;
                case "POST /auth/user": userInfo(req, ex, true); break;
                case "GET /v2/app/parameter": send(ex, 200, GSON.toJsonTree(config)); break;
                case "POST /live/user/event/report":
                    store.create("events", req.params);
                    send(ex, 200, ok(null));
                    break;
                default:
                    for (Routes routes : features) if (routes.handle(req, ex)) return;
                    send(ex, 404, error("404", "no such path: " + route));
            }
        } catch (RuntimeException e) {
            send(ex, 500, error("500", String.valueOf(e)));
        }
    }

    // ---- login ----

    private void sendSms(Request req, HttpExchange ex) throws IOException {
        if (!req.signed) { send(ex, 401, error("401", "缺少签名")); return; }
        String phone = phoneOf(req);
        if (phone == null) { send(ex, 400, error("304001", "手机号错误")); return; }
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        lastSmsCode = code;
        System.out.println("[AppServer] SMS code for " + phone + ": " + code);
        send(ex, 200, ok(null));
    }

    private void quickLogin(Request req, HttpExchange ex) throws IOException {
        if (!req.signed) { send(ex, 401, error("401", "缺少签名")); return; }
        String phone = phoneOf(req);
        String code = req.params.get("code");
        if (phone == null || code == null || !smsCodes.remove(phone, code)) {
            send(ex, 400, error("304025", "验证码错误"));
            return;
        }
        JsonObject user = store.find("users", "phone", phone);
        if (user == null) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("phone", phone);
            user = store.create("users", fields);
            user.addProperty("user_center_id", user.get("id").getAsString());
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        data.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("expire_in", 7 * 24 * 3600);
        data.add("scope", new com.google.gson.JsonArray());
        send(ex, 200, ok(data));
    }

    /** The id of the user whose token the request carries; null without a known token. */
    String userOf(Request req) {
        String token = req.headers.getOrDefault("access-token", req.headers.get("x-access-token"));
        return token == null ? null : tokens.get(token);
    }

    /**
     * Refuses a request without a known user (401): an unknown token is an expired login (300114,
     * which logs the app out); no token at all is a guest, asked to log in.
     */
    static void refuse(Request req, HttpExchange ex) throws IOException {
        String token = req.headers.getOrDefault("access-token", req.headers.get("x-access-token"));
        send(ex, 401, token != null && !token.isEmpty() ? error(CODE_TOKEN_EXPIRED, "登录已过期，请重新登录") : error("401", "请先登录"));
    }

    /** The user of the token the request carries; without a known token the request is refused. */
    private void userInfo(Request req, HttpExchange ex, boolean update) throws IOException {
        String userId = userOf(req);
        JsonObject user = userId == null ? null : store.get("users", userId);
        if (user == null) {
            refuse(req, ex);
            return;
        }
        if (update) store.update("users", userId, req.params);
        send(ex, 200, ok(user));
    }

    private static String phoneOf(Request req) {
        String ciphertext = req.params.get("ciphertext");
        String json = ciphertext == null ? null : AesUtil.decrypt(ciphertext);
        if (json == null) return null;
        JsonElement phone = GSON.fromJson(json, JsonObject.class).get("phone");
        return phone == null ? null : phone.getAsString();
    }

    // ---- signature (PayHttpApi.signHeaders) ----

    /** HMAC-SHA1 over "date: <Date>\n<METHOD> <path> HTTP/1.1" with the shared secret, as hex. */
    public static String sign(String date, String method, String path) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(HMAC_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(("date: " + date + "\n" + method + " " + path + " HTTP/1.1").getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean signatureValid(Request req) {
        Map<String, String> auth = new LinkedHashMap<>();
        Matcher m = AUTH.matcher(req.headers.get("authorization"));
        while (m.find()) auth.put(m.group(1), m.group(2));
        String date = req.headers.get("date");
        String expected = date == null ? null : sign(date, req.method, req.path);
        req.signed = ACCESS_KEY.equals(auth.get("username")) && expected != null && expected.equalsIgnoreCase(auth.get("signature"));
        return req.signed;
    }

    // ---- answers ----

    /** The app's envelope: {"code":200,"msg":"ok","data":...}. */
    public static JsonObject ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("msg", "ok");
        if (data != null) body.add("data", data);
        return body;
    }

    public static JsonObject error(String code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return body;
    }

    static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with the bytes as the given content type. */
    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: method, path, lower-cased headers, and the query and form parameters. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        boolean signed;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.US), v.get(0)));
            parse(ex.getRequestURI().getRawQuery());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * In-memory collections of JSON objects under generated ids ("1", "2", ...), for the feature
     * paths to keep what the app saves, list it back and delete it.
     */
    public static final class Store {
        private final AtomicLong ids = new AtomicLong();
        private final Map<String, Map<String, JsonObject>> collections = new ConcurrentHashMap<>();

        private Map<String, JsonObject> of(String collection) {
            return collections.computeIfAbsent(collection, k -> new ConcurrentHashMap<>());
        }

        /** Saves the fields as a new object with a new "id"; returns it. */
        public JsonObject create(String collection, Map<String, String> fields) {
            String id = String.valueOf(ids.incrementAndGet());
            JsonObject object = new JsonObject();
            object.addProperty("id", id);
            fields.forEach(object::addProperty);
            of(collection).put(id, object);
            return object;
        }

        public JsonObject get(String collection, String id) {
            return of(collection).get(id);
        }

        /** Sets the given fields on the object; null when there is no such object. */
        public JsonObject update(String collection, String id, Map<String, String> fields) {
            JsonObject object = get(collection, id);
            if (object != null) fields.forEach(object::addProperty);
            return object;
        }

        public boolean delete(String collection, String id) {
            return of(collection).remove(id) != null;
        }

        /** The objects whose field equals value (all of them when field is null), oldest first. */
        public List<JsonObject> list(String collection, String field, String value) {
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject object : of(collection).values()) {
                JsonElement e = field == null ? null : object.get(field);
                if (field == null || (e != null && e.getAsString().equals(value))) result.add(object);
            }
            result.sort((a, b) -> Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong()));
            return result;
        }

        public JsonObject find(String collection, String field, String value) {
            List<JsonObject> found = list(collection, field, value);
            return found.isEmpty() ? null : found.get(0);
        }
    }
}
