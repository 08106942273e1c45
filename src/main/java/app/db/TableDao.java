/*
 * Keeps rows in a ConcurrentHashMap by string key, with get, replace and a delete that accepts
 * only two where clauses. Nothing is persisted, so rows last only as long as the process.
 */
package app.db;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A table of rows under a unique "key" column, kept for the life of the process.
 */
public class TableDao<V> {
    protected final ConcurrentHashMap<String, V> rows = new ConcurrentHashMap<>();

    public V get(String key) {
        // A null key returns null here, because ConcurrentHashMap throws on null keys; replace
        // drops null keys and null rows for the same reason.
        return key == null ? null : rows.get(key);
    }

    public void replace(String key, V row) {
        if (key != null && row != null) rows.put(key, row);
    }

    /**
     * Deletes the rows that match: a null clause matches every row, "key=?" the row whose key is
     * whereArgs[0]. Returns how many went.
     */
    public int delete(String whereClause, String[] whereArgs) {
        if (whereClause == null) {
            int count = rows.size();
            rows.clear();
            return count;
        }
        // Spaces are stripped before the comparison, so "key = ?" also matches; any other clause,
        // or anything but exactly one argument, throws.
        if (!"key=?".equals(whereClause.replace(" ", "")) || whereArgs == null || whereArgs.length != 1) {
            throw new IllegalArgumentException("unsupported where clause: " + whereClause);
        }
        return rows.remove(whereArgs[0]) != null ? 1 : 0;
    }
}
