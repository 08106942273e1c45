/*
 * Pairs an OkGo CacheMode with a duration in milliseconds: CacheForever uses IF_NONE_CACHE_REQUEST
 * with a duration the caller gives, while CacheToday uses VALID_FOR_TODAY with a duration of 0.
 */
package app.cache.policy

import com.lzy.okgo.cache.CacheMode

sealed class CacheStrategy(
    val cacheMode: CacheMode,
    val duration: Long,
) {
    /**
     * 按指定毫秒数缓存
     */
    class CacheForever(val milliseconds: Long) : CacheStrategy(CacheMode.IF_NONE_CACHE_REQUEST, milliseconds) {
        /**
         * Equality and hashing depend only on milliseconds, which is also what the base class
         * receives as duration.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheForever) return false

            return milliseconds == other.milliseconds
        }

        override fun hashCode(): Int {
            return milliseconds.hashCode()
        }

        override fun toString(): String {
            return "CacheForever(milliseconds=$milliseconds)"
        }
    }

    /**
     * 当天缓存有效
     */
    data object CacheToday : CacheStrategy(CacheMode.VALID_FOR_TODAY, 0)
}
