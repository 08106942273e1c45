// Part of the server stand-in (AppServer): the astro calendar tab. /algorithm/zhanxing/xingxiangrili
// answers the month of the date asked for (birthday, yyyy-MM...), each day with its sky events worked
// out from a simple mean-longitude model (circular orbits, Beijing noon to noon): the Moon or a planet
// entering a sign, new/full moon and the quarters; /algorithm/zhanxing/ocs/single/pan asked for the
// sky chart (optional_list ["1"]) answers the Sun, Moon and five planets at yunShiDateTime with their
// signs and equal houses from the Ascendant (other charts stay with HomeRoutes).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;

final class CalendarRoutes implements AppServer.Routes {
    /** key, name, mean longitude at J2000 (deg), daily motion (deg), orbit radius (AU); Earth last. */
    private static final Object[][] PLANETS = {
            {"merc", "水星", 252.25084, 4.09233880, 0.387098},
            {"venu", "金星", 181.97973, 1.60213047, 0.723332},
            {"mars", "火星", 355.45332, 0.52403304, 1.523679},
            {"jupi", "木星", 34.40438, 0.08308676, 5.2026},
            {"satu", "土星", 49.94432, 0.03346063, 9.5549},
            {"earth", "地球", 100.46435, 0.98560910, 1.0}};

    CalendarRoutes(AppServer server) {
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        if (!req.method.equals("GET")) return false;
        if (req.path.equals("/algorithm/zhanxing/xingxiangrili")) {
            AppServer.send(ex, 200, month(YearMonth.parse(req.params.getOrDefault("birthday", "").substring(0, 7))));
            return true;
        }
        if (req.path.equals("/algorithm/zhanxing/ocs/single/pan") && req.params.getOrDefault("optional_list", "").contains("\"1\"")) {
            LocalDateTime at = HomeRoutes.birth(req.params.get("yunShiDateTime"));
            JsonObject data = new JsonObject();
            data.add("tianXiangPan", sky(at == null ? LocalDateTime.now() : at));
            AppServer.send(ex, 200, AppServer.ok(data));
            return true;
        }
        return false;
    }

    /** Geocentric ecliptic longitudes (deg) at the moment: Sun, Moon, Mercury .. Saturn, Ascendant. */
    static double[] longitudes(LocalDateTime beijing) {
        double[] sma = HomeRoutes.longitudes(beijing);
        double d = (beijing.toEpochSecond(java.time.ZoneOffset.ofHours(8)) - 946728000L) / 86400.0;
        double[] lon = new double[8];
        lon[0] = sma[0];
        lon[1] = sma[1];
        double le = Math.toRadians((double) PLANETS[5][2] + (double) PLANETS[5][3] * d);
        for (int i = 0; i < 5; i++) {
            double l = Math.toRadians((double) PLANETS[i][2] + (double) PLANETS[i][3] * d), a = (double) PLANETS[i][4];
            lon[i + 2] = Math.toDegrees(Math.atan2(a * Math.sin(l) - Math.sin(le), a * Math.cos(l) - Math.cos(le)));
        }
        lon[7] = sma[2];
        return lon;
    }

    private static JsonObject sky(LocalDateTime at) {
        double[] lon = longitudes(at);
        String[][] names = {{"sun", "太阳"}, {"moon", "月亮"}, {"merc", "水星"}, {"venu", "金星"}, {"mars", "火星"}, {"jupi", "木星"}, {"satu", "土星"}};
        JsonArray list = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            int sign = HomeRoutes.signIndex(lon[i]);
            double norm = ((lon[i] % 360) + 360) % 360;
            int house = (int) Math.floor((((lon[i] - lon[7]) % 360) + 360) % 360 / 30) + 1;
            JsonObject planet = new JsonObject();
            planet.addProperty("planet_key", names[i][0]);
            planet.addProperty("planet", names[i][1]);
            planet.addProperty("planet_id", String.valueOf(i));
            planet.addProperty("constellation", HomeRoutes.SIGNS[sign] + "座");
            planet.addProperty("constellation_id", String.valueOf(sign + 1));
            planet.addProperty("degree", String.format("%.2f", norm - sign * 30));
            planet.addProperty("gong_id", String.valueOf(house));
            planet.addProperty("gong_name", house + "宫");
            list.add(planet);
        }
        JsonObject pan = new JsonObject();
        pan.add("ben_ming", list);
        pan.add("twelve_gong", new JsonArray());
        return pan;
    }

    /** The month's days (raw StarCalendarData: riLiInfo), each with the events from its noon to the next. */
    private static JsonObject month(YearMonth month) {
        String[] planetNames = {"太阳", "月亮", "水星", "金星", "火星", "木星", "土星"};
        JsonArray days = new JsonArray();
        for (int dayOfMonth = 1; dayOfMonth <= month.lengthOfMonth(); dayOfMonth++) {
            LocalDate day = month.atDay(dayOfMonth);
            double[] from = longitudes(day.atTime(12, 0)), to = longitudes(day.plusDays(1).atTime(12, 0));
            JsonArray events = new JsonArray();
            String mark = null;
            double e0 = norm(from[1] - from[0]), e1 = norm(to[1] - to[0]);
            String[] phases = {"新月", "上弦月", "满月", "下弦月"};
            for (int q = 0; q < 4; q++) {
                if (norm(e0 - q * 90) > 270 && norm(e1 - q * 90) < 90) {
                    mark = phases[q];
                    events.add(event(q == 0 ? "newMoon" : q == 2 ? "allMoon" : "moonPhase", phases[q]));
                }
            }
            for (int i = 0; i < planetNames.length; i++) {
                int s0 = HomeRoutes.signIndex(from[i]), s1 = HomeRoutes.signIndex(to[i]);
                if (s0 == s1) continue;
                String text = planetNames[i] + "进入" + HomeRoutes.SIGNS[s1] + "座";
                events.add(event(i == 1 ? "moonToConstellation" : "planetToConstellation", text));
                if (mark == null && i != 1) mark = planetNames[i].substring(0, 1) + "入" + HomeRoutes.SIGNS[s1];
            }
            JsonObject info = new JsonObject();
            info.addProperty("year", day.getYear());
            info.addProperty("month", day.getMonthValue());
            info.addProperty("day", dayOfMonth);
            if (mark != null) info.addProperty("mark", mark);
            info.addProperty("start", day.toString());
            info.add("xingXiang", events);
            days.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("riLiInfo", days);
        return data;
    }

    private static double norm(double degrees) {
        return ((degrees % 360) + 360) % 360;
    }

    private static JsonObject event(String key, String value) {
        JsonObject event = new JsonObject();
        event.addProperty("key", key);
        event.addProperty("value", value);
        return event;
    }
}
