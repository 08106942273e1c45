/*
 * Case 3 copies every filled slot of a grouped slot table into map, removing keys whose values are
 * empty. It returns map, or null when map ends up empty; any other id returns null. The metadata
 * words in array are scanned one long at a time, and the low byte of each word gives one slot. A
 * filled slot's key and value are read from keys and array2 at the same slot number.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.sj.heartlandx.ui.compose.page

import androidx.compose.runtime.saveable.SaverScope as SaveableScope

/**
 * Case 3 of [PageLambdaDispatcher]: Compose's saveable-state map saver, written against the
 * library's internal scatter-map fields. Left out of the build for good (see README).
 */
class PageLambdaDispatcherLibraryCases(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            3 -> {
                // A p1 or p2 of another type throws ClassCastException here or on the next line.
                val scope = p1 as SaveableScope
                val holder = p2 as i0.e_2
                val map = holder.a
                val values = holder.b
                val keys = values.b
                val array2 = values.c
                val array = values.a
                // i is the index of the last metadata word scanned; an array with fewer than two
                // words scans nothing.
                val i = array.size - 2
                if (i >= 0) {
                    var index = 0
                    while (true) {
                        var j = array[index]
                        // 按 8 字节一组扫描元数据，跳过整组为空的槽位
                        if (((j.inv() shl 7) and j and -9187201950435737472L) != -9187201950435737472L) {
                            // k is 8 for every group before the last and 7 when index equals i.
                            // For example, size 3 gives i = 1, scanning 8 slots and then 7.
                            val k = 8 - ((index - i).inv() ushr 31)
                            var l = 0
                            while (l < k) {
                                // A byte below 128 (high bit clear) marks a filled slot, whose
                                // entry sits at index * 8 + l.
                                if ((j and 255L) < 128L) {
                                    // For example, index 2 and l 3 give slot 19 in both keys and
                                    // array2.
                                    val m = (index shl 3) + l
                                    val key = keys[m]
                                    val value = (array2[m] as i0.f_2).b()
                                    // Empty values remove their key instead of being stored, and
                                    // an empty result map is returned as null.
                                    if (!value.isEmpty()) {
                                        map.put(key, value)
                                    } else {
                                        map.remove(key)
                                    }
                                }
                                // Brings the next slot's byte into the low 8 bits tested above.
                                j = j shr 8
                                l++
                            }
                            // Only the last group has k of 7, so a scanned last group ends the
                            // loop here. A last group skipped as a whole ends it at the index == i
                            // check instead.
                            if (k != 8) {
                                break
                            }
                        }
                        if (index == i) {
                            break
                        }
                        index++
                    }
                }
                return if (map.isEmpty()) null else map
            }
        }
        return null
    }
}
