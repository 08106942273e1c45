package com.sj.heartlandx.bean

import y7.b_2
import java.io.Serializable

/**
 * Only benMingPan and tianXiangPan have a typed shape, both SingleConstellationTianXiangPan; the
 * other charts stay Any?, and every chart may be null.
 */
data class SingleConstellationData(
    /**
     * 本命
     */
    @b_2("benMingPan")
    val benMingPan: SingleConstellationTianXiangPan?,

    @b_2("chongZhiPan")
    val chongZhiPan: Any?,

    /**
     * 次限盘
     */
    @b_2("ciXianPan")
    val ciXianPan: Any?,

    /**
     * 法达盘
     */
    @b_2("faDaPan")
    val faDaPan: Any?,

    /**
     * 日返盘
     */
    @b_2("riFanPan")
    val riFanPan: Any?,

    /**
     * 日弧盘
     */
    @b_2("riHuPan")
    val riHuPan: Any?,
    /**
     * 三限盘
     */
    @b_2("sanXianPan")
    val sanXianPan: Any?,
    /**
     * 天象盘
     */
    @b_2("tianXiangPan")
    val tianXiangPan: SingleConstellationTianXiangPan?,

    /**
     * 行运盘
     */
    @b_2("xingYunPan")
    val xingYunPan: Any?,

    /**
     * 月返盘
     */
    @b_2("yueFanPan")
    val yueFanPan: Any?
) : Serializable
