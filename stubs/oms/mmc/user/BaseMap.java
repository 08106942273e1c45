// Stand-in for the MMC user library's oms.mmc.user map base: a serializable string-keyed map with
// typed reads, as PersonMap and RecordMap are stored (serialized) in the old user database.
package oms.mmc.user;

import java.io.Serializable;
import java.util.HashMap;

public class BaseMap extends HashMap<String, Object> implements Serializable {
    private static final long serialVersionUID = 1L;

    public String getString(String key, String defValue) {
        Object value = get(key);
        return value == null ? defValue : value.toString();
    }

    public boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public long getLong(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
