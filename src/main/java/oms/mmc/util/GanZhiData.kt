/*
 * Fixed lookup data: two ordered lists, where an index names a stem or branch, and two
 * compile-time year bounds.
 */
package oms.mmc.util

/** The ten heavenly stems, the twelve earthly branches and the year range the pillar search covers. */
object GanZhiData {
    val tianGanList = listOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
    val diZhiList = listOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
    const val minYear = 1901
    const val maxYear = 2099
}
