/*
 * Keeps only the latest pending value for each key. A launched producer collects upstream, stores
 * each value in the shared LRU map under its key and signals. The collecting coroutine drains
 * entries oldest first and emits them. It stops once the map is empty and the signal channel is
 * closed.
 */
package com.velviria.app.core.coroutine.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * DistinctBy 的有界版本 - 使用固定大小的 Map 跟踪，LRU，减少最终emit
 *
 */
fun <T> Flow<T>.distinctBufferBy(getKey: (T) -> String): Flow<T> = flow {
    // At most 64 keys wait at once; a 65th distinct key evicts the key written least recently.
    val buffer = LruBuffer<T>(64)

    val signal = Channel<Unit>(Channel.CONFLATED)

    // 单一 coroutineScope：上游由 launch 驱动，emit 由当前协程执行；
    // flow 收集结束时 finally 关闭 signal 让 消费者 循环退出，coroutineScope 自动等待 producer、join 完成
    coroutineScope {
        launch {
            try {
                this@distinctBufferBy.collect { item ->
                    val key = getKey(item)
                    synchronized(buffer.map) {
                        // Putting an existing key replaces its pending value and, with access
                        // order, moves it to the end.
                        buffer.map[key] = item
                        if (buffer.map.size > buffer.capacity) {
                            buffer.map.remove(buffer.map.keys.first())
                        }
                    }
                    // The channel is conflated, so many puts during a slow emit leave one wake-up;
                    // the drain loop empties the whole map anyway.
                    signal.trySend(Unit)
                }
            } finally {
                signal.close()
            }
        }
        while (true) {
            val item = synchronized(buffer.map) {
                val iter = buffer.map.entries.iterator()
                if (iter.hasNext()) {
                    iter.next().also { iter.remove() }.value
                } else null
            }
            when {
                item != null -> emit(item)
                // This is reached only when the map is empty, so every stored item is emitted
                // before the loop breaks.
                signal.receiveCatching().isClosed -> break
            }
        }
    }
}
