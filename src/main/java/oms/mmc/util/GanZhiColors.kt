/*
 * Stems and branches are aliases of GanZhiData's lists. Colours come from a fixed map that assigns
 * each single character one of five ARGB ints, with the earth colour as the fallback for an empty,
 * multi-character or unknown string.
 */
package oms.mmc.util

/** Stems and branches with the colour of their element (wood, fire, earth, metal, water). */
object GanZhiColors {
    val HEAVENLY_STEMS = GanZhiData.tianGanList
    val EARTHLY_BRANCHES = GanZhiData.diZhiList

    /**
     * toInt() is needed because Kotlin types a hex literal above Int.MAX_VALUE as Long; the
     * conversion keeps the same 32 bits.
     */
    private const val WOOD = 0xFF4CAF50.toInt()
    private const val FIRE = 0xFFE53935.toInt()
    private const val EARTH = 0xFFB8860B.toInt()
    private const val METAL = 0xFFFFA000.toInt()
    private const val WATER = 0xFF1E88E5.toInt()

    private val elements = mapOf(
        "甲" to WOOD, "乙" to WOOD, "丙" to FIRE, "丁" to FIRE, "戊" to EARTH,
        "己" to EARTH, "庚" to METAL, "辛" to METAL, "壬" to WATER, "癸" to WATER,
        "寅" to WOOD, "卯" to WOOD, "巳" to FIRE, "午" to FIRE, "辰" to EARTH, "戌" to EARTH,
        "丑" to EARTH, "未" to EARTH, "申" to METAL, "酉" to METAL, "亥" to WATER, "子" to WATER,
    )

    /** The element colour of a stem or branch; earth for anything else. */
    fun getElementColor(ganZhi: String): Int = elements[ganZhi] ?: EARTH
}
