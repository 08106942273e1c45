// Part of the server stand-in (AppServer): the home tab's horoscope and the stored app resources.
// /algorithm/zhanxing/ocs/single/pan answers the natal chart's Sun, Moon and Ascendant signs worked
// out from the birthday (yyyyMMddHHmmss, taken as Beijing time and place: the place names the app
// sends carry no coordinates); /algorithm/zhanxing/zhunxingzuo/pan answers today's fortune, scores
// made from a hash of today's date and the birthday; /live/common/resource lists the resources kept
// in the store ("resources": module, type, key of the slot, children by p_id, ordered by sort).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

public final class HomeRoutes implements AppServer.Routes {
    public static final String[] SIGNS = {"白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手", "摩羯", "水瓶", "双鱼"};
    private static final String[][] PLANETS = {{"Sun", "太阳", "0"}, {"Moon", "月亮", "1"}, {"Asc", "上升", "10"}};
    private static final double LATITUDE = 39.9, LONGITUDE = 116.4;

    private final AppServer server;

    HomeRoutes(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        if (!req.method.equals("GET")) return false;
        switch (req.path) {
            case "/algorithm/zhanxing/ocs/single/pan":
                AppServer.send(ex, 200, AppServer.ok(singlePan(birth(req.params.get("birthday")))));
                return true;
            case "/algorithm/zhanxing/zhunxingzuo/pan":
                AppServer.send(ex, 200, AppServer.ok(dailyPan(req.params.get("birthday"), LocalDate.now())));
                return true;
            case "/live/common/resource":
                AppServer.send(ex, 200, AppServer.ok(resources(req.params.get("module"), req.params.get("type"))));
                return true;
            default:
                return false;
        }
    }

    /** The birth moment (Beijing time) of a yyyyMMddHHmm[ss] date; null when there is none. */
    public static LocalDateTime birth(String birthday) {
        if (birthday == null || birthday.length() < 12) return null;
        try {
            return LocalDateTime.parse(birthday.substring(0, 12), DateTimeFormatter.ofPattern("yyyyMMddHHmm"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The ecliptic longitudes (degrees) of the Sun, the Moon and the Ascendant at the moment. */
    public static double[] longitudes(LocalDateTime beijing) {
        double d = (beijing.toEpochSecond(ZoneOffset.ofHours(8)) - 946728000L) / 86400.0; // days from J2000.0
        double g = Math.toRadians(357.528 + 0.9856003 * d);
        double sun = 280.460 + 0.9856474 * d + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g);
        double moon = 218.316 + 13.176396 * d + 6.289 * Math.sin(Math.toRadians(134.963 + 13.064993 * d));
        double ramc = Math.toRadians(280.46061837 + 360.98564736629 * d + LONGITUDE);
        double eps = Math.toRadians(23.4393), phi = Math.toRadians(LATITUDE);
        double asc = Math.toDegrees(Math.atan2(Math.cos(ramc), -(Math.sin(ramc) * Math.cos(eps) + Math.tan(phi) * Math.sin(eps))));
        return new double[] {sun, moon, asc};
    }

    public static int signIndex(double longitude) {
        return (int) Math.floor(((longitude % 360) + 360) % 360 / 30) % 12;
    }

    private static JsonObject singlePan(LocalDateTime birth) {
        JsonArray benMing = new JsonArray();
        if (birth != null) {
            double[] lon = longitudes(birth);
            for (int i = 0; i < PLANETS.length; i++) {
                int sign = signIndex(lon[i]);
                double norm = ((lon[i] % 360) + 360) % 360;
                JsonObject planet = new JsonObject();
                planet.addProperty("planet_key", PLANETS[i][0]);
                planet.addProperty("planet", PLANETS[i][1]);
                planet.addProperty("planet_id", PLANETS[i][2]);
                planet.addProperty("constellation", SIGNS[sign]);
                planet.addProperty("constellation_id", String.valueOf(sign + 1));
                planet.addProperty("degree", String.format("%.2f", norm - sign * 30));
                benMing.add(planet);
            }
        }
        JsonObject pan = new JsonObject();
        pan.add("ben_ming", benMing);
        JsonObject data = new JsonObject();
        data.add("benMingPan", pan);
        return data;
    }

    /** Today's scores (general, love, wealth, career): from a hash of the date and the birth moment, each 40..99. */
    public static int[] scores(String birthday, LocalDate day) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((day + "/" + birth(birthday)).getBytes(StandardCharsets.UTF_8));
            int[] s = new int[4];
            for (int i = 0; i < 4; i++) s[i] = 40 + (h[i] & 0xff) % 60;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String level(int score) {
        return score >= 85 ? "极佳" : score >= 70 ? "不错" : score >= 55 ? "平稳" : "欠佳";
    }

    private static JsonObject dailyPan(String birthday, LocalDate day) {
        int[] s = scores(birthday, day);
        LocalDateTime birth = birth(birthday);
        String sign = birth == null ? null : SIGNS[signIndex(longitudes(birth)[0])];
        JsonObject today = new JsonObject();
        today.addProperty("generalScore", String.valueOf(s[0]));
        today.addProperty("emotionScore", String.valueOf(s[1]));
        today.addProperty("wealthScore", String.valueOf(s[2]));
        today.addProperty("careerScore", String.valueOf(s[3]));
        if (sign != null) today.addProperty("xingzuo", sign + "座");
        today.addProperty("general", (sign == null ? "" : sign + "座") + "今日整体运势" + level(s[0]) + "，感情" + level(s[1])
                + "，财运" + level(s[2]) + "，事业" + level(s[3]) + "。");
        today.addProperty("yunShiTime", day.toString());
        JsonObject yunShi = new JsonObject();
        yunShi.add("todayYunShi", today);
        JsonObject data = new JsonObject();
        data.add("dayYunShi", yunShi);
        return data;
    }

    /** The module's stored resources of the type: each top one under its key, its children as list. */
    private JsonObject resources(String module, String type) {
        JsonObject data = new JsonObject();
        for (JsonObject top : server.store.list("resources", "module", module)) {
            if (type != null && top.has("type") && !type.equals(top.get("type").getAsString())) continue;
            if (top.has("p_id") && !"0".equals(top.get("p_id").getAsString())) continue;
            JsonObject slot = top.deepCopy();
            JsonArray children = new JsonArray();
            List<JsonObject> list = server.store.list("resources", "p_id", top.get("id").getAsString());
            list.sort((a, b) -> Integer.compare(sort(a), sort(b)));
            for (JsonObject child : list) children.add(child);
            slot.add("list", children);
            data.add(top.has("key") ? top.get("key").getAsString() : top.get("id").getAsString(), slot);
        }
        return data;
    }

    private static int sort(JsonObject resource) {
        return resource.has("sort") ? Integer.parseInt(resource.get("sort").getAsString()) : 0;
    }
}
