/*
 * Stores each cached answer's save time, body and content type by request cache key in the
 * in-memory map inherited from TableDao. Holder supplies one shared instance, built when Holder is
 * first used.
 */
package app.db;

/**
 * The HTTP cache: the raw body of each cached answer under its request's cache key.
 */
public final class CacheDao extends TableDao<CacheDao.Entry> {

    public static final class Holder {
        public static final CacheDao instance = new CacheDao();
    }

    public static final class Entry {
        /** When it was saved (ms). */
        public final long saveTime;
        public final byte[] body;
        public final String contentType;

        public Entry(long saveTime, byte[] body, String contentType) {
            this.saveTime = saveTime;
            this.body = body;
            this.contentType = contentType;
        }
    }
}
