/*
 * Carries one deserialized set of chart data, with each property read by Gson from the JSON key
 * named in its SerializedName.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only benMingPan and tianXiangPan have a concrete type; the other charts are Any?, so Gson turns
 * them into its generic maps, lists or primitives, and any property whose key is absent or null
 * stays null.
 */
data class SingleConstellationData(
    /**
     * 本命
     */
    @SerializedName("benMingPan")
    val benMingPan: SingleConstellationTianXiangPan?,

    @SerializedName("chongZhiPan")
    val chongZhiPan: Any?,

    /**
     * 次限盘
     */
    @SerializedName("ciXianPan")
    val ciXianPan: Any?,

    /**
     * 法达盘
     */
    @SerializedName("faDaPan")
    val faDaPan: Any?,

    /**
     * 日返盘
     */
    @SerializedName("riFanPan")
    val riFanPan: Any?,

    /**
     * 日弧盘
     */
    @SerializedName("riHuPan")
    val riHuPan: Any?,
    /**
     * 三限盘
     */
    @SerializedName("sanXianPan")
    val sanXianPan: Any?,
    /**
     * 天象盘
     */
    @SerializedName("tianXiangPan")
    val tianXiangPan: SingleConstellationTianXiangPan?,

    /**
     * 行运盘
     */
    @SerializedName("xingYunPan")
    val xingYunPan: Any?,

    /**
     * 月返盘
     */
    @SerializedName("yueFanPan")
    val yueFanPan: Any?
) : Serializable
