package com.velviria.app.core.coroutine.flow

import java.util.LinkedHashMap

// Access is guarded by synchronized(map)

/**
 * 只保留最近 N 个独特 Key 事件的 Buffer
 */
internal class LruBuffer<T>(val capacity: Int) {
    /**
     * Access order: a put or get moves that key to the end.
     */
    val map = LinkedHashMap<String, T>(capacity, 0.75f, true) // accessOrder=true: 访问保证最新
}
