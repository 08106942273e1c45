package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 今日运势 运势原因
 */
data class ConstellationFortuneDayYunShiCause(
    /**
     * 宫位显示内容
     */
    @SerializedName("houseContentList")
    val houseContentList: List<ConstellationFortuneDayYunShiCauseHouseContent>?,

    /**
     * 点信息
     */
    @SerializedName("pointList")
    val pointList: List<String>?,

    /**
     * 评分
     */
    @SerializedName("score")
    val score: String?,

    /**
     * 标题
     */
    @SerializedName("title")
    val title: String?,

    /**
     * 运势内容
     */
    @SerializedName("ysContent")
    val ysContent: String?
) : Serializable
