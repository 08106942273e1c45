// Part of the server stand-in (AppServer): the area picker's regions (/live/region/list), a small
// province -> city -> district table in the app's ProvinceData shape, wrapped in the envelope.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class RegionRoutes implements AppServer.Routes {
    /** Each row: province, then cities as "city:district,district,...". */
    private static final String[][] REGIONS = {
            {"北京市", "北京市:东城区,西城区,朝阳区,海淀区,丰台区"},
            {"上海市", "上海市:黄浦区,徐汇区,长宁区,静安区,浦东新区"},
            {"广东省", "广州市:越秀区,天河区,海珠区,白云区", "深圳市:福田区,罗湖区,南山区,宝安区"},
            {"浙江省", "杭州市:上城区,西湖区,拱墅区,滨江区", "宁波市:海曙区,江北区,鄞州区"},
            {"四川省", "成都市:锦江区,青羊区,武侯区,成华区"},
    };

    RegionRoutes(AppServer server) {
    }

    @Override
    public boolean handle(AppServer.Request req, HttpExchange ex) throws IOException {
        if (!req.method.equals("GET") || !req.path.equals("/live/region/list")) return false;
        JsonArray provinces = new JsonArray();
        for (String[] row : REGIONS) {
            JsonArray cities = new JsonArray();
            for (int i = 1; i < row.length; i++) {
                String[] parts = row[i].split(":");
                JsonArray areas = new JsonArray();
                for (String area : parts[1].split(",")) areas.add(area);
                JsonObject city = new JsonObject();
                city.addProperty("name", parts[0]);
                city.add("area", areas);
                cities.add(city);
            }
            JsonObject province = new JsonObject();
            province.addProperty("name", row[0]);
            province.add("city", cities);
            provinces.add(province);
        }
        AppServer.send(ex, 200, AppServer.ok(provinces));
        return true;
    }
}
