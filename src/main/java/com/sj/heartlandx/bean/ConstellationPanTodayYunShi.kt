/*
 * Holds one day's horoscope reading decoded from JSON, with each property bound to the JSON key of
 * the same name through Gson's SerializedName, imported here as b_2. Scores, star ratings and
 * advice arrive as plain strings, the yi and ji entries as string lists, and yunShi as a list of
 * nested ConstellationFortuneDayYunShiDec objects.
 */
package com.sj.heartlandx.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable because Gson leaves a field null when its key is absent, so
 * {"careerScore":"80"} yields careerScore "80" and a null careerStar. Scores stay strings, so
 * callers must parse them before using them as numbers. Java serialization of an instance also
 * serialises the yunShi elements, so it fails unless ConstellationFortuneDayYunShiDec is
 * serializable too.
 */
data class ConstellationPanTodayYunShi(
    @b_2("bargainingScore")
    val bargainingScore: String?,
    @b_2("bargainingStar")
    val bargainingStar: String?,
    @b_2("careerScore")
    val careerScore: String?,
    @b_2("careerStar")
    val careerStar: String?,
    @b_2("constellationIndex")
    val constellationIndex: String?,
    @b_2("dailyAdvice")
    val dailyAdvice: String?,
    @b_2("emotionScore")
    val emotionScore: String?,
    @b_2("emotionStar")
    val emotionStar: String?,
    @b_2("general")
    val general: String?,
    @b_2("generalComment")
    val generalComment: String?,
    @b_2("generalScore")
    val generalScore: String?,
    @b_2("generalStar")
    val generalStar: String?,
    @b_2("guiRenXingZuo")
    val guiRenXingZuo: String?,
    @b_2("healthAdvice")
    val healthAdvice: String?,
    @b_2("healthScore")
    val healthScore: String?,
    @b_2("healthStar")
    val healthStar: String?,
    @b_2("ji")
    val ji: String?,
    @b_2("jiList")
    val jiList: List<String?>?,
    @b_2("luckyColor")
    val luckyColor: String?,
    @b_2("luckyDress")
    val luckyDress: String?,
    @b_2("luckyDrink")
    val luckyDrink: String?,
    @b_2("luckyFood")
    val luckyFood: String?,
    @b_2("luckyNum")
    val luckyNum: String?,
    @b_2("luckyPosition")
    val luckyPosition: String?,
    @b_2("luckyTime")
    val luckyTime: String?,
    @b_2("tag")
    val tag: String?,
    @b_2("taoHuaXingZuo")
    val taoHuaXingZuo: String?,
    @b_2("wealthScore")
    val wealthScore: String?,
    @b_2("wealthStar")
    val wealthStar: String?,
    @b_2("xiaoRenXingZuo")
    val xiaoRenXingZuo: String?,
    @b_2("xingzuo")
    val xingzuo: String?,
    @b_2("xingzuoTime")
    val xingzuoTime: String?,
    @b_2("yi")
    val yi: String?,
    @b_2("yiList")
    val yiList: List<String?>?,
    @b_2("yunShi")
    val yunShi: List<ConstellationFortuneDayYunShiDec?>?,
    @b_2("yunShiTime")
    val yunShiTime: String?
) : Serializable {
}
