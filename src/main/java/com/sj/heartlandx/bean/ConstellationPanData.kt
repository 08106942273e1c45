/*
 * Groups the top-level sections of a JSON payload read by Gson, where only dayYunShi is bound to a
 * concrete type.
 */
package com.sj.heartlandx.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * The other sections are typed Any?, so Gson fills them with its generic maps, lists, strings,
 * numbers and booleans, and reading them needs casts. Java serialization of an instance also needs
 * each non-null nested value to be serializable.
 */
data class ConstellationPanData(
    @SerializedName("benMingPanJieDu")
    val benMingPanJieDu: Any?,
    @SerializedName("dayYunShi")
    val dayYunShi: ConstellationPanDayYunShi?,
    @SerializedName("smallDayYunShi")
    val smallDayYunShi: Any?,
    @SerializedName("tianXiangSvg")
    val tianXiangSvg: Any?,
    @SerializedName("weekYunShi")
    val weekYunShi: Any?,
    @SerializedName("xingYunSvg")
    val xingYunSvg: Any?,
    @SerializedName("xingZuoGaiShu")
    val xingZuoGaiShu: Any?,
    @SerializedName("xingZuoPeiDuiFenXi")
    val xingZuoPeiDuiFenXi: Any?,
    @SerializedName("xingZuoPeiDuiPaiHang")
    val xingZuoPeiDuiPaiHang: Any?,
    @SerializedName("xingZuoYunShi")
    val xingZuoYunShi: Any?,
    @SerializedName("yearYunShi")
    val yearYunShi: Any?,
    @SerializedName("yuanFenHePan")
    val yuanFenHePan: Any?,
    @SerializedName("zhunXingZuoBenMing")
    val zhunXingZuoBenMing: Any?
):Serializable
